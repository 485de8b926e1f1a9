/*
 * Maps a RichMediaAdObject through DiRichMediaAdLayer using a stored DiConstructor and name. Kind
 * 0 calls b and every other kind calls c.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;

public final class DiObjectMapper implements DiRichMediaAdLayer.a_2 {

    public final int kind;
    public final DiConstructor constructor;
    public final String name;

    public DiObjectMapper(DiConstructor constructor, String name, int kind) {
        this.kind = kind;
        this.constructor = constructor;
        this.name = name;
    }

    /**
     * The argument is cast to RichMediaAdObject, so any other input throws ClassCastException.
     */
    @Override
    public final Object apply(Object richMediaAdObject) {
        switch (kind) {
            case 0: return DiRichMediaAdLayer.b(constructor, name, (RichMediaAdObject) richMediaAdObject);
            default: return DiRichMediaAdLayer.c(constructor, name, (RichMediaAdObject) richMediaAdObject);
        }
    }
}
