package lists;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Bridge for ToolbarListFragment (issue 8): only what CallbackDispatcher kind 19 names.
public class ToolbarListFragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
}
