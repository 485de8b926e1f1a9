/*
 * Checks that a banner bidding call turns a JSON bid into a BidResponse carrying its ad markup and
 * price. It also checks that a body without "adm", or one cut off mid-object, fails with
 * INVALID_JSON instead of returning.
 */
package banner.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bidding.BidResponse;
import bidding.BidResponseParser;

@RunWith(RobolectricTestRunner.class)
public class BannerBiddingCallableTest {
    final a_2 bidder = new a_2(new BidResponseParser(), new Logger());

    /**
     * Passes only if call() throws InAppBiddingException with INVALID_JSON; a normal return
     * reaches fail().
     */
    void assertInvalid(String json) {
        try {
            new BannerBiddingCallable(bidder, json, 1).call();
            fail();
        } catch (InAppBiddingException e) {
            assertEquals(InAppBiddingException.InApBiddingError.INVALID_JSON, e.error);
        }
    }

    @Test
    public void parsesABidAndReportsBadJsonAsInvalid() throws Exception {
        BidResponse bid = (BidResponse) new BannerBiddingCallable(bidder, "{\"adm\":\"<p>ad</p>\",\"price\":1.5}", 1).call();
        assertEquals("<p>ad</p>", bid.adMarkup);
        assertEquals(1.5, bid.price, 0);
        assertInvalid("{\"price\":1.5}");
        assertInvalid("{\"adm\":");
    }
}
