package app.youtube.ui;

import androidx.fragment.app.Fragment;

import app.youtube.list.YoutubeVideoAdapter;

// Bridge for the YouTube playlist fragment (issue 8): the members FeedCallback kind 3 reads.
public class ToolbarListFragment extends Fragment {
    public static final String TAG = "ToolbarListFragment";
    public YoutubeVideoAdapter videoAdapter;
}
