// Stand-in for the Yahoo Mobile SDK's CreativeInfo (com.yahoo.ads, minified r_2).
package com.yahoo.ads;

public class r_2 {
    public final String creativeId;

    public r_2(String creativeId) {
        this.creativeId = creativeId;
    }
}
