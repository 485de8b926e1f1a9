// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): checks the app's set-up: whether a class the SDK needs is there.
package com.smaato.sdk.core.configcheck;

public final class AppConfigChecker {
    public static boolean b(AppConfigChecker checker, String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
