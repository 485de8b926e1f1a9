package session;

import viewstate.ViewState;

/*
 * A registered view under its id.
 */
public final class ViewEntry {
    public final String id;
    public final ViewState state;

    public ViewEntry(final String id, final ViewState state) {
        this.id = id;
        this.state = state;
    }
}
