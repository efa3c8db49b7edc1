/*
 * Checks the controls that screens share (home, help and exit), the back key on the menu, and the
 * ad views. Dialogs are read and pressed through Robolectric's record of the latest dialog. To let
 * the exit path run without ending the test JVM, a SecurityManager turns System.exit into an Exit
 * exception.
 */
package com.evberio.dream.adview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kyview.AdViewLayout;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends AppTest {
	/** Stands for the end of the process: System.exit throws it instead of ending the test JVM. */
	static class Exit extends SecurityException {
	}

	/**
	 * The main looper is idled after the click, so whatever the click posted, such as finishing
	 * screens, has run before the caller checks.
	 */
	private static AlertDialog press(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A button with an empty label is gone and can't be pressed.
		assertEquals(View.VISIBLE, dialog.getButton(button).getVisibility());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static String message() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void homeOpensMenuExceptOnMenu() {
		MainMenuActivity menu = startApp();
		menu.findViewById(R.id.home_button).performClick();
		// On the menu itself, home starts nothing, so the queue gives null.
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.findViewById(R.id.about_button).performClick();
		Activity about = next(menu);
		about.findViewById(R.id.home_button).performClick();
		assertTrue(next(about) instanceof MainMenuActivity);
	}

	@Test
	public void helpShowsTextAndCloses() {
		MainMenuActivity menu = startApp();
		menu.findViewById(R.id.help_button).performClick();
		assertTrue(message().startsWith("梦到底是什么？"));
		// The negative button closes the help dialog.
		assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
	}

	@Test
	public void exitCancelledKeepsScreens() {
		MainMenuActivity menu = startApp();
		menu.findViewById(R.id.exit_button).performClick();
		assertEquals("你确定要退出程序吗？", message());
		assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertFalse(menu.isFinishing());
	}

	@Test
	@SuppressWarnings("removal")
	public void exitConfirmedFinishesEveryScreenAndEndsProcess() {
		MainMenuActivity menu = startApp();
		Activity main = openCategory(menu, 0);
		main.findViewById(R.id.exit_button).performClick();
		boolean ended = false;
		// Installed only after the dialog is shown, so only the confirm press runs under it;
		// checkPermission allows everything, so only exit is blocked.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Exit extends SecurityException, the type System.exit throws when exit is denied,
				// so it propagates out of the click to the catch below.
				throw new Exit();
			}
		});
		try {
			press(DialogInterface.BUTTON_POSITIVE);
		} catch (Exit e) {
			ended = true;
		} finally {
			// Always removed here; otherwise exit would stay blocked for later tests in this JVM.
			System.setSecurityManager(null);
		}
		assertTrue(ended);
		// Both the menu and the category screen have finished by the time exit is called.
		assertTrue(menu.isFinishing() && main.isFinishing());
	}

	@Test
	public void backKeyOnMenuAsksToExit() {
		MainMenuActivity menu = startApp();
		// Calls onKeyDown directly instead of dispatching the key, so only the activity's own key
		// handling is tested.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("你确定要退出程序吗？", message());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void bannersAndInterstitial() {
		MainMenuActivity menu = startApp();
		// Each screen puts the banner in adLayout as its first child.
		assertTrue(((ViewGroup) menu.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdViewLayout);
		Activity main = openCategory(menu, 0);
		assertTrue(((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdViewLayout);
		// The app's interstitial listener logs under this tag, and with the ad SDK used here a
		// present event follows as soon as a ready ad is shown.
		assertTrue(ShadowLog.getLogsForTag("DomobSDKDemo").stream()
				.anyMatch(log -> log.msg.equals("onInterstitialAdPresent")));
	}
}
