/*
 * Generic callback whose single execute method takes and returns nothing.
 */
package callback;

public interface Callback<T> {
    void execute();
}
