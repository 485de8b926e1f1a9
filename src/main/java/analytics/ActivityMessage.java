/*
 * Holds a result code with a Bundle of extras, read by InstantAppProvider's listener.
 */
package analytics;

import android.os.Bundle;

public final class ActivityMessage {
    public final Bundle data;
    public final int resultCode;

    public ActivityMessage(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.data = bundle;
    }
}
