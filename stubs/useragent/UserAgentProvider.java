// Stand-in for the ad SDK's user-agent provider (not served here): the context it reads from.
package useragent;

import android.content.Context;

public final class UserAgentProvider {
    public final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }
}
