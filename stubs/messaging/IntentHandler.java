// Stand-in for Firebase Messaging's intent handler (not served here): handles a delivered intent.
package messaging;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
