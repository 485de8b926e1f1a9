package diff;

import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The result list's differ: paging's AsyncPagedListDiffer, under the name its adapter uses.
 */
public class ItemDiffer<T> extends AsyncPagedListDiffer<T> {
    public ItemDiffer(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> diffCallback) {
        super(adapter, diffCallback);
    }
}
