package feed.reader.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.d1_2;

import com.simulizitamutz.app.R;

import java.util.concurrent.Executors;

import ads.RemoteConfig;
import feed.reader.app.ui.activities.MainActivity;

/**
 * The launcher: fetches remote config (which fills the default categories and feeds) off the main
 * thread, then opens the main screen. With is_go_home (a restart) it goes straight home.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        InitTask initTask = new InitTask(this);
        if (getIntent().getBooleanExtra("is_go_home", false)) {
            initTask.openMain();
            return;
        }
        // The work of TaskRunnable's case 26, run here until the lead joins TaskRunnable.
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                initTask.initialize();
                if (!isFinishing()) {
                    runOnUiThread(new d1_2(initTask, 23));
                }
            } catch (Exception ignored) {
            }
        });
    }

    public static final class InitTask {
        public final SplashScreen activity;

        public InitTask(SplashScreen activity) {
            this.activity = activity;
        }

        public void initialize() {
            RemoteConfig.fetchRemoteConfig(activity.getApplicationContext());
        }

        public void openMain() {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
