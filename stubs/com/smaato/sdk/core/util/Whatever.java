// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the value passed where a value carries no information.
package com.smaato.sdk.core.util;

public enum Whatever { INSTANCE }
