/*
 * Shows the dream entries of one category, with a row of category buttons and a search box. The
 * starting category comes from the "INDEX" extra. init parses that category's text from
 * MyData.meng_leisCotent into the shared static arrays MyData.dream_contens and
 * MyData.dream_titles. The list adapter here reads those arrays, and ContentActivity reads them by
 * position after a row is clicked. Clicking another category button changes type_index and reruns
 * init, which rebuilds the arrays and sets a new adapter. Non-empty search text is sent to
 * SearchActivity.
 */
package com.evberio.dream.adview.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evberio.data.MyData;
import com.evberio.util.ActivityTools;
import com.evberio.util.Tools;

/**
 * 梦类别列表项
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	private LinearLayout title_layout;// 标题
	private ListView listView;// 显示内容
	private MenuUI menuUI;// 菜单
	private LinearLayout bottom_layout;// 底部菜单
	private ImageButton serch_button;// 搜索
	private EditText serch_edit;// 编辑框
	/**
	 * One button per category, index-aligned with MyData.meng_leis.
	 */
	private Button[] title_buttons;
	/**
	 * Row count for the adapter, set by init from the number of parsed titles.
	 */
	private int list_lenght = 0;
	private int type_index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 无标题 */
		Tools.getTools().setNoTitleScreen(this);
		setContentView(R.layout.main);
		Tools.getTools().addAd(this, R.id.adLayout);
		Tools.getTools().addInterstitialAD(this, R.id.adLayout);
		title_layout = findViewById(R.id.title_list);
		listView = findViewById(R.id.meng_list);
		bottom_layout = findViewById(R.id.bottom);
		serch_button = findViewById(R.id.search_button);
		serch_edit = findViewById(R.id.search_edit);
		if (bottom_layout != null) {
			menuUI = new MenuUI(this);
			bottom_layout.addView(menuUI.getMenuLayout());
		}

		if (MyData.meng_leis != null) {
			title_buttons = new Button[MyData.meng_leis.length];
		}
		if (title_layout != null && title_buttons != null) {
			for (int i = 0; i < title_buttons.length; i++) {
				View view_button = getLayoutInflater().inflate(
						R.layout.title_button, null);
				title_buttons[i] = view_button
						.findViewById(R.id.item_button);
				title_buttons[i].setText(MyData.meng_leis[i]);
				// The button id is set to its category index, so the click handler can read that
				// index back with getId.
				title_buttons[i].setId(i);
				title_layout.addView(view_button);
			}
		}
		type_index = getIntent().getIntExtra("INDEX", 0);
		buttonAction();
		init();
		
		/** activity的工具加入当前activity */
		ActivityTools.getActivityTools().addApp(this);

	}

	private void init() {
		if (MyData.meng_leis != null) {
			// The old arrays are emptied and dropped before the category is parsed again. Both
			// arrays were built with the same length, so the loop over dream_titles also covers
			// dream_contens.
			if (MyData.dream_contens != null && MyData.dream_titles != null) {
				for(int i =0; i < MyData.dream_titles.length; i ++){
					MyData.dream_contens[i] = null;
					MyData.dream_titles[i] = null;
				}
				MyData.dream_contens = null;
				MyData.dream_titles = null;
			}
			String content = MyData.meng_leisCotent[type_index];
			// Everything up to and including the first full-width colon is cut off; if there is
			// none, indexOf gives -1, so the whole string is kept.
			content = content.substring(content.indexOf("：") + 1).trim();
			MyData.dream_contens = content.split("&");
			MyData.dream_titles = new String[MyData.dream_contens.length];
			// Each title is the text before the entry's first full-width colon. For example,
			// "Cat：A：one&B：two" becomes the entries "A：one" and "B：two" with the titles "A" and
			// "B".
			for (int i = 0; i < MyData.dream_titles.length; i++) {
				String temp = MyData.dream_contens[i].trim();
				MyData.dream_titles[i] = temp.substring(0,
						temp.indexOf("："));
			}
			list_lenght = MyData.dream_titles.length;
		}
		if (title_buttons != null) {
			for (int i = 0; i < title_buttons.length; i++) {
				// Only the button of the current category is marked selected.
				if (type_index == i) {
					title_buttons[type_index].setSelected(true);
				} else {
					title_buttons[i].setSelected(false);
				}
			}
		}
		// A new adapter is set each time, so the list picks up the rebuilt titles and count.
		listView.setAdapter(new MyAdapter());
		listView.setOnItemClickListener(this);
	}

	private void buttonAction() {
		serch_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = serch_edit.getText().toString();
				if (!content.equals("")) {
					Bundle bundle = new Bundle();
					bundle.putString("search", content);
					Tools.getTools().goToUI(MainActivity.this,
							SearchActivity.class, bundle);
				} else {
					Toast.makeText(MainActivity.this, "请输入要解的梦", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		if (title_buttons != null) {
			for (int i = 0; i < title_buttons.length; i++) {
				title_buttons[i].setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clicking the category already shown does nothing; any other button
						// rebuilds the list for that category.
						if (type_index != v.getId()) {
							type_index = v.getId();
							init();
						}
					}
				});
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle buntle = new Bundle();
		// The list position is passed as INDEX, and ContentActivity uses it to index the arrays
		// built by init.
		buntle.putInt("INDEX", position);
		Tools.getTools().goToUI(this, ContentActivity.class, buntle);
	}

	/**
	 * 适配器
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_lenght;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			View item = getLayoutInflater().inflate(R.layout.list_item, null);
			TextView text = item.findViewById(R.id.list_text);
			text.setText(MyData.dream_titles[pos]);
			return item;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Tools.showInterstitialAD is called on every resume, including right after onCreate.
		Tools.getTools().showInterstitialAD(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		menuUI = null;
	}
}
