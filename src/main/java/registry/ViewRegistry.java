package registry;

import java.util.ArrayList;
import java.util.List;

import session.ViewEntry;

/*
 * The registered view entries; instance is null until a registry is set up.
 */
public final class ViewRegistry {
    public static ViewRegistry instance;

    public final List<ViewEntry> entries = new ArrayList<>();

    public List<ViewEntry> getEntries() {
        return entries;
    }
}
