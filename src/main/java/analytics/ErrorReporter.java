/*
 * Records an error as a timestamped event on the event logger's queue, and provides a lazily
 * created shared instance.
 */
package analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import agent.Agent;
import logging.AgentLogger;

public final class ErrorReporter {
  public static ErrorReporter instance;
  public static final class ReporterMarker
  {
  }
  public static void logError(String exceptionClass, String message, Throwable throwable)
  {
  Map map = Collections.emptyMap();
    // Nothing happens unless the logger is available and the agent is enabled; if the logger is
    // not yet initialized, a warning is logged and the error is discarded.
    if (EventLogger.isAvailable() && Agent.isEnabled()) {
      EventQueue queue = EventLogger.getQueue();
      if (!EventLogger.initialized.get()) {
        AgentLogger.log(2,"FlurryAgentImpl", "Invalid call to onError. Flurry is not initialized");
        return;
      }
      long currentTimeMillis = java.lang.System.currentTimeMillis();
      // The parameter map is copied so the queued event owns its own map.
      Map hashMap = new HashMap();
      if (map != null) {
        hashMap.putAll(map);
      }
      EventLogger.ErrorEvent errorEvent = new EventLogger.ErrorEvent(exceptionClass, currentTimeMillis, message, throwable, hashMap);
      queue.post(errorEvent);
    }
  }
  public enum ReportLevel
  {
  }
  public ErrorReporter()
  {

    PreferenceStore.getInt("invalid.payload.count", 0);
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized ErrorReporter getInstance()
  {
    if(instance == null)
    {
      instance = new ErrorReporter();
    }
    return instance;
  }
}
