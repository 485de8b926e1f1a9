// Stand-in for Firebase Remote Config's fetch handler (minified a_2) and its fetch response (a_3).
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static final class a_3 {
    }
}
