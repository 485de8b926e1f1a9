// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): targeting key-value pairs of an ad request.
package com.smaato.sdk.core;

import java.util.HashMap;
import java.util.Map;

public final class KeyValuePairs {
    public final Map<String, String> pairs = new HashMap<>();
}
