package app.ui.entrylist;

// Bridge for app/ui/entrylist/CompactEntriesAdapter.java (issue 7): only the constant
// EntryLongClickListener reads.
public final class CompactEntriesAdapter {
    public final class CompactViewHolder {
        public static final int DEFAULT_VALUE = 0;
    }
}
