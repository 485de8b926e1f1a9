// Stand-in for Firebase Messaging (not served by any registry): its auto-init setting (g, whose b
// tells whether auto init is on).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public final AutoInit g = new AutoInit();

    public static final class AutoInit {
        public boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }
}
