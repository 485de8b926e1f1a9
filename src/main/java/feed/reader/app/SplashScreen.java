package feed.reader.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.simulizitamutz.app.R;

import java.util.concurrent.Executors;

import ads.RemoteConfig;
import app.dispatch.TaskRunnable;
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
        // TaskRunnable case 26: initialize off the main thread, then TargetRunnable kind 23 opens the main screen.
        Executors.newSingleThreadExecutor().execute(new TaskRunnable(initTask, this, 26));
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
