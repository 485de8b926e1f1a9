package banner.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ui.StaticImageAdContentView;

// Bridge for banner/callbacks/ObjectActionConsumer.java (issue 12, still excluded): only its kind 20.
public final class ObjectActionConsumer implements Consumer {
    public final int kind;

    public ObjectActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object object) {
        ((StaticImageAdContentView) object).showProgressIndicator(false);
    }
}
