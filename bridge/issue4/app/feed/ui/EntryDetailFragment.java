package app.feed.ui;

import android.app.Activity;
import android.graphics.Rect;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;

import model.Entry;

// Bridge for app.feed.ui.EntryDetailFragment (issue 6 writes it); the lambda groups' members too.
public class EntryDetailFragment extends Fragment {
    public static final Rect BOUNDS = new Rect();
    public String currentUrl;
    public boolean goHome;
    public int savedSystemUiVisibility;
    public int savedNavigationBarColor;
    public int savedOrientation;
    public com.google.android.gms.ads.BaseAdView admobBanner;
    public com.applovin.mediation.ads.MaxAdView applovinBanner;

    public interface RelatedEntriesLoader {
        List<Entry> loadEntries();
    }

    public static class UrlEntryLoader {
        public WeakReference<EntryDetailFragment> fragmentReference;
        public String url;
    }

    public void reloadEntry() {
    }

    public void openUrl(String url) {
    }

    public boolean isInterstitialLoaded(Activity activity) {
        return false;
    }

    public void onEntryOpened(Activity activity) {
    }
}
