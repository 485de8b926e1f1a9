/*
 * Turns three kinds of notification into outgoing messages, chosen by the kind fixed at
 * construction: 0 builds an error frame from error data, 1 wraps a provider payload source, and
 * any other value wraps a time-zone string. Each path builds a payload, wraps it and hands it to
 * the shared event dispatcher. Uncaught errors are the exception: they go directly to the
 * streaming module.
 */
package analytics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import logging.AgentLogger;

public final class ErrorFrameSender implements Listener {
  public final int kind;
  public ErrorFrameSender(int kind)
  {
    this.kind = kind;
  }
  @Override
  public final void send(Object o) {
    switch(kind)
    {
      case 0:
        {
          ErrorData errorData = (ErrorData)o;
          AtomicInteger counter = ErrorMessage.counter;
          if(errorData == null)
          {
            AgentLogger.log(2, "StreamingErrorFrame", "Error is null, do not send the frame.");
          } else
          {
            boolean isUncaught = false;
            if("uncaught".equals(errorData.type))
            {
              isUncaught = true;
            }
            // Breadcrumbs are attached only to uncaught errors.
            List list = isUncaught ? errorData.breadcrumbs : null;
            // Each frame takes the next value of a shared static counter, so ids rise across all
            // error frames in the process.
            int errorId = ErrorMessage.counter.incrementAndGet();
            String s = errorData.type;
            long l = errorData.timestamp;
            String str = errorData.sessionId;
            String str2 = errorData.message;
            Throwable throwable = errorData.throwable;
            // The raw report lists one stack frame per line, then the direct cause's frames after
            // a Caused by marker; causes deeper than the first are not included.
            StringBuilder rawReport = new StringBuilder();
            if(throwable != null)
            {
              for(StackTraceElement stackTraceElement1 : throwable.getStackTrace())
              {
                rawReport.append(stackTraceElement1).append(System.lineSeparator());
              }
              if(throwable.getCause() != null)
              {
                rawReport.append(System.lineSeparator()).append("Caused by: ");
                for(StackTraceElement stackTraceElement2 : throwable.getCause().getStackTrace())
                {
                  rawReport.append(stackTraceElement2).append(System.lineSeparator());
                }
              }
            }
            String rawReport2 = rawReport.toString();
            int i = 0;

            // The level i is chosen like this: with a throwable, 3 for uncaught and 2 otherwise;
            // without one, 3 for native and 1 otherwise. For example, a native error with no
            // throwable gets 3.
            String eType = errorData.type;
            if(errorData.throwable != null)
            {
              if(!"uncaught".equals(eType))
              {
                i = 2;
              } else
              {
                i = 3;
              }
            } else
            {
              if("native".equals(eType))
              {
                i = 3;
              } else
              {
                i = 1;
              }
            }
            // The flags are 2 exactly when a throwable is present, and 0 otherwise.
            int flags = errorData.throwable == null ? 0 : 2;
            Map<String, String> map = errorData.params;
            Map<String, String> map2 = errorData.extras;
            ErrorFrame errorFrame = new ErrorFrame(errorId, s, l, str, str2, rawReport2, i, flags, map, map2, list, "", "");
            ErrorMessage message = new ErrorMessage(errorFrame);
            EventDispatcher eventDispatcher = EventDispatcher.getInstance();
            // Uncaught errors go straight to the module instead of the regular dispatch
            if(isUncaught)
            {
              Module module = eventDispatcher.pipeline.streaming.module;
              // If no module is set, the uncaught error's message is not sent anywhere.
              if(module != null)
              {
                Module module2 = module;
                module2.process(message);
              }
            } else
            {
              eventDispatcher.dispatch(message);
            }
          }
        }
        return;
      case 1:{
        ProviderPayloadSource providerPayloadSource = (ProviderPayloadSource)o;
        // A null source produces nothing.
        if(providerPayloadSource != null)
        {
          ProviderPayload providerPayload = new ProviderPayload(providerPayloadSource);
          Envelope envelope = new Envelope(providerPayload, 1);
          EventDispatcher.getInstance().dispatch(envelope);
        }
      }
        return;
      default:
        String string = (String)o;
        TimeZonePayload timeZonePayload = new TimeZonePayload(string);
        TimeZoneEnvelope timeZoneEnvelope = new TimeZoneEnvelope(timeZonePayload, 2);
        EventDispatcher.getInstance().dispatch(timeZoneEnvelope);
        "TimeZoneProvider".concat(String.valueOf(string));
        return;
    }
  }
}
