package feed.reader.app.service.feed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import model.Entry;
import model.FeedEntry;

/**
 * The entry search (unique work feed_x_search_work_name, tag tag_x_feed_search_work): replaces
 * the search_results rows with the stored entries whose title or content match search_query in
 * the full-text index. The search screen pages that table.
 */
public class FeedSearchWorker extends Worker {

    public FeedSearchWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String query = getInputData().getString("search_query");
        if (TextUtils.isEmpty(query)) {
            return Result.failure();
        }
        AppDatabase database = ((MyApplication) getApplicationContext()).getAppComponent().database;
        List<FeedEntry> results = new ArrayList<>();
        for (Entry entry : database.itemDao().searchByTitle(query)) {
            // The entry's own id: a clicked result goes back into entries under it (DispatchRunnable).
            FeedEntry result = new FeedEntry();
            result.id = entry.id;
            result.feedId = entry.feedId;
            result.feedTitle = entry.feedTitle;
            result.postId = entry.postId;
            result.title = entry.title;
            result.author = entry.author;
            result.pubDate = entry.date;
            result.summary = entry.excerpt;
            result.url = entry.url;
            result.thumbUrl = entry.thumbUrl;
            result.content = entry.content;
            results.add(result);
        }
        database.runInTransaction(() -> {
            database.searchResultDao().clear();
            database.searchResultDao().insertItems(results);
        });
        return Result.success();
    }
}
