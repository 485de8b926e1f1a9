// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a VAST document's value with the errors met on the way to it.
package com.smaato.sdk.video.vast.build;

import java.util.Collections;
import java.util.Set;

public final class VastResult<T> {
    public final T value;
    public final Set<Object> errors;

    private VastResult(T value, Set<Object> errors) {
        this.value = value;
        this.errors = errors;
    }

    public static final class Builder<T> {
        private T value;
        private Set<Object> errors = Collections.emptySet();

        public Builder<T> setValue(T value) { this.value = value; return this; }
        public Builder<T> setErrors(Set<Object> errors) { this.errors = errors; return this; }

        public VastResult<T> build() {
            return new VastResult<>(value, errors);
        }
    }
}
