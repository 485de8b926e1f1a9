package app.feed.ui;

import androidx.fragment.app.Fragment;

// Bridge for app/feed/ui/SearchFragment.java (issue 7, still excluded): only what DispatchRunnable's default case names.
public class SearchFragment extends Fragment {
    public static final String TAG = SearchFragment.class.getSimpleName();

    public final String stripHtml(String html) {
        return html;
    }
}
