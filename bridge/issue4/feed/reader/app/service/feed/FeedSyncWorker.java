package feed.reader.app.service.feed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

// Bridge for src/main/java's FeedSyncWorker, which waits for issue 5's FeedPeriodicSyncWorker: fetches nothing.
public class FeedSyncWorker extends Worker {
    public FeedSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
