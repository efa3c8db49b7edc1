/*
 * Shows one dream entry, split into lines. It uses the title index sent by SearchActivity under
 * SEARCH_INDEX and shows the title at that index. MyData.allDreams is read at the same index, so
 * the two lists must line up entry for entry. The entry is split on newlines into contents, and
 * the adapter shows one row per line. The back button closes this screen.
 */
package com.evberio.dream.adview.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.data.MyData;
import com.evberio.util.ActivityTools;
import com.evberio.util.Tools;

public class SearchContentActivity extends Activity {
	private TextView title;
	private LinearLayout bottom_layout;
	private MenuUI menuUI;
	private ImageButton back_button;
	private Intent intent;
	private int index;
	private String[] contents;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.content);
		title = findViewById(R.id.title);
		listView = findViewById(R.id.dream_content);
		bottom_layout = findViewById(R.id.bottom);

		back_button = findViewById(R.id.bck_button);
		Tools.getTools().addAd(this, R.id.adLayout);
		intent = getIntent();
		init();
		ActivityTools.getActivityTools().addApp(this);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void init() {
		// Falls back to 0, the first title, when the extra is missing.
		index = intent.getIntExtra(SearchActivity.SEARCH_INDEX, 0);
		if (title != null) {
			title.setText(MyData.allDreamTitles.get(index));
		}
		if (bottom_layout != null) {
			menuUI = new MenuUI(this);
			bottom_layout.addView(menuUI.getMenuLayout());
		}
		// Runs before the adapter is attached, because getCount reads contents. For example, text
		// "a\nb\nc" gives three rows.
		contents = MyData.allDreams.get(index).split("\n");

		if (listView != null) {
			listView.setAdapter(new MyAdapter());

		}

		if (back_button != null) {
			back_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SearchContentActivity.this.finish();

				}
			});
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Treats a missing array as zero rows instead of failing.
			return contents == null ? 0 : contents.length;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.content_item, null);
			TextView text = view.findViewById(R.id.content_text);
			// The position always lies within contents, because getCount limits it to
			// contents.length.
			text.setText(contents[position]);
			return view;
		}

	}
}
