// Stand-in for the Yahoo Mobile SDK's ErrorInfo (com.yahoo.ads, minified u_2).
package com.yahoo.ads;

/**
 * Holds an error's source, description and code; toString prints all three.
 */
public class u_2 {
    public final String who;
    public final String description;
    public final int errorCode;

    public u_2(String who, String description, int errorCode) {
        this.who = who;
        this.description = description;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{who='" + who + "', description='" + description + "', errorCode=" + errorCode + "}";
    }
}
