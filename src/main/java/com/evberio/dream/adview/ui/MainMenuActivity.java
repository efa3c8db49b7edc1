/*
 * Opens as the category menu. The list shows each name in MyData.meng_leis, and clicking a row
 * opens MainActivity with the row position as "INDEX", which MainActivity uses as its category
 * index. A search box sends non-empty text to SearchActivity under the SEATCHNAME key. onCreate
 * binds the views, runs init, registers with ActivityTools, attaches the search listener and
 * finally calls Tools.update. The back key is routed to Tools.exitApp.
 */
package com.evberio.dream.adview.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
 * 菜单
 */
public class MainMenuActivity extends Activity implements AdapterView.OnItemClickListener {
	/** 搜索标记 */
	public final static String SEATCHNAME = "search";
	private TextView title;// 标题
	private ListView listView;// 显示内容
	private MenuUI menuUI;// 菜单
	private LinearLayout bottom_layout;// 底部菜单
	private ImageButton serch_button;// 搜索
	private EditText serch_edit;// 编辑框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 无标题 */
		Tools.getTools().setNoTitleScreen(this);
		setContentView(R.layout.main_menu);
		title = findViewById(R.id.title);
		listView = findViewById(R.id.dream_types);
		bottom_layout = findViewById(R.id.bottom);
		serch_button = findViewById(R.id.search_button);
		serch_edit = findViewById(R.id.search_edit);
		Tools.getTools().addAd(this, R.id.adLayout);
		init();
		/** activity的工具加入当前activity */
		ActivityTools.getActivityTools().addApp(this);
		// action uses serch_button without a null check, so the main_menu layout must contain
		// search_button.
		action();
		Tools.getTools().update(this);

	}

	/**
	 * 初始化
	 */
	private void init() {
		if (title != null) {
			title.setText(getResources().getString(R.string.app_name));
		}

		if (listView != null) {
			listView.setAdapter(new MyAdapter());
			listView.setOnItemClickListener(this);
		}
		if (bottom_layout != null) {
			menuUI = new MenuUI(this);
			bottom_layout.addView(menuUI.getMenuLayout());
		}
	}

	public void action() {
		serch_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = serch_edit.getText().toString();
				if (!content.equals("")) {
					Bundle bundle = new Bundle();
					// MainActivity puts its search text under the literal "search", the same value
					// as this key.
					bundle.putString(SEATCHNAME, content);
					Tools.getTools().goToUI(MainMenuActivity.this,
							SearchActivity.class, bundle);
				} else {
					// Empty input shows a long toast instead of opening the search.
					Toast.makeText(MainMenuActivity.this, "请输入要解的梦",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// With no category data, the list is simply empty.
			return MyData.meng_leis == null ? 0 : MyData.meng_leis.length;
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
			text.setText(MyData.meng_leis[pos]);
			return item;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle buntle = new Bundle();
		buntle.putInt("INDEX", position);
		Tools.getTools().goToUI(this, MainActivity.class, buntle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls exitApp instead of the default back handling, and other keys go to the
		// superclass. The method returns false in both cases, without passing on the superclass
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tools.getTools().exitApp(this);
		} else {
			super.onKeyDown(keyCode, event);
		}
		return false;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		menuUI = null;
	}

}
