package app.richmedia.wiring;

import banner.callbacks.ObjectActionConsumer;

public final class PlayerConsumers {
    /** Stops the player's viewability tracking when the player is released. */
    public static final ObjectActionConsumer RELEASE_CONSUMER = ObjectActionConsumer.stopViewabilityAction;
}
