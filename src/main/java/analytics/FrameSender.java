/*
 * Converts four kinds of notification into dispatched messages, chosen by the kind fixed at
 * construction: 0 for consent data, 1 for location state, 2 for origin attributes, and any other
 * value for application start or end state, for which it samples device metrics. Every path ends
 * by handing one wrapped payload to the shared event dispatcher. Each case casts the object to the
 * type its kind expects, so a mismatched object throws ClassCastException.
 */
package analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import agent.ConsentData;
import logging.AgentLogger;

public final class FrameSender implements Listener {
  public final int kind;
  public FrameSender(int kind)
  {
    this.kind = kind;
  }
  @Override
  public final void send(Object obj)
  {
    switch(kind)
    {
      case 0:
        {
          ConsentData consentData = (ConsentData)obj;
          if(consentData == null)
          {
            AgentLogger.log(2, "ConsentFrame", "Consent is null, do not send the frame.");
          } else 
          {
            ConsentPayload consentPayload = new ConsentPayload(consentData.status, consentData.details);
            Message message = new Message(consentPayload, 2);
            EventDispatcher.getInstance().dispatch(message);
          }
        }
        return;
      case 1:
        {
          LocationState locationState = (LocationState)obj;
          // Unlike the other kinds, a null location state throws NullPointerException instead of
          // being skipped.
          Objects.requireNonNull(locationState);
          boolean hasAudio = locationState.hasAudio;
          boolean isVisible = locationState.isVisible;
          Location location = locationState.location;
          LocationPayload locationPayload = new LocationPayload(hasAudio, isVisible, location);
          Envelope envelope = new Envelope(locationPayload, 3);
          EventDispatcher.getInstance().dispatch(envelope);
          "LocationProvider".concat(String.valueOf(locationState));
        }
        return;
      case 2:
        {
          String string;
          OriginAttribute originAttribute = (OriginAttribute)obj;
          string = originAttribute.name;
          String string2 = originAttribute.version;
          Map<String, String> map = originAttribute.params;
          // A missing parameter map is replaced, but a present one is changed in place, so the
          // version entry is added to the caller's map.
          if(map == null)
          {
            map = new HashMap<>();
          }
          Map<String, String> map4 = map;
          map4.put("fl.origin.attribute.version", string2);
          // The limit is checked after the version entry is added: ten caller parameters plus the
          // version make 11, so the map is cleared and holds only the limit-exceeded key with the
          // value 11.
          if(map4.size() > 10) {
            int j = map4.size();
            AgentLogger.log(2, "OriginAttributeFrame", "MaxOriginParams exceeded: ".concat(String.valueOf(j)));
            map4.clear();
            map4.put("fl.parameter.limit.exceeded", String.valueOf(j));
          }
          OriginPayload originPayload = new OriginPayload(string, map4);
          Envelope envelop = new Envelope(originPayload, 4);
          EventDispatcher.getInstance().dispatch(envelop);
          Objects.toString(originAttribute.params);
        }
        return;
      default:
        AppState appState = (AppState)obj;
        if(appState != null)
        {
          Map map1 = new HashMap();
          HashMap hashMap = new HashMap();
          // One-time device metrics are only collected at the start
          if(appState.isStart)
          {
            // Boot time is the wall clock minus the time since boot; for example, 1,000,000 ms now
            // and 400,000 ms of uptime give 600,000.
            long l = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            map1.put("boot.time", MetricsMessage.toValueMap(Long.toString(l)));
            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            // These sizes are block counts, not bytes.
            map1.put("disk.size.total.internal", MetricsMessage.toValueMap(Long.toString(statFs.getBlockCountLong())));
            map1.put("disk.size.available.internal", MetricsMessage.toValueMap(Long.toString(statFs.getAvailableBlocksLong())));
            InstantApp instantApp = appState.instantApp;
            // External storage is read only when instant-app info exists and says this is not an
            // instant app; failures there are ignored so the other metrics still go out.
            if(instantApp != null && !instantApp.isInstantApp)
            {
              try
              {
                statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                map1.put("disk.size.total.external", MetricsMessage.toValueMap(Long.toString(statFs.getBlockCountLong())));
                map1.put("disk.size.available.external", MetricsMessage.toValueMap(Long.toString(statFs.getAvailableBlocksLong())));
              } catch(Exception e)
              {
                e.getMessage();
              }
            }
            TelephonyManager telephonyManager = (TelephonyManager)AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service passes null to the value map.
            map1.put("carrier.name", MetricsMessage.toValueMap(telephonyManager == null ? null : telephonyManager.getNetworkOperatorName()));
            TelephonyManager telephonyManager1 = (TelephonyManager)AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            String str = telephonyManager1 == null ? null : telephonyManager1.getNetworkOperator();
            map1.put("carrier.details", MetricsMessage.toValueMap(str));
          }
          // Memory and battery metrics are taken at both start and end; their keys get a .start or
          // .end suffix from isStart.
          ActivityManager activityManager = (ActivityManager)AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
          android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
          activityManager.getMemoryInfo(memoryInfo);
          Map map5 = MetricsMessage.toValueMap(Long.toString(memoryInfo.availMem));
          StringBuilder stringBuilder = new StringBuilder();
          String prefix = stringBuilder.append("memory.available").append(appState.isStart ? ".start" : ".end").toString();
          map1.put(prefix, map5);
          Map map6 = MetricsMessage.toValueMap(Long.toString(memoryInfo.totalMem));
          StringBuilder stringBuilder1 = new StringBuilder();
          String prefix1 = stringBuilder1.append("memory.total").append(appState.isStart ? ".start" : ".end").toString();
          map1.put(prefix1, map6);
          boolean charging = false;
          int scale = -1;
          int level = -1;
          try
          {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // Sticky broadcast read without a receiver
            Intent intent = AppContext.context.registerReceiver(null, intentFilter);
            if(intent != null)
            {
              int status = intent.getIntExtra("status", -1);
              // In the platform's battery status codes, 2 means charging and 5 means full; both
              // count as charging.
              if(status == 2 || status == 5)
              {
                charging = true;
              }
              level = intent.getIntExtra("level", -1);
              scale = intent.getIntExtra("scale", -1);
            }
          } catch(Exception exception)
          {
            "Error getting battery status: ".concat(String.valueOf(exception));
          }
          // Remaining battery is the level over the scale; for example, 45 out of 100 gives 0.45.
          float f = (float)level / scale;
          Map map7 = MetricsMessage.toValueMap(Boolean.toString(charging));
          StringBuilder stringBuilder2 = new StringBuilder();
          String prefix2 = stringBuilder2.append("battery.charging").append(appState.isStart ? ".start" : ".end").toString();
          map1.put(prefix2, map7);
          Map map8 = MetricsMessage.toValueMap(Float.toString(f));
          StringBuilder stringBuilder3 = new StringBuilder();
          String prefix3 = stringBuilder3.append("battery.remaining").append(appState.isStart ? ".start" : ".end").toString();
          map1.put(prefix3, map8);
          InstantApp instantApp2 = appState.instantApp;
          // The instant-app name is reported only for instant apps.
          if(instantApp2 != null && instantApp2.isInstantApp)
          {
            Map map9 = MetricsMessage.toValueMap(instantApp2.name);
            map1.put("instantapp.name", map9);
          }
          MetricsPayload metricsPayload = new MetricsPayload(map1);
          MetricsMessage message2 = new MetricsMessage(metricsPayload);
          EventDispatcher.getInstance().dispatch(message2);
        }
        return;
    }
  }
}
