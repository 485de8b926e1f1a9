// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the areas a log line belongs to.
package com.smaato.sdk.core.log;

public enum LogDomain { CORE, AD, BROWSER, INAPP_BIDDING, VAST }
