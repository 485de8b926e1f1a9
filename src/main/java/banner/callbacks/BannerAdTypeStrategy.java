/*
 * Describes a banner ad request by publisher ID, ad space ID and an optional banner size, giving
 * the repository the banner presenter class and a parameter list for the request. Equality and
 * hashing use the same three values, so strategies built from equal IDs and the same size can
 * stand in for one another as keys.
 */
package banner.callbacks;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.repository.CoreAdTypeStrategy;

import java.io.Serializable;
import java.util.Arrays;

public final class BannerAdTypeStrategy extends CoreAdTypeStrategy {

    public final BannerAdSize bannerAdSize;

    public BannerAdTypeStrategy(String publisherId, String adSpaceId, BannerAdSize bannerAdSize) {
        super(publisherId, adSpaceId);
        this.bannerAdSize = bannerAdSize;
    }

    @Override
    public final Class<? extends AdPresenter> getAdPresenterClass() {
        return BannerAdPresenter.class;
    }

    @Override
    public final Iterable getParams() {
        // Without a size the list holds just the two IDs; with one, the size's enum ordinal is
        // appended as an Integer, so the third constant gives [publisherId, adSpaceId, 2].
        return (bannerAdSize == null)
                ? Arrays.asList(new String[]{publisherId, adSpaceId})
                : Arrays.asList(new Serializable[]{publisherId, adSpaceId, Integer.valueOf(bannerAdSize.ordinal())});
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BannerAdTypeStrategy strategy = (BannerAdTypeStrategy) o;

        if (!publisherId.equals(strategy.publisherId)) {
            return false;
        }
        if (!adSpaceId.equals(strategy.adSpaceId)) {
            return false;
        }
        // Enum constants are singletons, so == is enough to compare sizes, and two null sizes
        // count as equal; the ID equals calls above need this object's IDs to be non-null.
        return bannerAdSize == strategy.bannerAdSize;
    }

    @Override
    public final int hashCode() {
        int result = publisherId.hashCode();
        result = 31 * result + adSpaceId.hashCode();
        result = 31 * result + (bannerAdSize != null ? bannerAdSize.hashCode() : 0);
        return result;
    }
}
