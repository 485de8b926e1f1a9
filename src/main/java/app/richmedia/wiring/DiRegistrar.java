/*
 * Consumer of a DiRegistry that passes it, with a stored AdPresenterNameShaper and name, to the
 * rich media layer when kind is 0 and to the video layer otherwise.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.video.ad.DiVideoAdLayer;

public final class DiRegistrar implements Consumer {

    // 0: rich media layer, otherwise video layer
    public final int kind;
    public final AdPresenterNameShaper shaper;
    public final String name;

    /**
     * The last parameter sets kind, and className is stored as name.
     */
    public DiRegistrar(AdPresenterNameShaper shaper, String className, int i) {
        this.kind = i;
        this.shaper = shaper;
        this.name = className;
    }

    @Override
    public final void accept(Object diRegistry) {

        switch (kind) {
            case 0:
                DiRichMediaAdLayer.d(shaper, name, (DiRegistry)diRegistry);
                return;
            default:
                // Reached by every non-zero kind.
                DiVideoAdLayer.h(shaper, name, (DiRegistry)diRegistry);
        }
    }
}
