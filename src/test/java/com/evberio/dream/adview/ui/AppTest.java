/*
 * Base for the app's Robolectric tests. Before each test it clears the app's static state and
 * points the app's version URL at a loopback HTTP server that serves a fresh temporary folder.
 * Helpers drive the UI as a user would: launch starts the launcher activity, startApp waits for
 * the welcome screen to finish and then builds the menu it started, and next builds whichever
 * activity a screen started last. Work posted to the main looper runs only when a helper idles the
 * looper, so waitFor and finishTasks alternate waiting with idling until background results have
 * reached the UI.
 */
package com.evberio.dream.adview.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.data.MyData;
import com.evberio.util.ActivityTools;
import com.evberio.util.Tools;
import com.mobile.net.FileTools;
import com.mobile.net.NetConstants;
import com.mobile.xml.PullXml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.UpdateServer;

/** Starts the app from its launcher as a phone does, with the update server's stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Files the server answers with; tests write files such as version.xml or an APK here before
	 * the app asks for them.
	 */
	protected File served;
	/**
	 * A new server is made in newProcess and stopped after each test, so no test reuses another
	 * test's port.
	 */
	protected UpdateServer server;

	/**
	 * Also called in the middle of a test to simulate a restart; the caller must stop the current
	 * server first, because this method makes a new one.
	 */
	@Before
	public void newProcess() throws Exception {
		// Robolectric keeps static fields from test to test; a new process starts without them.
		MyData.allDreams.clear();
		MyData.allDreamTitles.clear();
		// These fields are set to null, as they would be in a new process, so the app rebuilds
		// them on its next start.
		ActivityTools.appTools = null;
		Tools.tools = null;
		FileTools.sdCardPath = null;
		// The PullXml instance is kept and only its parsed version is dropped, so no version
		// answer from an earlier test remains.
		PullXml.getPullXml().mVersionData = null;
		served = folder.newFolder();
		server = new UpdateServer(served);
		// Every update check in the test now goes to the loopback server; version.xml exists only
		// if the test writes it, and any other request gets 404.
		NetConstants.versionURL = server.url("version.xml");
	}

	@After
	public void stopServer() {
		// JUnit runs this even when the test fails, so the port is released in every case.
		server.stop();
	}

	/** Starts the activity that the manifest names as launcher. */
	protected WelcomeActivity launch() {
		// The intent carries the launcher action and category, as a home screen would send them;
		// setup runs create, start and resume and makes the activity visible.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return (WelcomeActivity) Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
	}

	/** Launches the app and waits for the welcome screen to open the category menu. */
	protected MainMenuActivity startApp() {
		WelcomeActivity welcome = launch();
		// The welcome screen finishes itself once loading is done; until then the looper is idled
		// again and again so the background load can post its result.
		waitFor(welcome::isFinishing);
		// The cast throws ClassCastException if the welcome screen started anything other than the
		// menu.
		return (MainMenuActivity) next(welcome);
	}

	/** Taps a row of the category menu and shows the screen it opens. */
	protected static MainActivity openCategory(MainMenuActivity menu, int index) {
		tap((ListView) menu.findViewById(R.id.dream_types), index);
		return (MainActivity) next(menu);
	}

	/** Runs the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		// A 20-second limit, checked between polls, so a condition that never holds fails the test
		// instead of looping forever.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// Gives background threads time to make progress before the queued main-looper
				// work is run.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Runs everything posted to the main looper so far, such as an AsyncTask's
			// onPostExecute, which is not delivered until the looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the AsyncTasks queued so far, then delivers their results. */
	protected static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// AsyncTask.execute uses this serial executor by default, so the countdown runs only after
		// every task queued before it has finished its background work.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// The finished tasks posted their results to the main looper; idling delivers them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates and shows the activity that the given one started last. */
	protected static Activity next(Activity from) {
		// getNextStartedActivity also removes the intent from the queue, so each started screen is
		// built once; if nothing was started the intent is null and the next line throws
		// NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Builds the class named in the intent's component and passes it the intent, so the
			// new screen can read its extras.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Each row's text, in adapter order; every row view is created fresh by the adapter and must
	 * be a TextView, or the cast fails.
	 */
	protected static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return rows;
	}

	/**
	 * Creates the row view and calls the list's item-click listener with that position and id 0,
	 * as a tap would, without laying the list out.
	 */
	protected static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/**
	 * The view must be a TextView; Button and EditText pass the cast because they extend it.
	 */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
