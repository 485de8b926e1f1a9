package app.youtube.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

// Bridge for the YouTube search fragment (issue 8): the members FeedCallback and
// SearchFocusListener read in their YouTube cases.
public class YoutubeSearchFragment extends Fragment {
    public static final String TAG = "YoutubeSearchFragment";
    public String query;
    public SearchView searchView;
    public View progressView;
    public SearchViewModel viewModel;

    public static class SearchViewModel {
        public void cancelSearch() {
        }
    }
}
