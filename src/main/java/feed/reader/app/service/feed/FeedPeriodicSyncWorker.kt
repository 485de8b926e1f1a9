package feed.reader.app.service.feed

import ad.config.model.ConfigPayload
import ads.ActivityHelper
import ads.HttpUtils2
import ads.NotificationHelper
import ads.RemoteConfig
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.rss.JsonFeedParser
import app.rss.XmlFeedParser
import com.google.gson.Gson
import util.CountryFilter
import core.AppComponent
import feed.reader.app.AppLifecycleObserver
import feed.reader.app.MyApplication
import feed.reader.app.db.AppDatabase
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import model.Entry
import model.Feed
import org.jsoup.Jsoup
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import tasks.FeedTask
import util.StyleableAttrs

class FeedPeriodicSyncWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    /**
     * Null until doWork, which falls back to the application context.
     */
    @JvmField
    var context: Context? = context

    override fun doWork(): Result {
        try {
            if (context == null) {
                context = applicationContext
            }

            // This is true only for runs queued through enqueueOneTime. It lets notifications show
            // while the app is in the foreground.
            val isOneSignalWork = inputData.getBoolean("is_from_onesignal", false)

            val client = HttpUtils2.createClient(15, 20)

            // The cast requires the application context to be a MyApplication.
            val component = (context as MyApplication).getAppComponent()
            val feeds = (component.database as AppDatabase).feedDao().getAll()
            // An empty feed table is the only Failure. Every other path, errors included, returns
            // Success.
            if (feeds.isNullOrEmpty()) {
                return Result.failure()
            }
            var newFeedInsertedIds: MutableList<Long>? = null
            for (feed: Feed in feeds) {
                try {
                    // A feed whose encoded URL is empty is skipped without a fallback attempt.
                    if (TextUtils.isEmpty(Uri.encode(feed.url, "@=&*+-_.,:!?()/~'%"))) {
                        continue
                    }
                    var feedItemIds = syncFeed(component, client, feed)
                    // Null means the response was not successful, so the fallback fetch is tried. An empty
                    // list from a parse failure does not trigger the fallback.
                    if (feedItemIds == null) {
                        feedItemIds = syncFeedFallback(component, feed)
                    }
                    if (feedItemIds.isNotEmpty()) {
                        if (newFeedInsertedIds == null) {
                            newFeedInsertedIds = ArrayList()
                        }
                        newFeedInsertedIds.addAll(feedItemIds)
                    }
                } catch (ex: Exception) {
                    if (!TextUtils.isEmpty(feed.url)) {
                        val feedItemIds = syncFeedFallback(component, feed)
                        if (feedItemIds.isNotEmpty()) {
                            if (newFeedInsertedIds == null) {
                                newFeedInsertedIds = ArrayList()
                            }
                            newFeedInsertedIds.addAll(feedItemIds)
                        }
                    }
                }
            }
            if (!newFeedInsertedIds.isNullOrEmpty()) {
                val newFeeds = (component.database as AppDatabase).itemDao().getByIds(newFeedInsertedIds)
                if (!newFeeds.isNullOrEmpty()) {
                    notifyNewItems(newFeeds, isOneSignalWork)
                }
            }
            // Skipped if anything above threw. It runs after notifications have been handled.
            RemoteConfig.fetchRemoteConfig(context!!)
        } catch (e: Exception) {}
        return Result.success()
    }

    companion object {
        @JvmStatic
        fun enqueueOneTime(context: Context) {
            val map = HashMap<String, Any>()
            map["is_from_onesignal"] = true
            val inputData = Data.Builder().putAll(map).build()
            val request = OneTimeWorkRequest.Builder(FeedPeriodicSyncWorker::class.java).setInputData(inputData).build()
            // REPLACE cancels any pending "one_time" run in favour of this one.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("one_time", ExistingWorkPolicy.REPLACE, request)
        }
    }

    fun syncFeedFallback(component: AppComponent, feed: Feed): List<Long> {
        var feedItemIds: List<Long> = ArrayList()
        try {
            // Type 1 is read as a JSON array through JsonFeedParser. Every other type is parsed as a
            // document by XmlFeedParser.
            val isAtom = feed.type == 1

            val connection = Jsoup.connect(Uri.encode(feed.url, "@=&*+-_.,:!?()/~'%"))
            connection.ignoreContentType(true)
            connection.userAgent(RemoteConfig.getUserAgent(context!!))
            // 10 seconds, passed as 10000 ms.
            connection.timeout(TimeUnit.SECONDS.toMillis(10).toInt())
            val doc = connection.get()

            val entries = if (isAtom) {
                val atomFeed = doc.body().text()
                JsonFeedParser().parseJsonArray(context!!, feed, JSONArray(atomFeed))
            } else {
                XmlFeedParser().parseDocument(context!!, feed, doc)
            }
            val bundle = ActivityHelper.getFeedOptions(feed.url)

            // Feeds with enabled options go to runAsync, which returns no ids, so their new items
            // never reach the notification in doWork.
            if (bundle != null && bundle.getBoolean("is_enabled") && !isAtom) {
                runAsync(component, feed, entries, bundle)
            } else {
                feedItemIds = storeItems(component, entries)
            }
        } catch (e: Exception) {}

        // Any exception yields an empty list.
        return feedItemIds
    }

    @Throws(IOException::class)
    fun syncFeed(
        component: AppComponent,
        client: OkHttpClient,
        feed: Feed
    ): List<Long>? {
        var feedItemIds: List<Long> = ArrayList()
        val isAtom = feed.type == 1
        val response = requestUrl(client, Uri.encode(feed.url, "@=&*+-_.,:!?()/~'%"))
        // Only an unsuccessful response returns null. Parse errors return the empty list.
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        try {
            val entries =
                if (isAtom) {
                    JsonFeedParser().parseStream(context!!, feed, response.body!!.byteStream())
                } else {
                    XmlFeedParser().parseFeed(context!!, feed, response.body!!.byteStream())
                }
            val bundle = ActivityHelper.getFeedOptions(feed.url)
            if (bundle != null && bundle.getBoolean("is_enabled") && !isAtom) {
                runAsync(component, feed, entries, bundle)
            } else {
                feedItemIds = storeItems(component, entries)
            }
        } catch (ex: Exception) {

        } finally {
            // The body is only closed when its stream closed cleanly
            try {
                response.body!!.byteStream().close()
                response.body!!.close()
            } catch (e: Exception) {}
        }
        return feedItemIds
    }

    // Plain GET request without extra headers or tags
    @Throws(IOException::class)
    fun requestUrl(
        client: OkHttpClient,
        url: String
    ): Response {
        val httpUrl = url.toHttpUrl()
        return client
            .newCall(Request.Builder().url(httpUrl).get().build()).execute()
    }

    /**
     * True only when the decoded content yields a payload with non-null xData and
     * CountryFilter.isExcluded accepts it.
     * Any error keeps the entry.
     */
    fun isFilteredOut(entry: Entry): Boolean {
        try {
            val jsonStr = StyleableAttrs.decode(entry.content)
            if (TextUtils.isEmpty(jsonStr)) {
                return false
            }
            val configPayload = Gson().fromJson(jsonStr, ConfigPayload::class.java)
            if (configPayload == null || configPayload.xData == null) {
                return false
            }
            val xData = configPayload.xData
            return CountryFilter.isExcluded(context!!, xData!!)
        } catch (e: Exception) { }
        return false
    }

    /**
     * Entries match existing rows first by feed and url, then by feed, title and date. New
     * unfiltered entries are inserted. Url matches are updated, or deleted when now filtered out.
     * Returns the inserted ids, never null.
     */
    fun storeItems(component: AppComponent, entries: List<Entry>): List<Long> {
        var tempFeedInsertedItemIds: MutableList<Long>? = null
        if (entries.isNotEmpty()) {
            val entriesToLoad: MutableList<Entry> = ArrayList()
            val entriesToUpdate: MutableList<Entry> = ArrayList()
            for (entry: Entry in entries) {
                var isItemFound = false
                try {
                    // A failed lookup counts as not found.
                    val itemId = (component.database as AppDatabase).itemDao().countByFeedAndUrl(entry.feedId, entry.url) > 0
                    if (itemId) {
                        isItemFound = true
                    }
                } catch (ex: Exception) {}
                if (!isItemFound) {
                    try {
                        val itemId = (component.database as AppDatabase).itemDao()
                            .countByFeedTitleAndDate(entry.feedId, entry.title, entry.date)
                        if (itemId > 0) {
                            isItemFound = true
                        }
                    } catch (ex: Exception) {}
                    // An entry matched only by title and date is neither inserted nor updated.
                    if (!isItemFound && !isFilteredOut(entry)) {
                        entriesToLoad.add(entry)
                    }
                } else {
                    val existingItem = (component.database as AppDatabase).itemDao()
                        .findByFeedAndUrl(entry.feedId, entry.url)
                    // Stored state comes from the existing item, content from the fetched one
                    val updatedItem = Entry()
                    updatedItem.id = existingItem.id
                    updatedItem.feedId = existingItem.feedId
                    updatedItem.feedTitle = existingItem.feedTitle
                    updatedItem.author = entry.author
                    updatedItem.title = entry.title
                    updatedItem.excerpt = entry.excerpt
                    updatedItem.date = existingItem.date
                    updatedItem.dateMillis = existingItem.dateMillis
                    updatedItem.url = existingItem.url
                    updatedItem.content = entry.content
                    updatedItem.thumbUrl = entry.thumbUrl
                    updatedItem.isUnread = existingItem.isUnread
                    updatedItem.isBookmarked = existingItem.isBookmarked
                    if (!isFilteredOut(entry)) {
                        entriesToUpdate.add(updatedItem)
                    } else {
                        component.removeByUrl(existingItem.url)
                    }
                }
            }
            if (entriesToLoad.isNotEmpty()) {
                var feedInsertedItemIds = (component.database as AppDatabase).itemDao().insertItems(entriesToLoad)
                // With no ids from insertAll, each id is looked up by url. Lookups that throw are
                // dropped from the result.
                if (feedInsertedItemIds.isNullOrEmpty()) {
                    for (item: Entry in entriesToLoad) {
                        try {
                            val itemId = (component.database as AppDatabase).itemDao().findIdByUrl(item.url).toLong()
                            if (tempFeedInsertedItemIds == null) {
                                tempFeedInsertedItemIds = ArrayList()
                            }
                            tempFeedInsertedItemIds.add(itemId)
                        } catch (ex: Exception) {}
                    }
                } else {
                    tempFeedInsertedItemIds = feedInsertedItemIds
                }
            }
            if (entriesToUpdate.isNotEmpty()) {
                (component.database as AppDatabase).itemDao().updateAll(entriesToUpdate)
            }
            // Trimming keeps the first limit ids in getIdList order (newest first). For example, with a limit of
            // 500 and 520 ids, listIndex is 499 and indices 500 to 519 are deleted, 20 rows. It
            // runs for any non-empty batch, even one with nothing inserted.
            val storageLimit = 500
            val preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            val itemsStorageLimit = preferences.getInt("items_storage_limit", storageLimit)
            try {
                // Removes every item beyond the storage limit
                val itemIds = (component.database as AppDatabase).itemDao().getIdList()
                if (!itemIds.isNullOrEmpty() && itemIds!!.size > itemsStorageLimit) {
                    var listIndex = itemsStorageLimit - 1
                    val removalList: MutableList<Int> = java.util.ArrayList()
                    for (index in 0 until itemIds.size) {
                        if (index > listIndex) {
                            removalList.add(itemIds[index])
                        }
                    }
                    (component.database as AppDatabase).itemDao().deleteByIds(removalList)
                }
            } catch (exception: java.lang.Exception) {}
        }
        return if (!tempFeedInsertedItemIds.isNullOrEmpty()) tempFeedInsertedItemIds else java.util.ArrayList()
    }

    fun notifyNewItems(newItems: List<Entry>, isOneSignalWork: Boolean) {
        // Notifies only while the app is in the background, or for a run queued through
        // enqueueOneTime. Both preferences default to true.
        if ((!AppLifecycleObserver.inForeground || isOneSignalWork)
            && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("app_notifications", true)
            && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("new_post_notifications", true)) {
            NotificationHelper(context!!).showNewFeedsNotification(newItems)
        }
    }

    fun runAsync(
        component: AppComponent,
        feed: Feed,
        entries: List<Entry>,
        bundle: Bundle
    ) {
        val executor = Executors.newSingleThreadExecutor()
        // Each call makes a new three-thread pool for a single FeedTask; both are shut down once the
        // task is queued, so no thread outlives it. Items stored there produce no ids for the caller.
        val threadPool = Executors.newFixedThreadPool(3)
        val handler = Handler(Looper.getMainLooper())
        threadPool.execute(
            FeedTask(
                this,
                entries,
                bundle,
                component,
                feed,
                1
            )
        )
        executor.shutdown()
        threadPool.shutdown()
    }
}
