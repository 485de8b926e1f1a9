// Stand-in for Firebase components' Provider (not served here).
package inject;

public interface Provider {
    Object get();
}
