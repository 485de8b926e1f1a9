/*
 * Bundles a target object, an argument and an action number so that one Runnable class can carry
 * many different deferred calls to executors, handlers and UI threads. run() switches on the
 * action, casts target and argument to the types that case expects, and performs one call or a
 * short sequence. A wrong pairing of action and objects fails with ClassCastException when run,
 * not when constructed. Some cases chain: action 20 fetches text and posts a new instance with
 * action 21 to the main thread, and actions 24, 26 and 27 hand their loaded data to
 * TargetValueRunnable on the UI thread. Cases 24 to 27 and the default case catch any Exception
 * and simply return.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.verizon.ads.Logger;
import com.verizon.ads.VideoPlayer;
import com.verizon.ads.utils.HttpUtils;
import com.verizon.ads.vastcontroller.VASTVideoView;
import com.verizon.ads.videoplayer.VerizonVideoPlayer;
import com.yahoo.ads.b0;
import com.yahoo.ads.k0_2;
import com.yahoo.ads.videoplayer.YahooVideoPlayer;

import ad.video.tracking.VastVideoView;

import ad.util.HttpClient;
import util.MainThreadExecutor;

import callbacks.IndexedCallback;

import charset.MarkupEncoding;

import core.AppComponent;

import banner.callbacks.ObjectActionConsumer;

import events.AdEvent;
import events.EventHandler;

import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;

import app.feed.ui.CategoryFragment;
import app.feed.ui.EntryDetailFragment;
import app.feed.ui.EntryTabsFragment;
import app.feed.ui.SearchFragment;

import messaging.IntentHandler;

import model.Category;
import model.Entry;
import model.FeedEntry;
import model.SearchResultEntry;

import searchui.ResultRunnable;


import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several queued actions, chosen by {@code action}, on a target and an argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 27 have their own case, and any other value falls
     * to the search-result branch.
     */
    public final int action;
    /**
     * Receiver for most actions, and its required type depends on action. For example, it is a
     * String URL for 20 and a Map.Entry for 7.
     */
    public final Object target;
    /**
     * Second operand of the chosen case. Action 25 accepts null here and then opens the loader's
     * URL instead of a new screen.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, argument, action, which differs from the field order.
     * For example, new DispatchRunnable(view, response, 21) builds the body-loading step.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Scratch slot. Action 22 puts the matched weak reference here and action 27 the loaded
        // category list, and it stays null when nothing is found.
        Object obj = null;
        switch (this.action) {
            // Delivers a retrieved Typeface to the font callback on whatever thread runs this
            // instance.
            case 0:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 1:
                String str = (String) this.target;
                Violation violation = (Violation) this.argument;
                FragmentStrictMode strictModePolicy = FragmentStrictMode.INSTANCE;
                // Logs the fragment name together with the violation, then rethrows it, so the
                // strict-mode penalty ends the app with the violation as the cause.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 2:
                com.applovin.exoplayer2.b.g_2.a_2.d((com.applovin.exoplayer2.b.g_2.a_2) this.target, (Exception) this.argument);
                return;
            case 3:
                com.applovin.exoplayer2.d.g_2.a_2.c((com.applovin.exoplayer2.d.g_2.a_2) this.target,
                        (com.applovin.exoplayer2.d.g_2) this.argument);
                return;
            case 4:
                n_2.a_2.h((n_2.a_2) this.target, (o_2) this.argument);
                return;
            case 5:
                n_2.a_2.d((n_2.a_2) this.target, (com.applovin.exoplayer2.c.e) this.argument);
                return;
            case 6:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false for wantsReschedule tells the scheduler not to retry this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 7:
                Map.Entry entry = (Map.Entry) this.target;
                // Only the entry's key, cast to EventHandler, is used, and the entry's value is
                // ignored.
                AdEvent adEvent = (AdEvent) this.argument;
                ((EventHandler) entry.getKey()).handle(adEvent);
                return;
            case 8:
                ((IntentHandler) this.target).handleIntent((Intent) this.argument);
                return;
            case 9:
                Callable taskSupplier = (Callable) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                // Runs the Callable on this thread and completes the task either way. The return
                // value becomes the result and any Exception becomes the task's failure; an Error
                // is not caught.
                try {
                    taskCompletionSource.setResult(taskSupplier.call());
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                }
                return;
            case 10:
                BannerViewLoader.f((BannerViewLoader) this.target, (AdPresenter) this.argument);
                return;
            case 11:
                AppBackgroundAwareHandler.b((AppBackgroundAwareHandler) this.target, (Runnable) this.argument);
                return;
            case 12:
                IntentLauncher.a((IntentLauncher) this.target, (Intent) this.argument);
                return;
            case 13:
                ImageAdInteractor.i((ImageAdInteractor) this.target, (Runnable) this.argument);
                return;
            case 14:
                com.smaato.sdk.image.ad.c_2 adLoader = (com.smaato.sdk.image.ad.c_2) this.target;
                AtomicReference atomicReference = (AtomicReference) this.argument;
                LogDomain logDomain = LogDomain.AD;
                adLoader.a.error(logDomain, "The url seems to be invalid");
                // Each follow-up runs only if its object is non-null, so an AtomicReference that
                // was never set just skips the content-view step.
                com.smaato.sdk.core.util.Objects.onNotNull(adLoader.g, new IndexedCallback(adLoader, 2));
                com.smaato.sdk.core.util.Objects.onNotNull((StaticImageAdContentView) atomicReference.get(), new ObjectActionConsumer(20));
                return;
            case 15:
                ((EventListener) this.target).onAdFailedToLoad((InterstitialRequestError) this.argument);
                return;
            case 16:
                RichMediaAdInteractor richMediaAdInteractor = (RichMediaAdInteractor) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Stores Boolean.FALSE before running the follow-up, so the runnable already sees
                // the new value.
                richMediaAdInteractor.e.set(Boolean.FALSE);
                runnable.run();
                return;
            case 17:
                VASTVideoView vASTVideoView = (VASTVideoView) this.target;
                HttpUtils.Response response = (HttpUtils.Response) this.argument;
                Logger logger = VASTVideoView.P;
                // Builds a clickable companion image from the downloaded bitmap and tags it so it
                // can be found in the view tree later.
                ImageView imageView = new ImageView(vASTVideoView.getContext());
                imageView.setImageBitmap(response.bitmap);
                imageView.setOnClickListener(new com.verizon.ads.vastcontroller.b_2(vASTVideoView, 1));
                imageView.setTag("mmVastVideoView_companionImageView");
                // -1 for width and height is MATCH_PARENT, so the image fills the container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                // The container's background is set before the image view is added to it.
                vASTVideoView.l.setBackgroundColor(vASTVideoView.k(vASTVideoView.H.staticResource));
                vASTVideoView.l.addView(imageView, layoutParams);
                return;
            case 18:
                ImageView companionImageView = (ImageView) this.target;
                HttpUtils.Response companionResponse = (HttpUtils.Response) this.argument;
                Logger logger2 = VASTVideoView.P;
                // Only swaps the bitmap into an existing image view; nothing is added or resized.
                companionImageView.setImageBitmap(companionResponse.bitmap);
                return;
            // Removes the given listener from the player's collection d.
            case 19:
                ((VerizonVideoPlayer) this.target).d.remove((VideoPlayer.VideoPlayerListener) this.argument);
                return;
            case 20:
                String str2 = (String) this.target;
                com.yahoo.ads.webview.b_2 mRAIDView = (com.yahoo.ads.webview.b_2) this.argument;
                b0 yahooLogger = VastVideoView.logger;
                // Fetches the URL as text on the current thread. Only a response with status 200
                // and a body is passed on, as action 21 on the main thread.
                HttpClient.HttpResponse httpResult = HttpClient.getText(str2);
                // Posts only for status 200 and a non-empty body. Every
                // other response is dropped without a log or a callback.
                if (httpResult.statusCode == 200 && !TextUtils.isEmpty(httpResult.body)) {
                    MainThreadExecutor.post(new DispatchRunnable(mRAIDView, httpResult, 21));
                    return;
                }
                return;
            case 21:
                com.yahoo.ads.webview.c_2 mRAIDView2 = (com.yahoo.ads.webview.b_2) this.target;
                HttpClient.HttpResponse httpResponse = (HttpClient.HttpResponse) this.argument;
                b0 yahooLogger2 = VastVideoView.logger;
                // The body is loaded as text/html with MarkupEncoding.ENCODING.
                mRAIDView2.g(httpResponse.body, "text/html", MarkupEncoding.ENCODING);
                return;
            case 22:
                YahooVideoPlayer yahooVideoPlayer = (YahooVideoPlayer) this.target;
                k0_2.a_2 listener = (k0_2.a_2) this.argument;
                // Walks the weak references looking for one whose live referent equals the
                // listener. Cleared references are passed over, and the loop stops at the first
                // match.
                Iterator it = yahooVideoPlayer.d.iterator();
                while (it.hasNext()) {
                    Reference reference = (WeakReference) it.next();
                    if (reference.get() != null && ((k0_2.a_2) reference.get()).equals(listener)) {
                        obj = reference;
                        break;
                    }
                }
                // The reference is removed rather than the listener, because the collection holds
                // WeakReference wrappers.
                yahooVideoPlayer.d.remove(obj);
                return;
            case 23:
                com.yahoo.ads.webview.c_2.c((com.yahoo.ads.webview.c_2) this.target, (String) this.argument);
                return;
            case 24:
                EntryDetailFragment.RelatedEntriesLoader relatedEntriesLoader = (EntryDetailFragment.RelatedEntriesLoader) this.target;
                EntryDetailFragment entryDetailFragment = (EntryDetailFragment) this.argument;
                try {
                    // Loads the related entries on this thread before any UI check.
                    List<Entry> relatedEntries = relatedEntriesLoader.loadEntries();
                    // The result reaches the UI thread, as TargetValueRunnable action 27, only
                    // while the fragment is attached and its activity is not finishing; otherwise
                    // it is dropped.
                    if (entryDetailFragment.isAdded() && !entryDetailFragment.requireActivity().isFinishing()) {
                        entryDetailFragment.requireActivity().runOnUiThread(new TargetValueRunnable(relatedEntriesLoader, relatedEntries, 27));
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 25:
                EntryDetailFragment.UrlEntryLoader urlEntryLoader = (EntryDetailFragment.UrlEntryLoader) this.target;
                Entry entry2 = (Entry) this.argument;
                try {
                    // The fragment is held weakly, so if it has been collected the navigation is
                    // abandoned.
                    EntryDetailFragment entryDetailFragment2 = urlEntryLoader.fragmentReference.get();
                    if (entryDetailFragment2 == null) {
                        return;
                    }
                    if (entryDetailFragment2.isAdded() && !entryDetailFragment2.isRemoving()) {
                        try {
                            // A null entry, or one whose URL equals the URL already shown ignoring
                            // case (for example "ABC" against "abc"), just opens the loader's URL
                            // in the current fragment.
                            if (entry2 == null || entry2.url.equalsIgnoreCase(entryDetailFragment2.currentUrl)) {
                                String str3 = urlEntryLoader.url;
                                Rect rect = EntryDetailFragment.BOUNDS;
                                entryDetailFragment2.openUrl(str3);
                                return;
                            }
                            // Otherwise the entry's fields are packed into a Bundle for a new
                            // single-layout detail activity.
                            Bundle bundle = new Bundle();
                            bundle.putInt("entry_id", entry2.id);
                            bundle.putString("post_id", entry2.postId);
                            bundle.putString("title", entry2.title);
                            bundle.putString("thumb_url", entry2.thumbUrl);
                            bundle.putString("b_url", entry2.url);
                            Intent intent = new Intent(entryDetailFragment2.requireContext(), EntryDetailActivity.class);
                            intent.putExtra("i_bundle", bundle);
                            intent.putExtra("is_single_layout", true);
                            intent.putExtra("is_go_home", entryDetailFragment2.isGoHome);
                            // Also tells the new activity whether an interstitial is ready, and
                            // passes on this fragment's go-home flag.
                            intent.putExtra("is_interstitial_loaded", entryDetailFragment2.isInterstitialReady(entryDetailFragment2.requireActivity()));
                            entryDetailFragment2.startActivity(intent);
                            // Order here is: start the new activity, show the interstitial, then
                            // finish the current activity.
                            entryDetailFragment2.showInterstitial(entryDetailFragment2.requireActivity());
                            entryDetailFragment2.requireActivity().finish();
                            return;
                        } catch (Exception unused2) {
                            String str4 = urlEntryLoader.url;
                            Rect rect2 = EntryDetailFragment.BOUNDS;
                            entryDetailFragment2.openUrl(str4);
                            return;
                        }
                    }
                    return;
                } catch (Exception unused3) {
                    return;
                }
            case 26:
                CategoryFragment.LoadIdsTask loadIdsTask = (CategoryFragment.LoadIdsTask) this.target;
                CategoryFragment categoryFragment = (CategoryFragment) this.argument;
                try {
                    // Same pattern as action 24. The ids are loaded here and go to the UI thread
                    // as TargetValueRunnable action 28 only while the fragment is attached and its
                    // activity alive.
                    int[] ids = loadIdsTask.loadIds();
                    if (categoryFragment.isAdded() && !categoryFragment.requireActivity().isFinishing()) {
                        categoryFragment.requireActivity().runOnUiThread(new TargetValueRunnable(loadIdsTask, ids, 28));
                        return;
                    }
                    return;
                } catch (Exception unused4) {
                    return;
                }
            case 27:
                EntryTabsFragment.FragmentRef fragmentRef = (EntryTabsFragment.FragmentRef) this.target;
                EntryTabsFragment entryTabsFragment = (EntryTabsFragment) this.argument;
                try {
                    // Categories are read through the weakly held fragment. If that fragment is
                    // gone, detached or being removed, or the read throws, obj stays null.
                    EntryTabsFragment entryTabsFragment2 = (EntryTabsFragment) fragmentRef.ref.get();
                    if (entryTabsFragment2 != null && entryTabsFragment2.isAdded() && !entryTabsFragment2.isRemoving()) {
                        obj = ((MyApplication) entryTabsFragment2.requireContext().getApplicationContext()).getRepository().getCategories();
                    }
                } catch (Exception unused5) {
                }
                try {
                    // The attachment check here is on the fragment passed as argument, not on the
                    // referenced one.
                    if (entryTabsFragment.isAdded() && !entryTabsFragment.requireActivity().isFinishing()) {
                        // Delivers the category list, which may be null, as TargetValueRunnable
                        // action 29.
                        entryTabsFragment.requireActivity().runOnUiThread(new TargetValueRunnable(fragmentRef, obj, 29));
                        return;
                    }
                    return;
                } catch (Exception unused6) {
                    return;
                }
            // Any action outside 0 to 27 lands here. The search result is looked up by URL, copied
            // into the entries table, and the saved row is handed to the UI thread.
            default:
                SearchFragment searchFragment = (SearchFragment) this.target;
                FeedEntry feedEntry = (SearchResultEntry) this.argument;
                String str5 = SearchFragment.TAG;
                try {
                    AppComponent repository = ((MyApplication) searchFragment.requireContext().getApplicationContext()).getRepository();
                    String str6 = feedEntry.url;
                    // If findByUrl yields null, reading its fields below throws and the catch ends
                    // the run.
                    FeedEntry storedEntry = ((AppDatabase) repository.database).searchResultDao().findByUrl(str6);
                    Entry newEntry = new Entry();
                    // Copies the stored feed entry into a new Entry, unread (1) and not bookmarked
                    // (0); the entries table has no feed URL, feed icon or plain-text column.
                    newEntry.id = storedEntry.id;
                    newEntry.feedId = storedEntry.feedId;
                    newEntry.feedTitle = storedEntry.feedTitle;
                    newEntry.postId = storedEntry.postId;
                    newEntry.title = storedEntry.title;
                    newEntry.author = storedEntry.author;
                    newEntry.date = storedEntry.pubDate;
                    newEntry.excerpt = storedEntry.summary;
                    newEntry.url = storedEntry.url;
                    newEntry.thumbUrl = storedEntry.thumbUrl;
                    newEntry.content = storedEntry.content;
                    newEntry.isUnread = 1;
                    newEntry.isBookmarked = 0;
                    // Deletes any entry already stored under this URL before inserting the copy.
                    repository.removeByUrl(storedEntry.url);
                    // A result from insertItem above 0 counts as success; otherwise nothing
                    // further happens.
                    if ((int) ((AppDatabase) repository.database).entryDao().insertItem(newEntry) > 0) {
                        Entry savedEntry = repository.getEntryByUrl(newEntry.url);
                        // The first category's id is passed along. An empty category list makes
                        // get(0) throw, and the catch drops the whole step.
                        int categoryId = ((Category) repository.getCategories().get(0)).id;
                        // The result goes to the UI thread only while the activity is not
                        // finishing.
                        if (!searchFragment.requireActivity().isFinishing()) {
                            searchFragment.requireActivity().runOnUiThread(new ResultRunnable(searchFragment, categoryId, savedEntry, repository));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception unused7) {
                    return;
                }
        }
    }
}
