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
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.rss.FeedParser
import app.rss.FeedParser2
import b2.j_2
import com.google.gson.Gson
import com.google.gson.internal.h_2
import di.AppComponent
import feed.reader.app.AppLifecycleObserver
import feed.reader.app.MyApplication
import feed.reader.app.db.AppDatabase
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import model.Entry
import model.Feed
import nh.c_2
import oh.d_2
import okhttp3.Headers
import okhttp3.HttpUrl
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
                return Result.Failure()
            }
            var newFeedInsertedIds: MutableList<Long>? = null
            for (feed: Feed in feeds) {
                try {
                    // A feed whose encoded URL is empty is skipped without a fallback attempt.
                    if (TextUtils.isEmpty(Uri.encode(feed.url, "@=&*+-_.,:!?()/~'%"))) {
                        continue
                    }
                    var feedItemIds = syncFeed(component, client, feed)
                    // Null means the response failed u(), so the fallback fetch is tried. An empty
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
        return Result.Success()
    }

    companion object {
        @JvmStatic
        fun enqueueOneTime(context: Context) {
            val map = HashMap<String, Any>()
            map["is_from_onesignal"] = true
            val inputData = Data(map)
            Data.toByteArrayInternal(inputData)
            val request = OneTimeWorkRequest.Builder(FeedPeriodicSyncWorker::class.java).setInputData(inputData).b()
            // REPLACE cancels any pending "one_time" run in favour of this one.
            j_2.i(context)
                .a("one_time", ExistingWorkPolicy.REPLACE, request)
                .c()
        }
    }

    fun syncFeedFallback(component: AppComponent, feed: Feed): List<Long> {
        var feedItemIds: List<Long> = ArrayList()
        try {
            // Type 1 is read as a JSON array through FeedParser. Every other type is parsed as a
            // document by FeedParser2.
            val isAtom = feed.type == 1

            val connection = c_2.a(Uri.encode(feed.url, "@=&*+-_.,:!?()/~'%")) as d_2
            connection.a.k = true
            connection.e(RemoteConfig.getUserAgent(context!!))
            // 10 seconds, passed as 10000 ms.
            connection.d(TimeUnit.SECONDS.toMillis(10).toInt())
            val doc = connection.b()

            val entries = if (isAtom) {
                val atomFeed = doc.t0().q0()
                FeedParser().parseJsonArray(context!!, feed, JSONArray(atomFeed))
            } else {
                FeedParser2().parseDocument(context!!, feed, doc)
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
        // Only a response failing u() returns null. Parse errors return the empty list.
        if (!response.u()) {
            return null
        }
        try {
            val entries =
                if (isAtom) {
                    FeedParser().parseStream(context!!, feed, response.body!!.byteStream())
                } else {
                    FeedParser2().parseStream(context!!, feed, response.body!!.byteStream())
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
        val tags: Map<Class<*>, Any> = LinkedHashMap()
        val headerValues = ArrayList<String>(20)
        val httpUrl = HttpUrl.h(url)!!
        val headers = Headers(headerValues.toTypedArray())
        val requestTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return client
            .newCall(Request(httpUrl, "GET", headers, null, requestTags)).execute()
    }

    /**
     * True only when the decoded extras yield a payload with non-null xData and h_2.y accepts it.
     * Any error keeps the entry.
     */
    fun isFilteredOut(entry: Entry): Boolean {
        try {
            val jsonStr = StyleableAttrs.decode(entry.extras)
            if (TextUtils.isEmpty(jsonStr)) {
                return false
            }
            val configPayload = Gson().fromJson(jsonStr, ConfigPayload::class.java)
            if (configPayload == null || configPayload.xData == null) {
                return false
            }
            val xData = configPayload.xData
            return h_2.y(context!!, xData!!)
        } catch (e: Exception) { }
        return false
    }

    /**
     * Entries match existing rows first by feed and guid, then by feed, title and date. New
     * unfiltered entries are inserted. Guid matches are updated, or deleted when now filtered out.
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
                    val itemId = (component.database as AppDatabase).itemDao().countByGuid(entry.feedId, entry.guid) > 0
                    if (itemId) {
                        isItemFound = true
                    }
                } catch (ex: Exception) {}
                if (!isItemFound) {
                    try {
                        val itemId = (component.database as AppDatabase).itemDao()
                            .countByTitleAndDate(entry.feedId, entry.title, entry.pubDate)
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
                        .findByGuid(entry.feedId, entry.guid)
                    // Stored state comes from the existing item, content from the fetched one
                    val updatedItem = Entry()
                    updatedItem.id = existingItem.id
                    updatedItem.feedId = existingItem.feedId
                    updatedItem.feedTitle = existingItem.feedTitle
                    updatedItem.author = entry.author
                    updatedItem.category = entry.category
                    updatedItem.imageUrl = entry.imageUrl
                    updatedItem.commentsUrl = entry.commentsUrl
                    updatedItem.title = entry.title
                    updatedItem.description = entry.description
                    updatedItem.pubDate = existingItem.pubDate
                    updatedItem.createdAt = existingItem.createdAt
                    updatedItem.guid = existingItem.guid
                    updatedItem.content = entry.content
                    updatedItem.extras = entry.extras
                    updatedItem.thumbnail = entry.thumbnail
                    updatedItem.read = existingItem.read
                    updatedItem.bookmarked = existingItem.bookmarked
                    if (!isFilteredOut(entry)) {
                        entriesToUpdate.add(updatedItem)
                    } else {
                        component.removeItem(existingItem.guid)
                    }
                }
            }
            if (entriesToLoad.isNotEmpty()) {
                var feedInsertedItemIds = (component.database as AppDatabase).itemDao().insertAll(entriesToLoad)
                // With no ids from insertAll, each id is looked up by guid. Lookups that throw are
                // dropped from the result.
                if (feedInsertedItemIds.isNullOrEmpty()) {
                    for (item: Entry in entriesToLoad) {
                        try {
                            val itemId = (component.database as AppDatabase).itemDao().findIdByGuid(item.guid)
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
            // Trimming keeps the first limit ids in getAllIds order. For example, with a limit of
            // 500 and 520 ids, listIndex is 499 and indices 500 to 519 are deleted, 20 rows. It
            // runs for any non-empty batch, even one with nothing inserted.
            val storageLimit = 500
            val preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            val itemsStorageLimit = preferences.getInt("items_storage_limit", storageLimit)
            try {
                // Removes every item beyond the storage limit
                val itemIds = (component.database as AppDatabase).itemDao().getAllIds()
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
            // Pending URLs and thumbnails are queued for caching after each non-empty batch.
            // Failures here do not affect the returned ids.
            try {
                val urls = (component.database as AppDatabase).itemDao().getPendingUrls()
                if (!urls.isNullOrEmpty()) {
                    component.cacheUrls(urls)
                }
                val thumbnails = (component.database as AppDatabase).itemDao().getPendingThumbnails()
                if (!thumbnails.isNullOrEmpty()) {
                    component.cacheImages(1, thumbnails)
                }
            } catch (e: Exception) {}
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
        // Each call makes a new three-thread pool for a single FeedTask. Items stored there
        // produce no ids for the caller.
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
    }
}
