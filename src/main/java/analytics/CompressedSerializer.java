/*
 * Wraps another serializer so that everything it reads or writes passes through gzip, and also
 * exposes a flattened view of configuration values held by the delegate. read and write build a
 * gzip stream over the caller's stream and hand it to the delegate when one is set. In both, the
 * gzip stream is closed in a finally block whatever the outcome.
 */
package analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CompressedSerializer implements Serializer {
  public static CompressedSerializer instance;
  public Object delegate;
  public CompressedSerializer(Serializer delegate)
  {
    this.delegate = delegate;
  }
  public CompressedSerializer()
  {
    // The no-argument form uses the shared configuration instance, which getValues needs because
    // it casts the delegate to ConfigData.
    this.delegate = ConfigData.getInstance();
  }
  @Override
  public final Object read(InputStream inputStream) throws IOException {
    GZIPInputStream gzipInputStream = null;
    try
    {
      gzipInputStream = new GZIPInputStream(inputStream);
      Object object = null;
      if(delegate != null)
      {
        Serializer serializer = (Serializer)delegate;
        object = serializer.read(gzipInputStream);
      }
      // With no delegate, the gzip stream is still opened, so a gzip header is read and checked,
      // but null is returned.
      return object;
    } finally
    {
      PreferenceStoreUtil.close(gzipInputStream);
    }
  }

  public final Map getValues(ProviderId providerId)
  {
    ConfigData configData = (ConfigData)this.delegate;
    // Build the value holder lazily on first access
    if(configData.valueHolder == null)
    {
      configData.refresh();
      configData.valueHolder = new ConfigValues(configData.primary, configData.secondary);
    }
    ConfigValues configValues = configData.valueHolder;
    HashMap map = new HashMap<>();
    // A null provider merges every provider's values into one map; on a duplicate key, whichever
    // provider is iterated later overwrites the earlier value.
    if(providerId == null)
    {
      Iterator iterator = configValues.valuesByProvider.values().iterator();
      while(iterator.hasNext())
      {
        for(Map.Entry entry : (Set<Map.Entry>) ((Map)iterator.next()).entrySet())
        {
          map.put(entry.getKey(), ((ConfigValue)entry.getValue()).getValue());
        }
      }
    } else
    {
      // An unknown provider yields an empty map rather than null.
      Map providerValues = (Map)configValues.valuesByProvider.get(providerId);
      if(providerValues != null)
      {
        for(Map.Entry entry : (Set<Map.Entry>) providerValues.entrySet())
        {
          map.put(entry.getKey(), ((ConfigValue)entry.getValue()).getValue());
        }
      }
    }
    return map;
  }

  @Override
  public final void write(OutputStream outputStream, Object obj) throws IOException {
    GZIPOutputStream gzipOutputStream = null;
    try
    {
      gzipOutputStream = new GZIPOutputStream(outputStream);
      // A null object is not handed to the delegate, but the gzip stream is still created and
      // closed.
      if(this.delegate != null && obj != null)
      {
        Serializer serializer = (Serializer)this.delegate;
        serializer.write(gzipOutputStream, obj);
      }
    } finally
    {
      PreferenceStoreUtil.close(gzipOutputStream);
    }
  }
}
