package feed.reader.app.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.simulizitamutz.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.Executors;

import app.feed.ui.CategoryFragment;
import app.feed.ui.EntryDetailFragment;
import feed.reader.app.MyApplication;
import feed.reader.app.StartTest;
import feed.reader.app.db.AppDatabase;
import model.Entry;
import model.Feed;

/** The entry pager over the entries of one category, opened at the entry the list passed. */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailsTest {

    static String pageHtml(CategoryFragment pager) {
        EntryDetailFragment page = (EntryDetailFragment) pager.getChildFragmentManager()
                .findFragmentByTag("f" + pager.viewPager.getCurrentItem());
        if (page == null || page.webView == null) return "";
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    @Test
    public void pagesBetweenTheEntriesOfOneCategory() throws Exception {
        List<Feed> feeds = StartTest.seed();
        AppDatabase database = ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().database;
        Entry second = Executors.newSingleThreadExecutor().submit(
                () -> database.entryDao().findByTitle("http://127.0.0.1/" + feeds.get(0).id + "/2")).get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_category", true);
        bundle.putInt("cat_id", feeds.get(0).categoryId);
        bundle.putString("cat_title", "News");
        bundle.putInt("entry_id", second.id);
        bundle.putString("title", second.title);
        bundle.putString("b_url", second.url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailsActivity.class).putExtra("i_bundle", bundle);
        EntryDetailsActivity activity = Robolectric.buildActivity(EntryDetailsActivity.class, intent).setup().get();
        CategoryFragment pager = (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("viewpager");

        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 2"));
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals("News", activity.getSupportActionBar().getTitle().toString());

        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(0, false);
        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 1"));
        assertTrue(pageHtml(pager), pageHtml(pager).contains("Example News story 1"));
    }
}
