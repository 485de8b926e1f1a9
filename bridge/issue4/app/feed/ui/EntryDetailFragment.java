package app.feed.ui;

import androidx.fragment.app.Fragment;

// Bridge for app.feed.ui.EntryDetailFragment (issue 6 writes it).
public class EntryDetailFragment extends Fragment {
    public void reloadEntry() {
    }
}
