// Stand-in for Firebase components' Deferred.DeferredHandler: told when the value is there.
package deferred;

public interface DeferredHandler {
    void handle(Object value);
}
