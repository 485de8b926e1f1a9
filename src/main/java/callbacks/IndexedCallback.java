package callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ad.c_2;

/**
 * The app's consumers that R8 merged under one name. kind 2: tells the image ad loader's listener
 * that the ad's URL is invalid.
 */
public final class IndexedCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2:
                ((c_2.Listener) value).onAdLoadError(new IllegalArgumentException("The url seems to be invalid"));
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
