package com.evberio.dream.adview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ListView;

import com.evberio.data.MyData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {
	@Test
	public void welcomeLoadsDataThenOpensMenu() {
		WelcomeActivity welcome = launch();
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
	public void menuListsCategoriesAndOpensOne() {
		MainMenuActivity menu = startApp();
		assertEquals("周公解梦", text(menu, R.id.title));
		ListView types = menu.findViewById(R.id.dream_types);
		assertEquals(Arrays.asList("人物", "动物", "自然"), rows(types));

		tap(types, 1);
		Activity main = next(menu);
		assertTrue(main instanceof MainActivity);
		assertEquals(Arrays.asList("梦见猫", "梦见水中的鱼"), rows((ListView) main.findViewById(R.id.meng_list)));
	}
}
