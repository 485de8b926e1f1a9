package feed.reader.app;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AppExecutors;
import core.AppComponent;

/**
 * The manifest's Application: holds the app component.
 */
public class MyApplication extends Application implements Configuration.Provider {
	private AppComponent appComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		FirebaseRemoteConfig.initialize(this);
		appComponent = new AppComponent(this, new AppExecutors());
		ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
	}

	public AppComponent getAppComponent() {
		return appComponent;
	}

	public AppComponent getRepository() {
		return appComponent;
	}

	// WorkManager starts on demand with this configuration; the app's own process runs the work.
	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
	}
}
