// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): reads a bid from its JSON (OpenRTB fields "adm" and "price"; the SDK's
// class under the name the app's code gives it).
package bidding;

import android.util.JsonReader;

import java.io.IOException;

public final class BidResponseParser {
    public BidResponse parse(JsonReader reader) throws IOException {
        String adMarkup = null;
        double price = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("adm")) adMarkup = reader.nextString();
            else if (name.equals("price")) price = reader.nextDouble();
            else reader.skipValue();
        }
        reader.endObject();
        if (adMarkup == null) throw new IllegalStateException("No adm in bid");
        return new BidResponse(adMarkup, price);
    }
}
