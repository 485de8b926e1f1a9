/*
 * Tests DynamicLinkClickListener on the share dialog. With download on, a click starts the web
 * view activity on the download URL, filled with the entry id, and then shares the entry title
 * with a dynamic link. That link is built on the Remote Config domain and carries the entry URL.
 * The domain is set through Remote Config defaults and reset after each test. The share is started
 * from the listener's thread pool, so the test polls until the chooser shows up.
 */
package app.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simulizitamutz.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import ads.ActivityHelper;
import feed.reader.app.StartTest;
import feed.reader.app.ui.activities.MyWebViewActivity;

/** The share dialog's download button: the page in the browser, then the entry's dynamic link shared. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkShareTest {
    /**
     * The entry URL, which the shared dynamic link must carry as its link parameter.
     */
    static final String URL = "http://127.0.0.1/1/story";

    @After
    public void resetConfig() {
        // Remote Config is a single shared instance, so a domain set by one test would otherwise
        // reach the others.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("app_dynamic_link_domain", ""));
    }

    static ReportDialogFragment showShareDialog() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so the AppCompat activity and dialog are created with the
        // app theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // The first argument is the id that replaces %s in the download URL. The second is the
        // title that starts the shared text.
        ReportDialogFragment dialog = ReportDialogFragment.newInstance(ActivityHelper.buildEntryInfo("v42", "Stored story", URL, "", "", ""));
        dialog.show(activity.getSupportFragmentManager(), "share");
        // Runs the show transaction now, so the dialog is attached before the listener uses its
        // activity.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void downloadOpensThePageThenSharesTheDynamicLink() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("app_dynamic_link_domain", "reader.page.link"));
        ReportDialogFragment dialog = showShareDialog();
        AppCompatActivity activity = (AppCompatActivity) dialog.requireActivity();

        // true turns download on, and the format string receives the entry id in place of %s.
        new DynamicLinkClickListener(dialog, true, "http://127.0.0.1/download?v=%s").onClick(null);

        // The share comes from the listener's own pool, after the browser: wait until it is the latest.
        StartTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
        // Started activities come back newest first here, so the chooser is read before the
        // browser intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1/download?v=v42", browser.getBundleExtra("i_bundle").getString("b_url"));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, a newline, then the link, so splitting at the first
        // newline separates them.
        Uri link = Uri.parse(text.substring(text.indexOf('\n') + 1));
        assertEquals("Stored story", text.substring(0, text.indexOf('\n')));
        assertEquals("reader.page.link", link.getAuthority());
        assertEquals(URL, link.getQueryParameter("link"));
    }

    @Test
    public void nothingHappensWhileDownloadIsOff() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        ReportDialogFragment dialog = ReportDialogFragment.newInstance(ActivityHelper.buildEntryInfo("v42", "Stored story", URL, "", "", ""));
        new DynamicLinkClickListener(dialog, false, "http://127.0.0.1/download?v=%s").onClick(null);
        // With download off, the click starts nothing, even though the dialog is never shown.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void repeatedDownloadsShareOnePoolOfThreads() throws Exception {
        ReportDialogFragment dialog = showShareDialog();
        DynamicLinkClickListener listener = new DynamicLinkClickListener(dialog, true, "http://127.0.0.1/download?v=%s");

        // Thread.activeCount gives only a rough count of live threads. Five clicks must still add
        // no more than three.
        int threads = Thread.activeCount();
        for (int i = 0; i < 5; i++) {
            listener.onClick(null);
        }
        // However many clicks, at most the pool's three threads are added.
        assertTrue(Thread.activeCount() <= threads + 3);
    }
}
