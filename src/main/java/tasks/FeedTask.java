package tasks;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Worker;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.List;

import app.rss.XmlFeedParser;
import core.AppComponent;
import feed.reader.app.service.feed.FeedPeriodicSyncWorker;
import model.Entry;
import model.Feed;

/**
 * Stores a feed whose options ask for full pages: each entry's page is fetched, its css_query
 * part (less the "remove" selector) becomes the content, then the worker stores the entries.
 * Kind 1 is FeedPeriodicSyncWorker's.
 */
public final class FeedTask implements Runnable {
	private final Worker worker;
	private final List<Entry> entries;
	private final Bundle options;
	private final AppComponent component;
	private final int kind;

	public FeedTask(Worker worker, List<Entry> entries, Bundle options, AppComponent component, Feed feed, int kind) {
		this.worker = worker;
		this.entries = entries;
		this.options = options;
		this.component = component;
		this.kind = kind;
	}

	@Override
	public void run() {
		int limit = options.getInt("num_entries");
		String query = options.getString("css_query");
		String remove = options.getString("remove");
		for (int i = 0; i < entries.size() && (limit <= 0 || i < limit) && !TextUtils.isEmpty(query); i++) {
			Entry entry = entries.get(i);
			try {
				Element part = Jsoup.connect(entry.url).get().selectFirst(query);
				if (part == null) continue;
				if (!TextUtils.isEmpty(remove)) part.select(remove).remove();
				entry.content = part.html();
				entry.excerpt = new XmlFeedParser().excerpt(entry.content);
			} catch (Exception e) {
				// The feed's own content stays.
			}
		}
		if (kind == 1) {
			((FeedPeriodicSyncWorker) worker).storeItems(component, entries);
		}
	}
}
