/*
 * Exercises AppInitializer, which creates androidx.startup Initializer components on demand, using
 * small initializers that log their creation into a shared list. The tests cover three things.
 * First, discovery from manifest-style metadata creates dependencies before their dependents, and
 * a second request returns the cached result. Second, two threads asking for one component at the
 * same moment get a single create. Third, a self-dependency is reported as a StartupException.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
	/**
	 * Shared by all initializers and cleared before each test. Slow adds to it under a lock
	 * because two threads can reach it at once.
	 */
	static final List<String> created = new ArrayList<>();

	public static final class Base implements Initializer<String> {
		@Override
		public String create(Context context) {
			created.add("base");
			return "base";
		}

		@Override
		public List<Class<? extends Initializer<?>>> dependencies() {
			return Collections.emptyList();
		}
	}

	/**
	 * Depends on Base, so creating Top must create Base first.
	 */
	public static final class Top implements Initializer<String> {
		@Override
		public String create(Context context) {
			created.add("top");
			return "top";
		}

		@Override
		public List<Class<? extends Initializer<?>>> dependencies() {
			return Collections.singletonList(Base.class);
		}
	}

	/**
	 * Lists itself as its own dependency, which is the shortest possible cycle.
	 */
	public static final class Loop implements Initializer<String> {
		@Override
		public String create(Context context) {
			return "loop";
		}

		@Override
		public List<Class<? extends Initializer<?>>> dependencies() {
			return Collections.singletonList(Loop.class);
		}
	}

	public static final class Slow implements Initializer<String> {
		/**
		 * Each caller counts down and then waits for the other. If create ran twice, both threads
		 * would record slow.
		 */
		static final CountDownLatch bothIn = new CountDownLatch(2);

		@Override
		public String create(Context context) {
			synchronized (created) {
				created.add("slow");
			}
			bothIn.countDown();
			try {
				// The time limit matters because with one creator only one countDown ever happens,
				// and an untimed await would hang.
				bothIn.await(500, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return "slow";
		}

		@Override
		public List<Class<? extends Initializer<?>>> dependencies() {
			return Collections.emptyList();
		}
	}

	@Before
	public void clear() {
		created.clear();
	}

	@Test
	public void discoveredComponentsAreCreatedDependenciesFirstAndOnce() {
		Context context = RuntimeEnvironment.getApplication();
		AppInitializer initializer = new AppInitializer(context);
		Bundle metadata = new Bundle();
		// Only entries whose value equals the androidx_startup string are discovered. Base has a
		// different value, yet it is still created first as Top's dependency.
		metadata.putString(Top.class.getName(), context.getString(androidx.startup.R.string.androidx_startup));
		metadata.putString(Base.class.getName(), "something else");

		initializer.discoverAndInitialize(metadata);
		// Asking again returns the cached value without a second create, as the created list
		// shows.
		String again = initializer.initializeComponent(Top.class, new HashSet<>());

		assertEquals(List.of("base", "top"), created);
		assertEquals("top", again);
		assertSame(context, initializer.appContext);
	}

	@Test
	public void twoThreadsAskingForOneComponentGetItCreatedOnce() throws Exception {
		AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
		// Both threads request Slow at the same time, each with its own fresh set of components
		// being initialized.
		Thread other = new Thread(() -> initializer.initializeComponent(Slow.class, new HashSet<>()));
		other.start();
		initializer.initializeComponent(Slow.class, new HashSet<>());
		other.join();
		assertEquals(List.of("slow"), created);
	}

	@Test
	public void aCycleIsReported() {
		AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
		try {
			initializer.initializeComponent(Loop.class, new HashSet<>());
			fail();
		} catch (StartupException expected) {
			// The cycle error comes wrapped: the StartupException's cause carries the Cycle
			// detected message.
			assertTrue(expected.getCause().getMessage().contains("Cycle detected"));
		}
	}
}
