package nativeads;

// Bridge for the native ad helper's listener (issue 10/11 native ads): the type only.
public final class NativeAdHelper {
    public interface Listener {
    }
}
