/*
 * Displays one stored entry in a WebView and decides where the page's links go. onViewCreated
 * registers the preference listener and calls reloadEntry, whose EntryFetcher reads the entry on a
 * worker thread, marks it read and posts the result to the main thread. A tapped link goes through
 * openLink, which either loads the page in place or opens the linked stored entry in a new
 * single-layout entry screen, shows the host's interstitial and finishes this one. The bookmark
 * menu flips bookmarkState and writes it on a background thread. loadRelatedEntries and openLink
 * follow the same pattern of a database read off the main thread with the result handed back to
 * it.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TargetValueRunnable;

import com.simulizitamutz.app.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import ads.AppPrefs;
import app.callbacks.CallbackDispatcher;
import app.common.BookmarkMenuListener;
import app.common.OpenLinkMenuListener;
import app.common.PrefChangeListener;
import app.common.ReportMenuListener;
import app.dispatch.TaskRunnable;
import app.ui.entrylist.RelatedEntriesAdapter;
import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import model.Entry;
import webview.FullscreenChromeClient;

/**
 * One entry ("entry_id" argument) rendered in a WebView: title, meta line, content, with the
 * font size and CSS the settings give. Loading the entry marks it read; the menu bookmarks it.
 */
public class EntryDetailFragment extends Fragment implements RelatedEntriesAdapter.RelatedEntryClickListener {

    /**
     * The preference stores an index into this array, so the default index 2 gives 18px.
     */
    public static final String[] FONT_SIZES = {"14px", "16px", "18px", "21px", "24px"};

    public WebView webView;
    public FullscreenChromeClient chromeClient;
    /**
     * Bundle.getInt yields 0 when the arguments lack entry_id.
     */
    public int entryId;
    public String postId;
    public String feedLink;
    public String entryTitle;
    public String entryUrl;
    /**
     * The address last shown. EntryFetcher sets it to the entry's URL and openUrl sets it to any
     * page loaded in place, and openLink compares a tapped entry's URL against it.
     */
    public String currentUrl;
    public String author;
    public String baseUrl;
    public String customCss;
    public String configJson;
    /**
     * 1 means bookmarked. The menu check mark shows only for 1, and toggling moves between 1 and
     * 0.
     */
    public int bookmarkState;
    /**
     * Read from the host activity's intent rather than from the fragment's arguments, and false
     * when the extra is absent.
     */
    public boolean isSingleLayout;
    /**
     * openLink forwards this unchanged to the entry screen it starts.
     */
    public boolean isGoHome;
    public static final android.graphics.Rect BOUNDS = new android.graphics.Rect();
    // The window state kept while a web video is full screen, and the banners hidden meanwhile.
    public int savedSystemUiVisibility;
    public int savedNavigationBarColor;
    public int savedOrientation;
    public com.google.android.gms.ads.BaseAdView admobBanner;
    public com.applovin.mediation.ads.MaxAdView applovinBanner;
    public RelatedEntriesAdapter relatedAdapter;
    /**
     * Active only while the view exists, because it is registered in onViewCreated and
     * unregistered in onDestroyView.
     */
    public final PrefChangeListener prefListener = new PrefChangeListener(this, 2);

    /** Loads the entry off the main thread; TaskRunnable's default case renders it on the main thread. */
    public static final class EntryFetcher implements Runnable {
        /**
         * Held weakly, so a fetch that finishes after the fragment is gone does not keep the
         * fragment alive.
         */
        public final WeakReference<EntryDetailFragment> fragmentRef;
        public final AppDatabase database;
        public final int entryId;

        public EntryFetcher(EntryDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            // The database and id are taken now, on the calling thread, so run never needs the
            // fragment or its context.
            this.database = ((MyApplication) fragment.requireContext().getApplicationContext()).getAppComponent().database;
            this.entryId = fragment.entryId;
        }

        @Override
        public void run() {
            try {
                Entry entry = database.entryDao().getById(entryId);
                // An entry is marked read only when it has a URL, because markRead takes a list of
                // URLs.
                if (entry != null && entry.url != null) {
                    database.entryDao().markRead(Collections.singletonList(entry.url));
                }
                EntryDetailFragment fragment = fragmentRef.get();
                // currentUrl is set before the result is posted, so it already holds the entry's
                // URL when the main thread handles the result.
                if (fragment != null && entry != null) fragment.currentUrl = entry.url;
                // This is posted even when no entry was found, so the receiving runnable gets a
                // null entry.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, entry, 29));
            } catch (Exception ignored) {
            }
        }
    }

    /** The home entries shown under this one (up to five, newest first, this one left out). */
    public static final class RelatedEntriesLoader {
        public final WeakReference<EntryDetailFragment> fragmentRef;
        public final AppDatabase database;
        public final String url;

