/*
 * Defers one of three computations as a Callable, with kind choosing the branch and the two stored
 * objects supplying its inputs. Kind 0 and the default forward to static helpers of
 * BannerViewLoader and a rich-media class. Kind 1 parses a bid response from JSON text and turns
 * every parse failure into an InAppBiddingException.
 */
package banner.callbacks;

import android.util.JsonReader;

import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.iahb.InAppBiddingException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class BannerBiddingCallable implements Callable {
    public final int kind;

    public BannerBiddingCallable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object first;
    public final Object second;

    @Override
    public final Object call() throws InAppBiddingException {
        switch (this.kind) {
            case 0:
                return BannerViewLoader.i((BannerViewLoader)this.first, (BannerViewLoader.d_2)this.second);
            case 1:
                // Kind 1 expects the bidder as first, whose field b holds the parser, and the raw
                // JSON string as second.
                com.smaato.sdk.iahb.a_2 bidder = (com.smaato.sdk.iahb.a_2)this.first;
                String json = (String)this.second;
                Objects.requireNonNull(bidder);
                try {
                    bidding.BidResponse response;
                    // The text is read back through its default-charset bytes, and
                    // try-with-resources closes the reader whether or not parsing succeeds.
                    try (InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(json.getBytes()))) {
                        bidding.BidResponseParser parser = bidder.b;
                        JsonReader jsonReader = new JsonReader(inputStreamReader);
                        Objects.requireNonNull(parser);
                        try {
                            // JsonReader signals a wrong token type with IllegalStateException;
                            // rewrapping it as IOException lets the one catch below handle every
                            // parse failure and report it as INVALID_JSON with the cause kept.
                            response = parser.parse(jsonReader);
                        } catch (IllegalStateException e) {
                            throw new IOException(e);
                        }
                    }
                    return response;
                } catch (IOException e) {
                    throw new InAppBiddingException(InAppBiddingException.InApBiddingError.INVALID_JSON, e);
                }
            default:
                return com.smaato.sdk.richmedia.ad.c_2.i((com.smaato.sdk.richmedia.ad.c_2)this.first, (ApiAdResponse)this.second);
        }
    }
}
