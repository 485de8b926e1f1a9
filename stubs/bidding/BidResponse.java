// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an in-app-bidding bid (the SDK's class under the name the app's code
// gives it): its ad markup and price.
package bidding;

public final class BidResponse {
    public final String adMarkup;
    public final double price;

    public BidResponse(String adMarkup, double price) {
        this.adMarkup = adMarkup;
        this.price = price;
    }
}
