/*
 * Menu click handler whose action depends on kind. Kind 0 treats target as a MyWebViewActivity and
 * shows a ReportDialogFragment for url with its report button hidden. Any other kind treats target
 * as an EntryDetailFragment and opens url in the in-app browser. An empty url does nothing, and
 * every path returns false, so the menu's default handling for the item still runs.
 */
package app.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.URLUtil;

import com.simulizitamutz.app.R;

import ads.ActivityHelper;

import app.feed.ui.EntryDetailFragment;
import app.ui.feed.ReportDialogFragment;

import feed.reader.app.ui.activities.MyWebViewActivity;

public final class BookmarkMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * The cast to the target type comes before the url check, so a target of the wrong type throws
     * ClassCastException on every click.
     */
    public final int kind;
    public final Object target;
    public final String url;

    public BookmarkMenuListener(final Object target, final String url, final int kind) {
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
                    String entryTitle = "", entryThumbnail = "";

                    try {
                        // Title and thumbnail are taken from the launch extras only when url
                        // equals their "b_url". Otherwise, or if reading the extras throws, both
                        // stay empty.
                        if (url.equals(main.extras.getString("b_url", ""))) {
                            entryTitle = main.extras.getString("title", "");
                            entryThumbnail = main.extras.getString("thumb_url", "");
                        }
                    } catch (Exception ignored) {
                    }

                    Bundle bundle = ActivityHelper.buildEntryInfo(null, entryTitle, url, entryThumbnail, url, main.getString(R.string.scheme_my_app));
                    bundle.putBoolean("show_report_button", false);
                    ReportDialogFragment dialog = ReportDialogFragment.newInstance(bundle);
                    dialog.show(main.getSupportFragmentManager(), dialog.getTag());
                }

                break;

            default:
                EntryDetailFragment edf = (EntryDetailFragment) target;
                if (!TextUtils.isEmpty(url)) {
                    // The title is guessed from the url path; for example, a url ending in
                    // /story.html gives story.html.
                    String entryTitle = URLUtil.guessFileName(url, null, null);
                    Bundle bundle = new Bundle();
                    // These are the same keys that kind 0 reads back from MyWebViewActivity
                    // extras.
                    bundle.putString("b_url", url);
                    bundle.putString("title", entryTitle);
                    ActivityHelper.openInAppBrowser(edf.requireActivity(), bundle);
                }

                break;
        }

        return false;
    }
}
