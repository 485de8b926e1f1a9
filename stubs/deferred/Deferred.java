// Stand-in for Firebase components' Deferred (not served here): a value that may come later.
package deferred;

public interface Deferred {
    void registerListener(DeferredHandler handler);
}
