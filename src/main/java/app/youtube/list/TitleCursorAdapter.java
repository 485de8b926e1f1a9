/*
 * Binds cursor rows to a stock one-line list item. newView inflates the layout and caches its
 * TextView in a TitleHolder tag, and bindView reads that tag back to set the text. The adapter
 * starts with no cursor, so nothing shows until one is supplied.
 */
package app.youtube.list;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TitleCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {

    public final String[] PROJECTION;

    public TitleCursorAdapter(final Context context) {
        super(context, null, false);
        this.PROJECTION = new String[]{
                BaseColumns._ID,
                "title",
        };
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        TitleHolder holder = new TitleHolder();
        holder.titleView = v.findViewById(android.R.id.text1);
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        final TitleHolder holder = (TitleHolder) view.getTag();
        // Column index 1 is the title only when the cursor follows PROJECTION's order, with _ID
        // first.
        holder.titleView.setText(cursor.getString(1));
    }

    public static final class TitleHolder {
        public TextView titleView;
    }
}
