/*
 * Tests of loading a banner ad through the a_2 repository. A load either emits the loader's
 * presenter or an AdLoaderException with NO_AD. Each time, the registry's slot for the strategy's
 * key is freed again. A load made while another loader holds the key ends without emitting
 * anything.
 */
package ads;

import static org.junit.Assert.assertEquals;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.repository.AdLoadersRegistry;
import com.smaato.sdk.core.repository.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import banner.callbacks.BannerAdTypeStrategy;

@RunWith(RobolectricTestRunner.class)
public class AdRequestActionTest {
    final BannerAdTypeStrategy strategy = new BannerAdTypeStrategy("pub", "space", BannerAdSize.XX_LARGE_320x50);
    final AdLoadersRegistry registry = new AdLoadersRegistry();
    final AdLoader loader = new AdLoader();
    /**
     * The supplier returns the same loader each time, so a test sets what it fills before loading.
     */
    final a_2 repository = new a_2(new Logger(), registry, () -> loader);
    final List<Object> results = new ArrayList<>();

    void load() {
        // Success and error both go into results, so one list shows what the load emitted.
        repository.load(strategy, new AdRequest(strategy), Map.of("k", "v")).subscribe(results::add, results::add);
    }

    @Test
    public void loadsThePresenterAndFreesTheKey() {
        AdPresenter presenter = () -> {};
        loader.fill = presenter;
        load();
        assertEquals(List.of(presenter), results);
        assertEquals(Map.of("k", "v"), loader.objectExtras);
        // Remaining capacity 1 after the load shows that the key was released.
        assertEquals(1, registry.remainingCapacity(strategy.getUniqueKey()));
    }

    @Test
    public void reportsNoAdAsAnErrorAndEndsADuplicateRequestQuietly() {
        load();
        assertEquals(AdLoader.Error.NO_AD, ((AdLoaderException) results.get(0)).getErrorType());
        assertEquals(1, registry.remainingCapacity(strategy.getUniqueKey()));

        // Registering another loader under the key takes its slot, so the next load emits nothing
        // and results keeps its single entry.
        registry.register(strategy.getUniqueKey(), new AdLoader());
        loader.fill = () -> {};
        load();
        assertEquals(1, results.size());
    }
}
