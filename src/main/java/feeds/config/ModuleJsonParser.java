package feeds.config;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.VideoModule;
import feed.reader.app.db.AppDatabase;
import model.Category;
import model.Feed;
import video.ModuleVideoData;

/**
 * The app's parsers of the bundled module JSON (module_feeds.json, module_video.json).
 */
public final class ModuleJsonParser {

	/**
	 * Parses the module feeds JSON: inserts each category and returns its feeds, ready to insert,
	 * with their category's id and title.
	 */
	public static List<Feed> parseFeeds(AppDatabase database, String json) {
		List<Feed> feeds = new ArrayList<>();
		FeedsDefaults defaults = new Gson().fromJson(json, FeedsDefaults.class);
		if (defaults == null || defaults.defaultsFeeds == null) {
			return feeds;
		}
		int orderNum = 0;
		for (FeedGroup group : defaults.defaultsFeeds) {
			if (group.categories == null) {
				continue;
			}
			for (FeedCategory feedCategory : group.categories) {
				Category category = new Category();
				category.title = feedCategory.title;
				category.isExpanded = feedCategory.expanded ? 1 : 0;
				category.orderNum = orderNum++;
				int categoryId = (int) database.categoryDao().insert(category);
				if (feedCategory.feeds == null) {
					continue;
				}
				for (FeedSource source : feedCategory.feeds) {
					Feed feed = new Feed();
					feed.categoryId = categoryId;
					feed.category = feedCategory.title;
					feed.name = source.name;
					feed.url = source.url;
					feed.type = source.json ? 1 : 0;
					feed.isShowInHome = source.showInHome ? 1 : 0;
					feed.isVisitWebsite = source.visitWeb ? 1 : 0;
					feed.isOpenInBrowser = source.openInBrowser ? 1 : 0;
					feeds.add(feed);
				}
			}
		}
		return feeds;
	}

	/**
	 * Parses the module video JSON into the YouTube modules, in their order.
	 */
	public static List<VideoModule> parseVideoModules(AppDatabase database, String json) {
		ModuleVideoData data = new Gson().fromJson(json, ModuleVideoData.class);
		List<VideoModule> modules = new ArrayList<>();
		if (data == null || data.modules == null) {
			return modules;
		}
		for (VideoModule module : data.modules) {
			module.subModuleId = "sub_module_youtube";
			module.orderNum = modules.size();
			modules.add(module);
		}
		return modules;
	}
}
