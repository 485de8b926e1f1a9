// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): how an ad's impression is counted.
package com.smaato.sdk.core.api;

public enum ImpressionCountingType { STANDARD, VIEWABLE }
