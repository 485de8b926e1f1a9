// Stand-in for the reactive stream type of the ad SDK (not served here): a stream over a source
// that subscribers subscribe to.
package reactive;

public final class VideoAdSession {
    public interface Subscriber {
        void onNext(Object value);
    }

    public interface Source {
        void subscribe(Subscriber subscriber);
    }

    public final Source source;

    public VideoAdSession(Source source) {
        this.source = source;
    }
}
