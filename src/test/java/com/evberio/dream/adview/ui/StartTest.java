/*
 * Checks the start path. The welcome screen shows a wait dialog, loads the bundled dream data into
 * MyData, closes the dialog and opens the menu once, even if it is paused and resumed during the
 * load. The menu then lists the categories and opens the one that is tapped.
 */
package com.evberio.dream.adview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.ListView;

import com.evberio.data.MyData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {
	@Test
	public void welcomeLoadsDataThenOpensMenu() {
		WelcomeActivity welcome = launch();
		// The wait dialog is already showing when setup returns, before the load has finished.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		assertEquals("请稍等", shadowOf(wait).getTitle());

		waitFor(welcome::isFinishing);
		assertFalse(wait.isShowing());
		assertEquals(Arrays.asList("人物", "动物", "自然"), Arrays.asList(MyData.meng_leis));
		assertTrue(MyData.about.startsWith("本软件收录常见梦境的解释"));
		assertTrue(next(welcome) instanceof MainMenuActivity);
	}

	@Test
	public void returningDuringLoadLoadsOnceAndOpensMenuOnce() throws InterruptedException {
		// Built without the launcher intent, unlike launch(); pausing and then resuming mimics
		// leaving the app and returning while the data is still loading.
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		Dialog first = ShadowDialog.getLatestDialog();
		controller.pause().resume();
		WelcomeActivity welcome = controller.get();
		waitFor(welcome::isFinishing);
		// The extra wait and a final idle give a second load or a second start, if one was queued,
		// time to appear before the checks run.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(first.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// 3 + 2 + 3 = 8 titles across 人物, 动物 and 自然, which is what one load gives.
		assertEquals(8, MyData.allDreamTitles.size());
		assertNotNull(shadowOf(welcome).getNextStartedActivity());
		// The queue is empty after one item is removed, so the menu was started exactly once.
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void menuListsCategoriesAndOpensOne() {
		MainMenuActivity menu = startApp();
		assertEquals("周公解梦", text(menu, R.id.title));
		ListView types = menu.findViewById(R.id.dream_types);
		assertEquals(Arrays.asList("人物", "动物", "自然"), rows(types));

		tap(types, 1);
		Activity main = next(menu);
		assertTrue(main instanceof MainActivity);
		// Category 1 is 动物, which has two titles.
		assertEquals(Arrays.asList("梦见猫", "梦见水中的鱼"), rows((ListView) main.findViewById(R.id.meng_list)));
	}
}
