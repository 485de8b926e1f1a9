/*
 * Checks that the handler from HandlerFactory goes through a click's uris array in order and skips
 * an entry that no installed activity resolves. It starts the first entry that does resolve and
 * tells the delegate it left the application, naming that URI. The same click is run through a
 * factory with a context and through one without.
 */
package ads.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yahoo.ads.d0_2;

import events.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalUriHandlerTest {

    /**
     * Records each event as its id and its URI argument joined by a space, so one assertion checks
     * both.
     */
    static final class Delegate implements d0_2.a_2, AdEventListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onEvent(String eventId, Map<String, Object> arguments) {
            events.add(eventId + " " + arguments.get("URI"));
        }
    }

    @Test
    public void opensTheFirstUriThatAnAppHandlesAndReportsLeavingTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example/landing"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "test.browser";
        browser.activityInfo.name = "Browser";
        // Registering a resolver for the VIEW intent of the landing URI is what makes that entry
        // openable; the empty first entry has no resolver.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browsable, browser);

        JSONObject click = new JSONObject("{\"uris\":[{\"uri\":\"\"},"
                + "{\"uri\":\"https://ads.example/landing\",\"type\":\"internalBrowser\"}]}");
        // The factory's own context serves a click without one; a click's context serves a factory without one.
        for (HandlerFactory factory : List.of(new HandlerFactory(app), new HandlerFactory(null))) {
            Delegate delegate = new Delegate();
            factory.getHandler().a(factory.context == null ? app : null, delegate, click);

            assertEquals(List.of("adLeftApplication https://ads.example/landing"), delegate.events);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("https://ads.example/landing", started.getDataString());
            // Taking the next started activity consumes it, so null here proves that only one
            // activity started, and the next pass begins with none pending.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
