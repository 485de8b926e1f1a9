// Stand-in for datatransport transport-runtime's SQLite event store pieces (package-private there):
// a function over a cursor and an event's metadata pair.
package eventstore;

public final class EventStore {
    public interface Function<T, U> {
        U apply(T value);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Metadata && key.equals(((Metadata) o).key) && value.equals(((Metadata) o).value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + value.hashCode();
        }
    }
}
