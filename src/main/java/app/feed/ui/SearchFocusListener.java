/*
 * Tracks focus on a search field. Kind 0 serves SearchFragment and any other kind serves
 * YoutubeSearchFragment. On every focus change the field's current text is copied into the
 * fragment's query. Only gaining focus also cancels that fragment's pending search.
 */
package app.feed.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.youtube.ui.YoutubeSearchFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int kind;

    public final Fragment fragment;

    public SearchFocusListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                Objects.requireNonNull(searchFragment);
                try {
                    // If searchView is still null or its query unreadable, the exception is
                    // swallowed and query keeps its previous value.
                    searchFragment.query = searchFragment.searchView.getQuery().toString();
                } catch (Exception e) {
                }
                // Losing focus, as happens after a submit clears focus, only saves the text and
                // leaves the new search running.
                if (hasFocus) {
                    searchFragment.viewModel.cancelWork();
                    break;
                }
                break;
            default:
                YoutubeSearchFragment youtubeSearchFragment = (YoutubeSearchFragment) this.fragment;
                Objects.requireNonNull(youtubeSearchFragment);
                try {
                    youtubeSearchFragment.query = youtubeSearchFragment.searchView.getQuery().toString();
                } catch (Exception e) {
                }
                if (hasFocus) {
                    youtubeSearchFragment.viewModel.cancelSearch();
                    break;
                }
                break;
        }
    }
}
