// Stand-in for Firebase components' event handler (not served here): handles a published event.
package events;

public interface EventHandler {
    void handle(AdEvent event);
}
