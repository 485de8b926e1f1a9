/*
 * Runs MRAID task runnables on the test thread against Robolectric activities and ad views, and
 * checks what they do to views, activity state and the JavaScript sent to the page.
 * ShowSpinnerTask and HideSpinnerTask work on MRAIDExpandedActivity's container. TaskRunnable,
 * StateChangeTask and PropertyUpdateTask work on an ad's v field, and close calls reach the shared
 * listener, which records unload and close in listenerCalls.
 */
package app.mraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.yahoo.ads.u_2;
import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.b_2;

import app.dispatch.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MraidTasksTest {

    /**
     * Records listener calls in order. JUnit creates a new test instance per method, so each test
     * starts with an empty list.
     */
    final List<String> listenerCalls = new ArrayList<>();
    final b_2.k_2 listener = new b_2.k_2() {
        @Override public void onClicked() {}
        @Override public void onAdLeftApplication() {}
        @Override public void resize() {}
        @Override public void expand() {}
        @Override public void a(u_2 error) {}
        @Override public void unload() { listenerCalls.add("unload"); }
        @Override public void close() { listenerCalls.add("close"); }
    };

    @Test
    public void theExpandedViewShowsOneSpinnerAndHidesIt() {
        MRAIDExpandedActivity activity = Robolectric.buildActivity(MRAIDExpandedActivity.class).setup().get();
        new ShowSpinnerTask(activity).run();
        ProgressBar spinner = activity.e;
        assertNotNull(spinner);
        // A second show reuses the existing spinner instead of adding another, so the container
        // keeps exactly one child.
        new ShowSpinnerTask(activity).run();
        assertSame(spinner, activity.e);
        assertEquals(1, activity.c.getChildCount());
        assertSame(activity.c, spinner.getParent());

        new HideSpinnerTask(activity).run();
        assertNull(activity.e);
        assertEquals(0, activity.c.getChildCount());
    }

    @Test
    public void anExpandedAdShowsInTheDeclaredActivityAndClosingPutsItBackWhereItWas() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout slot = new FrameLayout(host);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(320, 50);
        // The ad's context is a MutableContextWrapper over the host. After the close, its base
        // context must be the host again.
        MutableContextWrapper context = new MutableContextWrapper(host);
        b_2 ad = new b_2(context, false, listener);
        // The slot and its 320x50 params are where the close must put the ad back.
        slot.addView(ad, params);
        ad.v.e = "default";

        // Run with 21, the task starts an activity from the host. Robolectric only records that
        // intent, so the test resolves it against the manifest and launches it itself.
        new TaskRunnable(ad.v, new b_2.c_2(), 21).run();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(host.getPackageManager().resolveActivity(intent, 0));
        MRAIDExpandedActivity expanded = Robolectric.buildActivity(MRAIDExpandedActivity.class, intent).setup().get();
        assertSame(expanded.c, ad.getParent());
        assertEquals("expanded", ad.v.e);

        // From "expanded", StateChangeTask with 2 undoes the expansion, as checked below, and
        // notifies the listener with close only, never unload.
        new StateChangeTask(ad.v, 2).run();

        assertTrue(expanded.isFinishing());
        assertSame(slot, ad.getParent());
        assertSame(params, ad.getLayoutParams());
        assertSame(host, context.getBaseContext());
        assertNull(ad.E);
        assertEquals("default", ad.v.e);
        assertEquals(View.GONE, ad.x.getVisibility());
        assertEquals(List.of("close"), listenerCalls);
    }

    @Test
    public void anInterstitialClosesToHiddenAndALoadingAdDoesNotClose() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        b_2 interstitial = new b_2(host, true, listener);
        interstitial.v.e = "default";
        // The same task takes an ad built with true from "default" to "hidden". On a fresh ad,
        // which reads "loading", it changes nothing and calls nothing, so the list still holds
        // just the first close.
        new StateChangeTask(interstitial.v, 2).run();
        assertEquals("hidden", interstitial.v.e);

        b_2 loading = new b_2(host, false, listener);
        new StateChangeTask(loading.v, 2).run();
        assertEquals("loading", loading.v.e);
        assertEquals(List.of("close"), listenerCalls);
    }

    @Test
    public void anExpandedAdLocksTheOrientationItAsksFor() {
        MRAIDExpandedActivity expanded = Robolectric.buildActivity(MRAIDExpandedActivity.class).setup().get();
        b_2 ad = new b_2(expanded, false, listener);
        expanded.c.addView(ad);
        ad.v.e = "expanded";
        ad.v.f = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        // Inside MRAIDExpandedActivity in "expanded", PropertyUpdateTask with 1 applies v.f as the
        // requested orientation and records it as locked.
        new PropertyUpdateTask(ad.v, 1).run();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, expanded.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, expanded.orientationState.lockedOrientation);

        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        b_2 inline = new b_2(plain, true, listener);
        inline.v.f = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // In a plain Activity the orientation cannot be applied, so the task reports an error to
        // the page through evaluated JavaScript instead.
        new PropertyUpdateTask(inline.v, 1).run();
        assertEquals("MmJsBridge.mraid.throwMraidError(\"Cannot apply requested orientation.\",\"setOrientationProperties\")",
                shadowOf(inline).getLastEvaluatedJavascript());
    }

    @Test
    public void theInitialPropertiesEndWithTheInitialState() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        b_2 ad = new b_2(host, false, listener);
        // With 2, a fresh ad moves to "default", and the last script sent to the page is the
        // matching setState call.
        new PropertyUpdateTask(ad.v, 2).run();
        assertEquals("default", ad.v.e);
        assertEquals("MmJsBridge.mraid.setState(\"default\")", shadowOf(ad).getLastEvaluatedJavascript());
    }
}
