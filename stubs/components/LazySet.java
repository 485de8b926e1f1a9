// Stand-in for Firebase components' LazySet (not served here): providers until first read, then values.
package components;

import java.util.Set;

public final class LazySet {
    public Set<Object> values;
    public final Set<Object> providers = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
}
