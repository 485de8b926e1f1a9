package feed.reader.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.simulizitamutz.app.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

import app.dispatch.TaskRunnable;
import feed.reader.app.MyApplication;
import feed.reader.app.SplashScreen;
import model.Entry;

/**
 * Opens a link from outside: a stored entry's URL in the detail screen, a YouTube URL in the
 * player, any other URL in the in-app or the external browser.
 */
public class DeepLinkActivity extends AppCompatActivity {
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        progressBar = findViewById(R.id.progressBar);
        handleIntent();
    }

    /** Looks the link up among the stored entries off the main thread, then resolves it. */
    public void handleIntent() {
        String url = getIntent().getDataString();
        if (TextUtils.isEmpty(url)) {
            handleError(this);
            return;
        }
        LinkResolver resolver = new LinkResolver(this, url);
        Executors.newSingleThreadExecutor().execute(() -> {
            Bundle entryBundle = null;
            try {
                Entry entry = ((MyApplication) getApplicationContext()).getRepository().getEntryByUrl(url);
                if (entry != null) {
                    entryBundle = new Bundle();
                    entryBundle.putInt("entry_id", entry.id);
                    entryBundle.putInt("feed_id", entry.feedId);
                    entryBundle.putString("post_id", entry.postId);
                    entryBundle.putString("title", entry.title);
                    entryBundle.putString("thumb_url", entry.thumbUrl);
                    entryBundle.putString("b_url", entry.url);
                    entryBundle.putBoolean("is_open_in_browser", entry.isOpenInBrowser == 1);
                }
            } catch (Exception ignored) {
            }
            Bundle found = entryBundle;
            runOnUiThread(new TaskRunnable(resolver, found, 28));
        });
    }

    /** A link that cannot be opened leads to the main screen. */
    public void handleError(Activity activity) {
        Intent intent = new Intent(activity, SplashScreen.class);
        intent.putExtra("is_go_home", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The link and its screen; TaskRunnable's case 28 opens what the link leads to. */
    public static final class LinkResolver {
        public final WeakReference<DeepLinkActivity> activityRef;
        public final String url;

        public LinkResolver(DeepLinkActivity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
        }
    }
}
