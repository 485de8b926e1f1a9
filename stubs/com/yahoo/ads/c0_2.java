// Stand-in for the Yahoo Mobile SDK's PEXFactory (com.yahoo.ads, minified c0_2).
package com.yahoo.ads;

public interface c0_2 {
    d0_2 getHandler();
}
