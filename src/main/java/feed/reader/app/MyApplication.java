package feed.reader.app;

import android.app.Application;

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
	}

	public AppComponent getAppComponent() {
		return appComponent;
	}

	public AppComponent getRepository() {
		return appComponent;
	}

	// WorkManager starts on first use with this configuration.
	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().build();
	}
}
