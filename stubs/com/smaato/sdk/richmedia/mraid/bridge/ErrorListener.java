// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): told of an MRAID command
// that failed.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.richmedia.mraid.exception.MraidException;

public interface ErrorListener {
    void onError(MraidException exception);
}
