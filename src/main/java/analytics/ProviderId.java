/*
 * Named provider identifiers kept in a static registry by name, with two built-in ones created
 * when the class loads.
 */
package analytics;

import java.util.Collection;
import java.util.HashMap;

public final class ProviderId {
  public static final ProviderId DEFAULT;
  public static final HashMap registry;
  public static final HashMap reverseRegistry;
  public String name;
  static {
    registry = new HashMap();
    reverseRegistry = new HashMap();
    DEFAULT = new ProviderId("APP");
    // Registers the built-in id in the registry
    new ProviderId("KILLSWITCH");
  }

  public ProviderId(String str)
  {
    this.name = str;
    // Each construction overwrites the registry entry for its name, so constructing directly with
    // an existing name replaces the registered instance.
    registry.put(str, this);
  }

  public static ProviderId forName(String str)
  {
    ProviderId providerIdentifier;
    // Known names return the registered instance; unknown names are created, registered, and also
    // recorded in the reverse registry.
    if(registry.containsKey(str))
    {
      providerIdentifier = (ProviderId)registry.get(str);
    } else
    {
      providerIdentifier = new ProviderId(str);
      reverseRegistry.put(str, providerIdentifier);
    }
    return providerIdentifier;
  }

  public static Collection<ProviderId> values()
  {
    return registry.values();
  }

  @Override
  public final String toString()
  {
    return name;
  }
}
