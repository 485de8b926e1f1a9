// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an inner class of the rich-media web view (obfuscated name kept); only
// the static the app's code reads.
package com.smaato.sdk.richmedia.widget;

public final class RichMediaWebView$c {
    public static int b;
}
