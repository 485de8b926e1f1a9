package searchui;

import app.feed.ui.SearchFragment;
import core.AppComponent;
import model.Entry;

// Bridge for searchui.ResultRunnable (issue 7 writes it): only the constructor DispatchRunnable calls.
public final class ResultRunnable implements Runnable {
    public ResultRunnable(SearchFragment fragment, int categoryId, Entry entry, AppComponent repository) {
    }

    @Override
    public void run() {
    }
}
