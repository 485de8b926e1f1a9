package app.nativeads;

/**
 * One part (title, image, video, ...) of a native ad.
 */
public interface NativeComponent {
}
