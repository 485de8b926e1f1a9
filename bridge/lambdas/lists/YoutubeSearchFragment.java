package lists;

import androidx.fragment.app.Fragment;

import videos.VideoAdapter;

// Bridge for YoutubeSearchFragment (issue 8): only its adapter.
public class YoutubeSearchFragment extends Fragment {
    public VideoAdapter adapter;
}
