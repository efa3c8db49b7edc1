/*
 * Checks the update path that the menu starts. A newer APK already in external storage opens the
 * installer. A newer version on the server over Wi-Fi is offered, downloaded and installed.
 * Nothing is offered when the server is down, when the version is not newer, or when the network
 * is mobile. Each test arranges storage, network and served files before startApp so the check
 * sees them, and two tests call the HTTP and file helpers directly.
 */
package com.evberio.dream.adview.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import com.mobile.net.FileTools;
import com.mobile.net.HttpNet;
import com.mobile.net.Progress;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppTest {
	/** The app built with versionCode 2; the manifest's is 1. */
	private static final File NEWER_APK = new File("target/update.apk");
	/**
	 * The place where the app keeps a downloaded APK: apks/<apkName>.apk under external storage.
	 */
	private File cached;

	@Before
	public void storage() {
		// Storage must be mounted so the app can look for an APK there and save one.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		cached = new File(Environment.getExternalStorageDirectory(), "apks/" + FileTools.apkName + ".apk");
	}

	private void serveVersion(int version) throws Exception {
		// The newer build is always served, whatever version the XML states, so only the XML's
		// number differs between cases.
		Files.copy(NEWER_APK.toPath(), new File(served, "new.apk").toPath());
		// The XML gives a version number and a loopback URL for the APK; for example, version 2
		// against the manifest's 1 is newer.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><info><version>" + version
				+ "</version><url>" + server.url("new.apk") + "</url></info>";
		Files.write(new File(served, "version.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void network(int type) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// The connection is reported as connected and available; only its type changes between
		// tests.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The dialog that offers the new version, if one was shown. */
	private static AlertDialog asked() {
		// Searches every dialog that was shown, not only the latest, because a progress dialog or
		// another dialog may come after the offer.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
					&& shadowOf((AlertDialog) dialog).getMessage().toString().startsWith("发现新版本")) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	/** Starts the app and lets its update check finish. */
	private void assertStartAsksNothing() throws InterruptedException {
		startApp();
		// Waits for the version fetch queued at start, so a missing dialog means none was offered,
		// not that one is still on its way.
		finishTasks();
		assertNull(asked());
	}

	private static void assertInstaller(Intent intent, File apk) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// The path of the data URI must be the absolute path of the cached file.
		assertEquals(apk.getAbsolutePath(), intent.getData().getPath());
	}

	@Test
	public void cachedNewerApkOpensInstaller() throws Exception {
		cached.getParentFile().mkdirs();
		Files.copy(NEWER_APK.toPath(), cached.toPath());
		MainMenuActivity menu = startApp();
		// With nothing served and no network set, the cached APK alone starts the installer.
		assertInstaller(shadowOf(menu).getNextStartedActivity(), cached);
	}

	@Test
	public void newerVersionOnWifiDownloadsAndInstalls() throws Exception {
		serveVersion(2);
		network(ConnectivityManager.TYPE_WIFI);
		MainMenuActivity menu = startApp();
		waitFor(() -> asked() != null);
		// The download choice is the offer's negative button; VISIBLE means it has a non-empty
		// label.
		View download = asked().getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, download.getVisibility());

		download.performClick();
		// The download runs in the background; this waits until the installer has been started.
		waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		assertInstaller(shadowOf(menu).getNextStartedActivity(), cached);
		// The saved file matches the served one byte for byte.
		assertArrayEquals(Files.readAllBytes(NEWER_APK.toPath()), Files.readAllBytes(cached.toPath()));
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		// The shared progress dialog is closed by the time the installer starts.
		assertFalse(Progress.progressDialog.isShowing());
	}

	@Test
	public void noDialogWhenServerDownVersionNotNewerOrNoWifi() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// With the server stopped, the version request fails, and the start must still offer
		// nothing.
		server.stop();
		assertStartAsksNothing();

		server.stop();
		// Each case stops the current server and calls newProcess, giving a second and a third
		// start in the same test, each with fresh state and a new server.
		newProcess();
		serveVersion(1);
		assertStartAsksNothing();

		server.stop();
		newProcess();
		serveVersion(2);
		network(ConnectivityManager.TYPE_MOBILE);
		assertStartAsksNothing();
	}

	@Test
	public void netCallsReadWhatTheServerServes() throws Exception {
		Files.write(new File(served, "body.txt").toPath(), "梦见大海".getBytes(StandardCharsets.UTF_8));
		HttpNet net = HttpNet.getHttpNet(RuntimeEnvironment.getApplication());
		// getString reads the content up to net.allSize, and the UTF-8 text comes back unchanged;
		// a good answer sets isNetOK.
		assertEquals("梦见大海", net.getString(net.getNetContent(server.url("body.txt"), "GET"), net.allSize));
		assertTrue(net.isNetOK);
		// getXmlString does both steps in one call; the server answers POST as it does GET.
		assertEquals("梦见大海", net.getXmlString(server.url("body.txt"), "POST"));

		// A 404 gives null and clears isNetOK, and getXmlString then gives null too.
		assertNull(net.getNetContent(server.url("none.txt"), "GET"));
		assertFalse(net.isNetOK);
		assertNull(net.getXmlString(server.url("none.txt"), "POST"));
	}

	@Test
	public void fileCalls() {
		String dir = folder.getRoot() + "/apks/";
		byte[] first = {1, 2, 3};
		// The apks folder does not exist yet, so createFile must create it and report success.
		assertTrue(FileTools.createFile(dir, "a.tmp"));
		FileTools.writeFile(dir + "a.tmp", first);
		// The second write does not replace the first: the file still reads 1, 2, 3.
		FileTools.writeFile(dir + "a.tmp", new byte[] {9});
		assertArrayEquals(first, FileTools.readFile(dir + "a.tmp"));

		// changeFileName turns a.tmp into a.apk: the .tmp path is gone, and a.apk exists to be
		// deleted.
		assertTrue(FileTools.changeFileName(dir + "a.tmp"));
		assertFalse(FileTools.isExists(dir + "a.tmp"));
		assertTrue(FileTools.delectFile(dir + "a.apk"));
		assertFalse(FileTools.isExists(dir + "a.apk"));
		// Deleting a file that no longer exists returns false.
		assertFalse(FileTools.delectFile(dir + "a.apk"));
	}
}
