// Stand-in for Firebase Messaging (not served by any registry): its auto-init setting (g, whose b
// tells whether auto init is on).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static a_2 o;

    public final AutoInit g = new AutoInit();

    public static final class AutoInit {
        public boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }

    /** Gets the push token; with no Firebase service here there is none to get. */
    public String a() throws java.io.IOException {
        throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
    }
}
