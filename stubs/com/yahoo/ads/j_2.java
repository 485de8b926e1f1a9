// Stand-in for the Yahoo Mobile SDK's Component (com.yahoo.ads, minified j_2): a part of an ad that
// the component registry (l_2) builds from its JSON.
package com.yahoo.ads;

public interface j_2 {
}
