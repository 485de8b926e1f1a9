// Stand-in for Firebase components' Event (not served here): a typed payload.
package events;

public final class AdEvent {
    public final Class<?> type;
    public final Object payload;

    public AdEvent(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
