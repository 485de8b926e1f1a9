/*
 * Adapts one target object to many callback interfaces from Android, AndroidX, Google Play
 * services and several ad SDKs, so a single small instance can be handed to any API that wants a
 * listener. The constructor stores the target and a kind number. Most methods cast the target to
 * the one type they expect and forward to it. The test, onChanged and apply methods switch on kind
 * to pick among several target types. Instances hold nothing beyond those two final fields, so
 * each dispatcher works only when it is built with a target type and kind that match the interface
 * method that will actually be called.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;

import app.dispatch.TargetRunnable;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.work.WorkInfo;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.messaging.FirebaseMessaging;
import com.smaato.sdk.banner.ad.BannerAdLoaderPlugin;
import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.configcheck.AppConfigChecker;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.framework.RewardedAdModuleInterface;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;

import feed.reader.app.ui.activities.DeepLinkActivity;

import app.feed.ui.EntryDetailFragment;
import nativeads.NativeAdHelper;

import ads.AppPrefs;

import deferred.Deferred;
import deferred.DeferredHandler;
import deferred.PendingDeferred;

import eventstore.EventStore;

import html.HtmlText;
import org.jsoup.nodes.Node;

import lists.RefreshTask;
import app.youtube.ui.ModuleVideosFragment;
import app.youtube.ui.YoutubeSearchFragment;

import proxy.DeferredProxy;

import topics.TopicsSyncer;

import org.jsoup.select.NodeVisitor;

import useragent.UserAgentProvider;

import app.youtube.list.YoutubeSearchAdapter;

import webview.FullscreenChromeClient;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

// One object serving many callbacks; kind selects the behaviour where a method is shared.
public final class CallbackDispatcher
        implements InputConnectionCompat.OnCommitContentListener, EventStore.Function, Deferred, OnSuccessListener, OnCompleteListener, SuccessContinuation,
        Predicate, NullableSupplier, Action0, ConnectionStatusWatcher.Callback, Action1, Function1, NativeAdHelper.Listener,
        OnFailureListener, FullscreenChromeClient.FullscreenCallback, TabLayoutMediator.TabConfigurationStrategy, Observer, NodeVisitor {

    /**
     * kind picks the branch in test, onChanged and apply; target must have the type that branch casts it
     * to, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * The object every callback acts on; which type it must be depends on the interface method
     * invoked and, for the switching methods, on kind as well.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 6, 7 and 8 each read their own target type; every other kind value falls through to
     * the rewarded-ad check, which needs target to be an AdFormat and obj a module interface.
     */
    @Override
    public final boolean test(Object obj) {

        switch (kind) {
            case 6:
                return BannerAdLoaderPlugin.a((BannerAdLoaderPlugin) target, (AdFormat) obj);

            case 7:
                // Kind 7 accepts a network event when its network name equals the target string
                // ignoring case, so a target of "Foo" accepts an event named "FOO".
                return ((SMABannerNetworkEvent) obj).getNetworkName().equalsIgnoreCase((String) target);

            case 8:
                return AppConfigChecker.b((AppConfigChecker) target, (String) obj);
        }

        return (RewardedAdModuleInterface.a((AdFormat) target, (AdPresenterModuleInterface) obj));
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * target view's receive-content handling. It returns true only when performReceiveContent
     * gives back null, meaning the view consumed everything; otherwise the caller falls back to
     * its default handling.
     */
    public final boolean onCommitContent(InputContentInfoCompat inputContent, int flags, Bundle opts) {
        View target = (View) this.target;

        // Flag 1: the input method grants read permission on the content URI.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            // Read access has to be granted before anything reads the content URI; if the request
            // throws, the commit is reported as not handled so nothing tries to read the content.
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo contentInfo = (InputContentInfo) inputContent.unwrap();
            // Copies the caller's bundle instead of writing into it, or starts an empty one when
            // none was passed, before attaching the platform InputContentInfo under the AndroidX
            // extra key for receivers that need it.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }

        // The clip holds a single item built from the content URI, labelled with the content's
        // description.
        ClipData clip = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));

        // Source 2: content committed by the input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 2);
        // The link URI and the possibly augmented extras travel with the content to the view's
        // receivers.
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(opts);

        return ViewCompat.performReceiveContent(target, builder.build()) == null;
    }

    /**
     * Titles each tab from the target list by its position, so the list needs an entry for every
     * tab the mediator creates, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        List<CharSequence> tabTitles = ((List<CharSequence>) target);
        tab.setText(tabTitles.get(position));
    }

    /**
     * Enters fullscreen video for the target fragment when b is true and leaves it when b is
     * false. Entering first saves the system UI visibility, navigation bar color and requested
     * orientation on the fragment, and leaving restores those saved values, so leaving is
     * meaningful only after entering.
     */
    @Override
    public final void setFullscreen(boolean b) {

        EntryDetailFragment fragment = (EntryDetailFragment) target;

        Activity activity = fragment.requireActivity();
        Window window = activity.getWindow();

        if (b) {
            // Saved before any change so the exit branch can put back exactly what was there.
            fragment.savedSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
            fragment.savedNavigationBarColor = activity.getWindow().getNavigationBarColor();
            fragment.savedOrientation = activity.getRequestedOrientation();

            // The flags are ORed into the current attributes, so other window flags stay as they
            // were while the status bar hides and the screen is kept on.
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attributes);

            // Hides the status and navigation bars; the immersive flag keeps them hidden while the
            // user interacts with the video.
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            activity.getWindow().setNavigationBarColor(Color.BLACK);
            // Lets the video follow the device sensor in every orientation while fullscreen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            // Banners are paused while fullscreen and resumed on exit; either banner may be null
            // when it was never shown.
            BaseAdView bannerAdView = fragment.admobBanner;
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
            MaxAdView applovinBanner = fragment.applovinBanner;
            if (applovinBanner != null) {
                applovinBanner.stopAutoRefresh();
            }

        } else {

            // Clears only the two flags set on entry and leaves every other window flag untouched.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attributes);

            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(fragment.savedSystemUiVisibility);

            activity.getWindow().setNavigationBarColor(fragment.savedNavigationBarColor);

            activity.setRequestedOrientation(fragment.savedOrientation);

            BaseAdView bannerAdView = fragment.admobBanner;
            if (bannerAdView != null) {
                bannerAdView.resume();
            }
            MaxAdView applovinBanner = fragment.applovinBanner;
            if (applovinBanner != null) {
                applovinBanner.startAutoRefresh();
            }
        }

        // Stores the current fullscreen state in both branches: true on entry, false on exit.
        AppPrefs.setTemporaryHideBanner(activity, b);
    }

    /**
     * Holds the proxy's monitor for both the delegate check and the registration. While the
     * delegate is still a PendingDeferred, the handler is also kept in pendingHandlers and is
     * registered with that pending delegate as well.
     */
    @Override
    public final void registerListener(DeferredHandler listener) {

        DeferredProxy presenter = (DeferredProxy) target;
        synchronized (presenter) {
            if (presenter.delegate instanceof PendingDeferred) {
                presenter.pendingHandlers.add(listener);
            }
            presenter.delegate.registerListener(listener);
        }
    }

    /**
     * Called for each node as a jsoup traversal enters it. It passes the node and the target
     * builder to HtmlText.append, and tail does nothing, so the output follows the order in which
     * nodes open.
     */
    @Override
    public void head(Node holder, int position) {
        HtmlText.append(holder, (StringBuilder) target);
    }

    @Override
    public void tail(Node holder, int position) {
    }

    /**
     * Logs a failed bid save under the in-app bidding domain, using the throwable's message when
     * it has one and a fixed text when it does not.
     */
    @Override
    public final void invoke(Object any) {

        com.smaato.sdk.iahb.a_2 httpBidder = (com.smaato.sdk.iahb.a_2) target;
        Throwable object = (Throwable) any;
        if (object.getMessage() != null) {
            httpBidder.c.error(LogDomain.INAPP_BIDDING, object.getMessage());
        } else {
            httpBidder.c.error(LogDomain.INAPP_BIDDING, "Error saving bid");
        }
    }

    /**
     * Runs the target on the calling thread.
     */
    @Override
    public final void invoke() {
        ((Runnable) target).run();
    }

    // Kind 15: a native ad component's asset load, passed on to the adapter's listener.
    @Override
    public final void onComplete(com.yahoo.ads.u_2 error) {
        ((com.yahoo.ads.c_2.a_2) target).onComplete(error);
    }

    /**
     * Each call builds a new WebView on the provider's context just to read its default user agent
     * string; nothing is cached here.
     */
    @Override
    public final Object get() {
        UserAgentProvider provider = (UserAgentProvider) target;
        return new WebView(provider.context).getSettings().getUserAgentString();
    }

    /**
     * Schedules an immediate topic sync only when the messaging instance's g.b() check passes, the
     * syncer's store has a queued entry, and no sync is already scheduled.
     */
    @Override
    public final void onSuccess(Object any) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        TopicsSyncer syncer = (TopicsSyncer) any;

        if (messaging.g.b() && syncer.store.peek() != null) {
            boolean syncScheduled;
            synchronized (syncer) {
                // The flag is read while holding the syncer's monitor.
                syncScheduled = syncer.syncScheduled;
            }
            if (!syncScheduled) {
                // A delay of 0 asks for the sync without waiting.
                syncer.scheduleSync(0L);
            }
        }
    }

    /**
     * Kind 19 treats result as a WorkManager status list for the videos fragment; every other kind
     * treats it as a PagedList for the search fragment.
     */
    @Override
    public void onChanged(Object result) {

        switch (kind) {
            case 19:

                ModuleVideosFragment fragment = ((ModuleVideosFragment) target);
                List<WorkInfo> workInfo = (List<WorkInfo>) result;

                if (workInfo != null && !workInfo.isEmpty()) {
                    // Only the first status is looked at. Unfinished work shows the spinner after
                    // 150 ms unless it is refreshing; finished work posts a refresh after 250 ms. A
                    // null or empty list does nothing.
                    if (!workInfo.get(0).getState().isFinished()) {
                        SwipeRefreshLayout rl = fragment.swipeRefreshLayout;
                        if (rl != null) {
                            if (!rl.isRefreshing()) {
                                rl.postOnAnimationDelayed(new TargetRunnable(fragment, 29), 150);
                            }
                        }
                    } else {
                        View root = fragment.swipeRefreshLayout;
                        if (root != null) {
                            root.postOnAnimationDelayed(new RefreshTask(fragment, 0), 250);
                        }
                    }
                }
                break;

            default:

                YoutubeSearchFragment fragment2 = (YoutubeSearchFragment) target;
                PagedList pagingData = (PagedList) result;
                // A null page list, or a fragment whose adapter is not set yet, is ignored;
                // otherwise the list is submitted to the adapter's differ.
                if (pagingData != null) {
                    YoutubeSearchAdapter adapter = fragment2.adapter;
                    if (adapter != null) {
                        adapter.differ.submitList(pagingData);
                    }
                }
                break;
        }
    }

    /**
     * Ignores the value passed in and completes at once with the target fetch response, so the
     * chained task yields that response whatever the earlier result was.
     */
    @Override
    public final Task then(Object config) {

        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) target;

        return Tasks.forResult(fetchResponse);
    }

    @Override
    public final Object apply(Object any) {

        switch (kind) {
            case 1:

                // Groups the string pairs of each row by the row's id.
                Map<Long, Set<EventStore.Metadata>> table_usage = (Map<Long, Set<EventStore.Metadata>>) target;
                Cursor cursor = (Cursor) any;

                // Reads from the cursor's current position to its end. Column 0 is the id and
                // columns 1 and 2 form the pair. A set is created the first time an id appears.
                // For example, rows (5,a,b), (7,c,d) and (5,e,f) leave 5 mapped to two pairs and 7
                // to one.
                while (cursor.moveToNext()) {
                    long database_id = cursor.getLong(0);
                    Set<EventStore.Metadata> database_set = table_usage.get(database_id);
                    if (database_set == null) {
                        database_set = new HashSet();
                        table_usage.put(database_id, database_set);
                    }
                    database_set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                }
                // The result lives only in the target map; the cursor is advanced but not closed,
                // so closing it stays with the caller.
                return null;

            default:
                return com.smaato.sdk.richmedia.ad.c_2.b((com.smaato.sdk.richmedia.ad.c_2) target, (RichMediaAdObject) any);
        }
    }

    @Override
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) target);
    }

    /**
     * Whatever the task's outcome, cancels the target future; passing false lets a run that has
     * already started finish instead of being interrupted.
     */
    @Override
    public final void onComplete(Task task) {
        ScheduledFuture scheduledFuture = (ScheduledFuture) target;
        scheduledFuture.cancel(false);
    }

    /**
     * Any failure makes the target activity run handleIntent; the exception itself is not looked
     * at.
     */
    @Override
    public final void onFailure(Exception e) {
        ((DeepLinkActivity) target).handleIntent();
    }
}
