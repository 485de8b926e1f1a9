package videos;

import androidx.paging.AsyncPagedListDiffer;

// Bridge for the YouTube list adapter (issue 8): only its differ.
public class VideoAdapter {
    public AsyncPagedListDiffer differ;
}
