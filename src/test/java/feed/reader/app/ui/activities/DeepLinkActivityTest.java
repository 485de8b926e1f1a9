/*
 * Robolectric tests of how DeepLinkActivity routes a viewed URL. A link that matches a stored
 * entry opens that entry's detail screen, and a video watch link opens the fullscreen player with
 * the video id. Any other link is re-sent as a plain view intent. Each case builds the activity
 * with an ACTION_VIEW intent and waits for the activity it starts.
 */
package feed.reader.app.ui.activities;

import static feed.reader.app.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import feed.reader.app.StartTest;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import model.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

	/**
	 * setup() runs create, start and resume. Routing can complete later, so waitFor polls until a
	 * start is recorded, and getNextStartedActivity then consumes it.
	 */
	private static Intent open(String url) throws InterruptedException {
		DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aStoredEntrysUrlOpensItsDetailScreen() throws Exception {
		// seed() stores the sample feeds and entries; this URL matches a seeded entry of the
		// second feed.
		List<Feed> feeds = StartTest.seed();
		String url = "http://127.0.0.1/" + feeds.get(1).id + "/2";
		Intent intent = open(url);
		assertEquals(EntryDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getBundleExtra("i_bundle").getString("b_url"));
		assertEquals("Example Tech story 2", intent.getBundleExtra("i_bundle").getString("title"));
		// An entry reached by a link is flagged to go home when closed.
		assertTrue(intent.getBooleanExtra("is_go_home", false));
	}

	@Test
	public void otherLinksGoToTheYoutubePlayerOrTheBrowser() throws Exception {
		// The v query parameter becomes the video id, and the extra t parameter does not become
		// part of it.
		Intent player = open("https://www.youtube.com/watch?v=abcdefghijk&t=3");
		assertEquals("feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity", player.getComponent().getClassName());
		assertEquals("abcdefghijk", player.getBundleExtra("i_bundle").getString("videoId"));
		assertEquals("DeepLinkActivity", player.getStringExtra("activity_name"));

		// No stored entry has this URL, so it is passed on as ACTION_VIEW with the same data.
		Intent browser = open("http://127.0.0.1/not-stored");
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/not-stored", browser.getDataString());
	}
}
