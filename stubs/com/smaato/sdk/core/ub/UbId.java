// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the id a unified-bidding markup is cached under.
package com.smaato.sdk.core.ub;

public final class UbId {
    public final String value;

    public UbId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UbId && ((UbId) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
