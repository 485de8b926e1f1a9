package feed.reader.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import ads.RemoteConfig;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.ui.activities.MainActivity;
import model.Entry;
import model.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app as Android starts it (the manifest's Application, the
 * launcher Activity, then each Activity it starts), with the default categories and a few stored
 * entries. Prints the texts of the screen it reaches and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	public static <T> T background(Callable<T> work) throws Exception {
		return Executors.newSingleThreadExecutor().submit(work).get();
	}

	/** Runs the main looper (and lets background threads post to it) until done or 10 s pass. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/**
	 * ViewModelProvider's AndroidViewModelFactory keeps the first Application it is given in a
	 * static, and its view models read that Application's database: each test with screens that
	 * build view models drops it, so they get this test's Application.
	 */
	public static void freshViewModelFactory() {
		try {
			Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The bundled categories (News, Tech) and two entries for each category's first feed. */
	public static List<Feed> seed() throws Exception {
		freshViewModelFactory();
		Context context = RuntimeEnvironment.getApplication();
		// The stored flag matches remote config's, so its fetch keeps these tables as they are.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_safe_country", false).commit();
		AppDatabase database = ((MyApplication) context).getAppComponent().database;
		return background(() -> {
			RemoteConfig.saveModuleFeeds(context, "");
			List<Feed> feeds = database.feedDao().getAll();
			long now = System.currentTimeMillis();
			int n = 0;
			for (Feed feed : new Feed[]{feeds.get(0), feeds.get(1)}) {
				for (int i = 1; i <= 2; i++) {
					Entry entry = new Entry();
					entry.feedId = feed.id;
					entry.title = feed.name + " story " + i;
					entry.url = "http://127.0.0.1/" + feed.id + "/" + i;
					entry.feedTitle = feed.name;
					entry.dateMillis = now - (n++) * 60000L;
					entry.isUnread = 1;
					entry.isShowInHome = 1;
					database.itemDao().insertItem(entry);
				}
			}
			return feeds;
		});
	}

	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return texts;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void launcherReachesTheMainScreenWithCategoryTabsAndEntryTitles() throws Exception {
		seed();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("no launcher Activity in the manifest", intent);
		Activity activity = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		while (!(activity instanceof MainActivity)) {
			Activity from = activity;
			waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
			Intent next = shadowOf(from).getNextStartedActivity();
			assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
			activity = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		}
		View decor = activity.getWindow().getDecorView();
		waitFor(() -> texts(decor).contains("Example News story 1"));
		List<String> texts = texts(decor);
		System.out.println("Screen " + activity.getClass().getName() + ": " + texts);

		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + new File("target/main-screen.png").getAbsolutePath());

		assertTrue(texts.toString(), texts.contains("NEWS") || texts.contains("News"));
		assertTrue(texts.toString(), texts.contains("TECH") || texts.contains("Tech"));
		assertTrue(texts.toString(), texts.contains("Example News story 1") && texts.contains("Example News story 2"));
		assertEquals(-1, texts.indexOf("Example Tech story 1"));
	}
}
