// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): the VAST parser's companion background and static resource.
package com.verizon.ads.vastcontroller;

public final class VASTParser {
    public static class StaticResource {
        public String uri;
        public String backgroundColor;
    }

    public static class Background {
        public StaticResource staticResource;
    }
}
