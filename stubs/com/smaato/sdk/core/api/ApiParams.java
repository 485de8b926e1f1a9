// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the request parameters the SDK sends with its calls.
package com.smaato.sdk.core.api;

public final class ApiParams {
}
