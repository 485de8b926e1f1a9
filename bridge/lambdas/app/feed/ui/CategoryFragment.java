package app.feed.ui;

import androidx.fragment.app.Fragment;

// Bridge for app.feed.ui.CategoryFragment (another issue writes it): only what DispatchRunnable 26 names.
public class CategoryFragment extends Fragment {
    public interface LoadIdsTask {
        int[] loadIds();
    }
}
