/*
 * ClassFactory that defers object creation to one of two static layer methods, passing the stored
 * name and argument plus the DiConstructor given at lookup time. The argument's expected type
 * depends on kind: an AdPresenterNameShaper for kind 0 and a String otherwise. A mismatch shows up
 * only when get() casts it.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;

public final class DiClassFactory implements ClassFactory {

    // 0: rich media layer, otherwise video player layer
    public final int kind;
    public final String name;
    public final Object argument;

    /**
     * The third parameter becomes kind, and any value other than 0 selects the player layer.
     */
    public DiClassFactory(String name, Object arg, int index) {
        this.kind = index;
        this.name = name;
        this.argument = arg;
    }
    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (kind) {
            case 0:
                return DiRichMediaAdLayer.e(name, (AdPresenterNameShaper) argument, diConstructor);
            default:
                return DiPlayerLayer.d(name, (String) argument, diConstructor);
        }
    }
}