        public RelatedEntriesLoader(EntryDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.database = ((MyApplication) fragment.requireContext().getApplicationContext()).getAppComponent().database;
            // The URL is read once, when the loader is built, so a later change to entryUrl does
            // not affect this load.
            this.url = fragment.entryUrl;
        }

        public List<Entry> loadEntries() {
            return database.entryDao().findRelated(url);
        }
    }

    /**
     * Each call starts its own single-thread executor for one query. The list is handed to the UI
     * thread only if the fragment is still added and its activity is not finishing; otherwise it
     * is dropped.
     */
    public final void loadRelatedEntries() {
        final RelatedEntriesLoader loader = new RelatedEntriesLoader(this);
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                List<Entry> entries = loader.loadEntries();
                // This check runs before requireActivity, which throws once the fragment is
                // detached.
                if (isAdded() && !requireActivity().isFinishing()) {
                    requireActivity().runOnUiThread(new TargetValueRunnable(loader, entries, 27));
                }
            } catch (Exception ignored) {
            }
        });
    }

    /** The base CSS with the chosen font size ("entry_detail_font_size", an index into FONT_SIZES). */
    public static void applyCustomCss(EntryDetailFragment fragment) {
        // Index 2 (18px) stays when the stored value is not a number.
        int size = 2;
        try {
            size = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString("entry_detail_font_size", "2"));
        } catch (Exception ignored) {
        }
        // The index is clamped to the range 0 to 4, so a stored 7 gives 24px and -1 gives 14px.
        // customCss is replaced here rather than added to, so any appendCss text must come after
        // this call.
        fragment.customCss = "body{margin:16px;font-size:" + FONT_SIZES[Math.max(0, Math.min(size, FONT_SIZES.length - 1))] + ";}"
                + "img,video,iframe{max-width:100%;height:auto;}#entryMeta{opacity:.6;font-size:.8em;}";
    }

    public static void appendCss(EntryDetailFragment fragment, String css) {
        // Adds to the current customCss, and a later applyCustomCss call discards the added text.
        fragment.customCss = fragment.customCss + css;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and the bookmark handling are never invoked.
        setHasOptionsMenu(true);
        if (getArguments() != null) entryId = getArguments().getInt("entry_id");
        isSingleLayout = requireActivity().getIntent().getBooleanExtra("is_single_layout", false);
        isGoHome = requireActivity().getIntent().getBooleanExtra("is_go_home", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_detail, container, false);
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        chromeClient = new FullscreenChromeClient(view.findViewById(R.id.nonVideoLayout), view.findViewById(R.id.videoLayout));
        chromeClient.hideListener = new CallbackDispatcher(this, 0);
        webView.setWebChromeClient(chromeClient);
        // Every navigation the page starts is taken over: returning true stops the WebView from
        // loading the page itself, and openLink decides later, off the main thread, what to do.
        // WebView.loadUrl does not pass through shouldOverrideUrlLoading, so openUrl's in-place
        // loads do not come back here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openLink(url);
                return true;
            }
        });
        // Long presses on the WebView go to onCreateContextMenu.
        registerForContextMenu(webView);
        RecyclerView related = view.findViewById(R.id.relatedRecyclerView);
        related.setLayoutManager(new LinearLayoutManager(requireContext()));
        relatedAdapter = new RelatedEntriesAdapter(requireContext(), this);
        related.setAdapter(relatedAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPrefs.registerPrefListener(requireContext(), prefListener);
        // The view and the WebView exist by this point, so the fetched entry has somewhere to
        // render.
        reloadEntry();
    }

    @Override
    public void onDestroyView() {
        // This is the unregister that pairs with the registration in onViewCreated, so each view
        // lifetime registers the listener once.
        AppPrefs.unregisterPrefListener(requireContext(), prefListener);
        super.onDestroyView();
    }

    public void reloadEntry() {
        // A detached fragment is skipped, because the EntryFetcher constructor calls
        // requireContext.
        if (!isAdded()) return;
        Executors.newSingleThreadExecutor().execute(new EntryFetcher(this));
    }

    /** A link of the page: a stored entry opens in its own entry screen, any other page in place. */
    public static final class UrlEntryLoader {
        public final WeakReference<EntryDetailFragment> fragmentReference;
        public final AppDatabase database;
        public final String url;

        public UrlEntryLoader(EntryDetailFragment fragment, String url) {
            this.fragmentReference = new WeakReference<>(fragment);
            this.database = ((MyApplication) fragment.requireContext().getApplicationContext()).getAppComponent().database;
            this.url = url;
        }
    }

    public final void openLink(String url) {
        final UrlEntryLoader loader = new UrlEntryLoader(this, url);
        Executors.newSingleThreadExecutor().execute(() -> {
            // Looks up a stored entry whose URL matches the tapped link; the lookup runs on the
            // worker thread.
            Entry entry = loader.database.entryDao().findByUrl(url);
            new Handler(Looper.getMainLooper()).post(() -> {
                // The fragment may have been removed while the lookup ran, and in that case the
                // result is dropped.
                if (!isAdded() || isRemoving()) return;
                // With no stored entry, or with a link to the page already shown, the page loads
                // in place. Matching ignores case, so URLs that differ only in letter case count
                // as the same page.
                if (entry == null || entry.url.equalsIgnoreCase(currentUrl)) {
                    openUrl(loader.url);
                    return;
                }
                // The new screen receives the linked entry's id, post id, title, thumbnail and URL
                // in the i_bundle extra.
                Bundle bundle = new Bundle();
                bundle.putInt("entry_id", entry.id);
                bundle.putString("post_id", entry.postId);
                bundle.putString("title", entry.title);
                bundle.putString("thumb_url", entry.thumbUrl);
                bundle.putString("b_url", entry.url);
                Intent intent = new Intent(requireContext(), EntryDetailActivity.class);
                intent.putExtra("i_bundle", bundle);
                // The new screen is always single-layout, and isGoHome is carried over.
                intent.putExtra("is_single_layout", true);
                intent.putExtra("is_go_home", isGoHome);
                // Readiness is read before showInterstitial runs, so the extra records the state
                // at launch.
                intent.putExtra("is_interstitial_loaded", isInterstitialReady(requireActivity()));
                startActivity(intent);
                showInterstitial(requireActivity());
                // This screen finishes after it starts the next one, so the linked entry replaces
                // it instead of stacking on top.
                requireActivity().finish();
            });
        });
    }

    /** The link menu of a long-pressed link: open it, open it in the in-app browser, share it. */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        WebView.HitTestResult result = webView.getHitTestResult();
        // Only links and linked images get a menu. A long press on anything else adds no items.
        if (result.getType() != WebView.HitTestResult.SRC_ANCHOR_TYPE && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) return;
        String url = result.getExtra();
        menu.setHeaderTitle(url);
        menu.add(R.string.action_open).setOnMenuItemClickListener(new OpenLinkMenuListener(this, url, 1));
        menu.add(R.string.browse_open_in_app).setOnMenuItemClickListener(new BookmarkMenuListener(this, url, 1));
        menu.add(R.string.action_share).setOnMenuItemClickListener(new ReportMenuListener(this, url, 1));
    }

    public void openUrl(String url) {
        // A null or empty URL, or a call before the WebView exists, does nothing, and currentUrl
        // changes only when a page is actually loaded.
        if (webView != null && !TextUtils.isEmpty(url)) {
            currentUrl = url;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_entry_detail_fragment, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem bookmark = menu.findItem(R.id.menu_bookmark);
        // The check mark is refreshed from bookmarkState each time the menu is prepared.
        if (bookmark != null) bookmark.setChecked(bookmarkState == 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without entryUrl there is nothing to key the bookmark on, so the item falls through to
        // super.
        if (item.getItemId() == R.id.menu_bookmark && entryUrl != null) {
            // Toggle: 1 becomes 0, and 0 or any other value becomes 1.
            final int state = bookmarkState == 1 ? 0 : 1;
            final String url = entryUrl;
            // The database is looked up here on the main thread, because the worker thread below
            // does not use the context.
            final AppDatabase database = ((MyApplication) requireContext().getApplicationContext()).getAppComponent().database;
            // The field and the check mark change at once, before the write. The database write
            // runs on its own thread and is not awaited.
            bookmarkState = state;
            item.setChecked(state == 1);
            Executors.newSingleThreadExecutor().execute(() -> database.entryDao().setBookmarked(state, Collections.singletonList(url)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Whether the host entry screen holds a loaded interstitial of any network. */
    public boolean isInterstitialReady(Activity activity) {
        if (!(activity instanceof EntryDetailActivity)) return false;
        EntryDetailActivity host = (EntryDetailActivity) activity;
        // An AdMob interstitial counts as ready just by being non-null, while the Facebook and
        // AppLovin ones are asked whether they have loaded.
        return host.admobInterstitial != null
                || (host.facebookInterstitial != null && host.facebookInterstitial.isAdLoaded())
                || (host.applovinInterstitial != null && host.applovinInterstitial.isReady());
    }

    /** Shows the host entry screen's loaded interstitial, if it has one. */
    public void showInterstitial(Activity activity) {
        // At most one ad is shown, tried in this order: AdMob, then Facebook, then AppLovin. The
        // last branch is reached only when the readiness check succeeded through AppLovin.
        if (!isInterstitialReady(activity)) return;
        // isInterstitialReady has already returned false for any other activity type, so this cast
        // holds.
        EntryDetailActivity host = (EntryDetailActivity) activity;
        if (host.admobInterstitial != null) {
            host.admobInterstitial.show(activity);
        } else if (host.facebookInterstitial != null && host.facebookInterstitial.isAdLoaded()) {
            host.facebookInterstitial.show();
        } else {
            host.applovinInterstitial.showAd();
        }
    }
}
