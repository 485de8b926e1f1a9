// Stand-in for the Yahoo Mobile SDK's handshake updater (com.yahoo.ads, minified n_2) and its listener.
package com.yahoo.ads;

public class n_2 {
    public interface a_2 {
        void a(n_2 source, u_2 error);
    }
}
