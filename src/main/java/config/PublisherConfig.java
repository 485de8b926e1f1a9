/*
 * Lazily builds one shared CompressedSerializer and registers an observer on its ConfigData
 * delegate for the "PUBLISHER" provider, then starts a one-time config fetch. Observer callbacks
 * flip flags in per-provider status pairs, persist changes through PublisherCache, and then reload
 * configValues for the publisher segment and notify every registered ConfigListener. The static
 * fields configStore, publisherSegment, configValues and listeners are the state the two entry
 * points and the observer share. Both entry points synchronize on the class, and fetchConfig calls
 * getConfigStore itself, so setup always happens before a fetch starts.
 */
package config;

import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import analytics.CompressedSerializer;
import analytics.ConfigData;
import analytics.ConfigFetchTask;
import analytics.ConfigFetcher;
import analytics.ConfigRequestFactory;
import analytics.ConfigSource;
import analytics.ConfigStorage;
import analytics.EventLogger;
import analytics.FetchCallback;
import analytics.ProviderId;
import analytics.PublisherCache;
import logging.AgentLogger;

/**
 * Responsible for the top level fetching of publisher defined configurations and the delivery of
 * the configs to clients of the SDK.
 */
public final class PublisherConfig {

  /** Notified after the publisher config values have been refreshed. */
  public interface ConfigListener {
    /**
     * Takes no arguments; a listener reads PublisherConfig.configValues, which is reassigned just
     * before each round of calls.
     */
    void onConfigFetched();
  }

  // Set of listeners
  public static final Set<ConfigListener> listeners =
      Collections.newSetFromMap(new ConcurrentHashMap<>());

  // The segmented configuration values delivered if it exists
  public static Map<String, String> configValues = null;
  /**
   * Assigned once in the first successful getConfigStore; the observer uses it to pick which
   * status entry and which values to handle.
   */
  public static ProviderId publisherSegment = null;
  /**
   * Null until the first successful getConfigStore; after that it is the same object as
   * CompressedSerializer.instance, so the setup block below runs only once.
   */
  public static CompressedSerializer configStore = null;

