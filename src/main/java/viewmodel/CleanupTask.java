package viewmodel;

import core.AppComponent;

import feed.reader.app.db.AppDatabase;

public final class CleanupTask implements Runnable {
    public final int kind;
    public final Object obj;

    @Override
    public final void run() {
        // Kind 0 needs obj to be an AppComponent; any other kind needs one too, or the
        // cast throws.
        switch (this.kind) {
            case 0:
                ((AppComponent) this.obj).cancelWork();
                return;
            default:
                AppComponent controller = (AppComponent) this.obj;
                // Any exception from clear is caught, so it never reaches the executor thread.
                try {
                    ((AppDatabase) controller.database).cleanupDao().clear();
                } catch (Exception e) {

                }
                return;

        }
    }

    public CleanupTask(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }
}
