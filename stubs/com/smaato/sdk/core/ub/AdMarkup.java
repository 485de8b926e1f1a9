// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a unified-bidding ad markup.
package com.smaato.sdk.core.ub;

public final class AdMarkup {
    public final String markup;

    public AdMarkup(String markup) {
        this.markup = markup;
    }
}
