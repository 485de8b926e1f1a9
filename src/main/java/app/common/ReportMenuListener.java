/*
 * Menu click handler whose action depends on kind. Kind 0 opens url from a MyWebViewActivity
 * through ActivityHelper.openUrl. Any other kind builds entry info from an EntryDetailFragment and
 * shows a ReportDialogFragment for url. An empty url does nothing, and the handler returns false
 * on every path.
 */
package app.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.simulizitamutz.app.R;

import ads.ActivityHelper;

import app.feed.ui.EntryDetailFragment;
import app.ui.feed.ReportDialogFragment;

import feed.reader.app.ui.activities.MyWebViewActivity;

public final class ReportMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final String url;

    public ReportMenuListener(final Object target, final String url, final int kind) {
        this.kind = kind;
        this.target = target;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (kind) {
            case 0:
                MyWebViewActivity main = (MyWebViewActivity) target;
                if (!TextUtils.isEmpty(url)) {
                    ActivityHelper.openUrl(main, url);
                }
                break;

            default:
                EntryDetailFragment edf = (EntryDetailFragment) target;
                if (!TextUtils.isEmpty(url)) {
                    String feedTitle = "", entryAuthor = "";

                    try {
                        // The feed link and author are filled only when url matches the fragment's
                        // entryUrl. Otherwise, or if reading them throws, both stay empty.
                        if (url.equals(edf.entryUrl)) {
                            feedTitle = edf.feedLink;
                            entryAuthor = edf.author;
                        }
                    } catch (Exception ignored) {
                    }

                    // Compared with BookmarkMenuListener, this passes feedLink where that class
                    // passes the title and author where it passes the thumbnail, with url again
                    // given twice.
                    Bundle bundle = ActivityHelper.buildEntryInfo(null, feedTitle, url, entryAuthor, url, edf.getString(R.string.scheme_my_app));
                    ReportDialogFragment dialog = ReportDialogFragment.newInstance(bundle);
                    // The child fragment manager ties the dialog to this fragment's lifecycle
                    // rather than the activity's.
                    dialog.show(edf.getChildFragmentManager(), dialog.getTag());
                }

                break;
        }

        return false;
    }
}
