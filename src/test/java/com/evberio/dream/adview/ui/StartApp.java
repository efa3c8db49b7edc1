/*
 * Runs as a test only to print the menu title and each category row, indented, to standard output;
 * it asserts nothing beyond what startApp already checks.
 */
package com.evberio.dream.adview.ui;

import android.widget.ListView;

import org.junit.Test;

/** The README's start command: launches the app and prints the category menu it opens. */
public class StartApp extends AppTest {
	@Test
	public void start() {
		MainMenuActivity menu = startApp();
		System.out.println(text(menu, R.id.title));
		for (String row : rows((ListView) menu.findViewById(R.id.dream_types))) {
			System.out.println("  " + row);
		}
	}
}
