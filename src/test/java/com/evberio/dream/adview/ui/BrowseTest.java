/*
 * Checks the browsing paths against the data the welcome screen loads: a category's tabs and title
 * list, a dream's content page, search across categories, a found dream's content, and the about
 * page. Every test starts from the launcher through AppTest's helpers and checks screens by the
 * text of their views. A back button passes when pressing it makes its screen finish.
 */
package com.evberio.dream.adview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {
	/**
	 * The tabs are the categories themselves, and each tab is the first child of a group inside
	 * title_list; after category 0 is opened, tab 1 reads 动物.
	 */
	private static Button tab(Activity main, int index) {
		return (Button) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.title_list)).getChildAt(index)).getChildAt(0);
	}

	/**
	 * Types the word and presses search; it returns null when nothing was started, as with an
	 * empty box, so the caller can check the toast instead.
	 */
	private static Activity search(Activity from, String word) {
		((EditText) from.findViewById(R.id.search_edit)).setText(word);
		from.findViewById(R.id.search_button).performClick();
		return shadowOf(from).peekNextStartedActivity() == null ? null : next(from);
	}

	@Test
	public void categoryShowsTabsAndTitles() {
		MainActivity main = openCategory(startApp(), 0);
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.title_list)).getChildCount());
		assertEquals("动物", tab(main, 1).getText().toString());
		assertTrue(tab(main, 0).isSelected());
		ListView list = main.findViewById(R.id.meng_list);
		assertEquals(Arrays.asList("梦见母亲", "梦见朋友", "梦见老师"), rows(list));

		// Clicking a tab replaces the rows of the same list and moves the selection; no new screen
		// is started.
		tab(main, 2).performClick();
		assertTrue(tab(main, 2).isSelected() && !tab(main, 0).isSelected());
		assertEquals(Arrays.asList("梦见下雨", "梦见洪水", "梦见大海"), rows(list));

		tap(list, 1);
		// The extra is the row's position within the tab being shown, here row 1 of category 2;
		// reading it also removes the intent, so the content screen is not built.
		assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("INDEX", -1));
	}

	@Test
	public void dreamShowsTitleAndLines() {
		MainActivity main = openCategory(startApp(), 2);
		tap((ListView) main.findViewById(R.id.meng_list), 1);
		Activity content = next(main);
		assertTrue(content instanceof ContentActivity);
		assertEquals("梦见洪水", text(content, R.id.title));
		ListView lines = content.findViewById(R.id.dream_content);
		// The content list has two rows, and row 1 holds the explanation.
		assertEquals(2, lines.getAdapter().getCount());
		assertEquals("梦见洪水涌来，提醒注意情绪起伏。", rows(lines).get(1));

		content.findViewById(R.id.bck_button).performClick();
		assertTrue(content.isFinishing());
	}

	@Test
	public void searchFindsTitlesOfEveryCategory() {
		MainMenuActivity menu = startApp();
		Activity found = search(menu, "水");
		assertTrue(found instanceof SearchActivity);
		assertEquals("水", text(found, R.id.title));
		// The results screen hides its own search box.
		assertEquals(View.GONE, found.findViewById(R.id.search).getVisibility());
		// Search covers the titles of every category: 水 matches 梦见水中的鱼 under 动物 and 梦见洪水 under 自然,
		// in this order.
		assertEquals(Arrays.asList("梦见水中的鱼", "梦见洪水"), rows((ListView) found.findViewById(R.id.dream_types)));

		// Searching from a category screen is not limited to that category: from 人物, 猫 finds the
		// 动物 title.
		found = search(openCategory(menu, 0), "猫");
		assertEquals(Collections.singletonList("梦见猫"), rows((ListView) found.findViewById(R.id.dream_types)));
	}

	@Test
	public void searchWithEmptyBoxOrUnknownWord() {
		MainMenuActivity menu = startApp();
		// An empty box starts nothing and shows a toast instead.
		assertNull(search(menu, ""));
		assertEquals("请输入要解的梦", ShadowToast.getTextOfLatestToast());

		Activity found = search(menu, "飞机");
		// An unknown word still opens the results screen, with an empty list.
		assertEquals(0, ((ListView) found.findViewById(R.id.dream_types)).getAdapter().getCount());
	}

	@Test
	public void foundDreamShowsTitleAndLines() {
		Activity found = search(startApp(), "水");
		// Row 1 of the 水 results is 梦见洪水, the same dream the test above reaches through 自然.
		tap((ListView) found.findViewById(R.id.dream_types), 1);
		Activity content = next(found);
		assertTrue(content instanceof SearchContentActivity);
		assertEquals("梦见洪水", text(content, R.id.title));
		assertEquals("梦见洪水涌来，提醒注意情绪起伏。", rows((ListView) content.findViewById(R.id.dream_content)).get(1));

		content.findViewById(R.id.bck_button).performClick();
		assertTrue(content.isFinishing());
	}

	@Test
	public void aboutShowsAboutText() {
		MainMenuActivity menu = startApp();
		menu.findViewById(R.id.about_button).performClick();
		Activity about = next(menu);
		assertTrue(about instanceof AboutActivity);
		assertEquals("关于", text(about, R.id.title));
		assertEquals("本软件收录常见梦境的解释，仅供娱乐参考。\n数据随软件一同发布，无需联网即可查阅。", text(about, R.id.about_text));

		about.findViewById(R.id.bck_button).performClick();
		assertTrue(about.isFinishing());
	}
}