  public static synchronized CompressedSerializer getConfigStore() {

    // The inner check under the CompressedSerializer lock reuses an existing singleton instead of
    // replacing it.
    if (configStore == null) {
      CompressedSerializer instance;
      synchronized (CompressedSerializer.class) {
        if (CompressedSerializer.instance == null) {
          // Throwing here leaves configStore null, so a later call retries the whole setup.
          if (!EventLogger.initialized.get()) {
            throw new IllegalStateException("Flurry SDK must be initialized before starting config");
          }
          CompressedSerializer.instance = new CompressedSerializer();
        }
        instance = CompressedSerializer.instance;
      }
      configStore = instance;

      ProviderId pubProviderId = ProviderId.forName("PUBLISHER");
      publisherSegment = pubProviderId;
      ConfigObserver observer =
          new ConfigObserver() {
        @Override
        public final void onFetchSuccess() {
          CompressedSerializer configStore = PublisherConfig.configStore;
          ProviderId providerId = publisherSegment;
          ConfigData configData = (ConfigData) configStore.delegate;
          // With segmentation disabled, a successful fetch changes no status and notifies no
          // listener.
          if (configData.segmentationEnabled) {
            HashMap publisherStatus = configData.publisherStatus;
            boolean didUpdateStatus = false;
            // Each status value is a Pair of two Booleans; this branch sets the second flag to
            // true on every entry where it is false.
            if (providerId == null) {
              // Without a provider, every entry whose second flag is unset gets updated
              for (Map.Entry provider : (Set<Map.Entry>) publisherStatus.entrySet()) {
                Pair statusPair = ((Pair) provider.getValue());
                if (!((Boolean) statusPair.second).booleanValue()) {
                  provider.setValue(new Pair(statusPair.first, true));
                  didUpdateStatus = true;
                }
              }
            } else {
              // A missing entry becomes (false, true) and (true, false) becomes (true, true); an
              // entry whose second flag is already true is left alone and nothing is written.
              Pair mapValue = (Pair) publisherStatus.get(providerId);
              if (mapValue == null || !((Boolean) mapValue.second).booleanValue()) {
                boolean firstFlag;
                if (mapValue == null) {
                  firstFlag = false;
                } else {
                  firstFlag = ((Boolean) mapValue.first).booleanValue();
                }
                configData.publisherStatus.put(providerId, new Pair(firstFlag, true));
                didUpdateStatus = true;
              }
            }
            // Persists only when a flag actually changed: the entry is written under the cache
            // lock, then updateStatus is called with false.
            if (didUpdateStatus) {
              PublisherCache cache = configData.publisherCache;
              synchronized (cache) {
                cache.keyIndex.keySet().toString();
                cache.values.values().toString();
                PublisherCache.writeEntry(cache.file, cache.keyIndex, providerId, true);
                cache.keyIndex.keySet().toString();
              }
              configData.updateStatus(providerId, false);
            }
          }
        }

        @Override
        public final void onActivateComplete(boolean cached) {
          // Level 3 equals Log.DEBUG, so this only prints when AgentLogger.logLevel is lowered to
          // 3 or less.
          int level = 3;
          String tag = "FlurryPublisherSegmentation";
          StringBuilder stateString =
              new StringBuilder("Fetch Completed with state: Activate Completed - ");
          String fetchState;
          if (cached) {
            fetchState = "Cached";
          } else {
            fetchState = "New";
          }
          stateString.append(fetchState);
          AgentLogger.log(level, tag, stateString.toString());
          // A cached activation logs but does not reload values or notify listeners.
          if (!cached) {
            refreshConfig();
          }
        }

        @Override
        public final void onFetchNoChange() {
          int level = 3;
          String tag = "FlurryPublisherSegmentation";
          String message = "Fetch Completed with state: No Change";
          AgentLogger.log(level, tag, message);
          refreshConfig();
        }

        @Override
        public final void onFetchError(boolean rerun) {
          int level = 3;
          String tag = "FlurryPublisherSegmentation";
          StringBuilder stateString =
              new StringBuilder("Fetch Completed with state: Fail - ");
          String fetchState;
          if (rerun) {
            fetchState = "Retrying";
          } else {
            fetchState = "End";
          }
          stateString.append(fetchState);
          AgentLogger.log(level, tag, stateString.toString());
          // While a retry is pending, listeners are not notified; they are notified only once the
          // failure is final.
          if (!rerun) {
            refreshConfig();
          }
        }

        // Reads the publisher segment's values from the shared store into configValues, then calls
        // each listener while holding the listeners lock.
        private void refreshConfig() {
          configValues = configStore.getValues(publisherSegment);
          synchronized (listeners) {
            for (ConfigListener listener : listeners) {
              Map<String, String> configMap = configValues;
              listener.onConfigFetched();
            }
          }
        }
      };
      ConfigData delegate = (ConfigData) configStore.delegate;
      Objects.requireNonNull(delegate);
      ConcurrentHashMap concurrentHashMap = delegate.callbacks;
          synchronized (concurrentHashMap) {
            // Registers the observer with a WeakReference to null and immediately replays the
            // delegate's current fetch state, so an observer added after a fetch has finished
            // still gets a callback.
            if (!delegate.callbacks.containsKey(observer)) {
              delegate.callbacks.put(
                  observer, new Pair<>(pubProviderId, new WeakReference(null)));
              // Report the current fetch state to the newly registered observer
              switch (ConfigData.FetchStatusMap.caseIndex[delegate.fetchState.ordinal()]) {
                case 2:
                  observer.onFetchSuccess();
                  break;
                case 3:
                  observer.onFetchNoChange();
                  break;
                case 4:
                  // Passes delegate.started as the retry flag, so a failure reported after
                  // fetchConfig has run is treated as retrying and does not notify listeners.
                  observer.onFetchError(delegate.started);
                  break;
                default:
                  break;
              }
              // If either flag is set, cached is the inverse of the second flag: (true, false)
              // gives cached true and no refresh, while (false, true) gives false and refreshes
              // listeners. With no entry yet, (false, false) is stored.
              if (delegate.publisherStatus.containsKey(pubProviderId)) {
                Pair statuses = (Pair) delegate.publisherStatus.get(pubProviderId);
                if (((Boolean) statuses.first).booleanValue() || ((Boolean) statuses.second).booleanValue()) {
                  Boolean bool;
                  bool = (Boolean) statuses.second == false;
                  observer.onActivateComplete(bool);
                }
              } else {
                Boolean bool = false;
                delegate.publisherStatus.put(pubProviderId, new Pair<>(false, bool));
              }
            }
          }
    }
    return configStore;
  }

  /**
   * Only the first call starts a fetch; later calls return without fetching while delegate.started
   * stays true.
   */
  public static synchronized void fetchConfig() {
    ConfigData delegate = (ConfigData) getConfigStore().delegate;
    if (!delegate.started) {
      delegate.started = true;
      ConfigSource configSource = new ConfigSource();
      ConfigRequestFactory configRequestFactory = new ConfigRequestFactory(delegate);
      ConfigStorage configStorage = delegate.configStorage;
      PublisherCache publisherCache = delegate.publisherCache;
      // The list holds a single ConfigFetchTask; each fetcher is started under its own lock with a
      // FetchCallback wrapping that fetcher.
      ArrayList tasks = new ArrayList();
      tasks.add(new ConfigFetchTask(configSource, configRequestFactory, configStorage, publisherCache));
      Iterator fetcherIterator = tasks.iterator();
      while (true) {
        if (fetcherIterator.hasNext()) {
          ConfigFetcher f = (ConfigFetcher) fetcherIterator.next();
          synchronized (f) {
                AgentLogger.log(3, "ConfigFetcher", "Starting Config fetch.");
                f.fetch(new FetchCallback(f));
          }
          continue;
        }
        break;
      }
    }
  }
}
