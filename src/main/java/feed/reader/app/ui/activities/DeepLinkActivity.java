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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.ActivityHelper;
import ads.RemoteConfig;
import feed.reader.app.MyApplication;
import feed.reader.app.SplashScreen;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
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
            runOnUiThread(() -> resolver.resolve(found));
        });
    }

    /** A link that cannot be opened leads to the main screen. */
    public void handleError(Activity activity) {
        Intent intent = new Intent(activity, SplashScreen.class);
        intent.putExtra("is_go_home", true);
        activity.startActivity(intent);
        activity.finish();
    }

    public static final class LinkResolver {
        public final WeakReference<DeepLinkActivity> activityRef;
        public final String url;

        public LinkResolver(DeepLinkActivity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
        }

        // The work of TaskRunnable's case 28, run here until the lead joins TaskRunnable.
        public void resolve(Bundle entryBundle) {
            DeepLinkActivity deepLinkActivity = activityRef.get();
            if (deepLinkActivity == null || deepLinkActivity.isFinishing()) {
                return;
            }
            if (deepLinkActivity.progressBar != null) {
                deepLinkActivity.progressBar.setVisibility(View.GONE);
            }
            try {
                if (entryBundle != null && !entryBundle.isEmpty()) {
                    Intent detailIntent = new Intent();
                    detailIntent.putExtra("i_bundle", entryBundle);
                    detailIntent.putExtra("is_go_home", true);
                    detailIntent.putExtra("is_single_layout", true);
                    detailIntent.setClass(deepLinkActivity, EntryDetailActivity.class);
                    deepLinkActivity.startActivity(detailIntent);
                    deepLinkActivity.finish();
                } else if (ActivityHelper.isYoutubeUrl(url)) {
                    String videoId = "";
                    Matcher matcher = Pattern.compile("^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*", 2).matcher(url);
                    if (matcher.matches()) {
                        String group = matcher.group(7);
                        videoId = group == null || group.trim().length() != 11 ? ActivityHelper.extractVideoId(url) : group.trim();
                    }
                    Bundle videoBundle = new Bundle();
                    videoBundle.putString("videoId", videoId);
                    ActivityHelper.openVideoPlayer(deepLinkActivity, videoBundle);
                } else if (RemoteConfig.isUseCustomWebview()) {
                    Bundle browserBundle = new Bundle();
                    browserBundle.putString("b_url", url);
                    ActivityHelper.openInAppBrowser(deepLinkActivity, browserBundle);
                } else {
                    ActivityHelper.openInExternalBrowser(deepLinkActivity, url);
                }
            } catch (Exception ignored) {
                deepLinkActivity.handleError(deepLinkActivity);
            }
        }
    }
}
