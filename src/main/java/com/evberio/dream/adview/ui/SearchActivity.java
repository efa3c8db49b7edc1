/*
 * Shows the dream titles that contain the search text passed in the "search" extra, and opens the
 * chosen title. onCreate reads that text and looks up the views, then calls init(). init() runs
 * getKeyList() to fill searchs with the original title indexes of the matches. It then attaches an
 * adapter that reads titles through searchs. A tapped row turns its position back into a title
 * index and starts SearchContentActivity with that index in a Bundle.
 */
package com.evberio.dream.adview.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.data.MyData;
import com.evberio.util.ActivityTools;
import com.evberio.util.Tools;

import java.util.ArrayList;

public class SearchActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private Intent intent;
	private TextView title;
	private LinearLayout search, bottom_layout;
	private MenuUI menuUI;
	private EditText serch_edit;
	private ImageButton serch_button;
	private String searchKey;
	/**
	 * Positions in MyData.allDreamTitles of the matching titles, in ascending order; list row n
	 * shows the title at searchs.get(n).
	 */
	private ArrayList<Integer> searchs;
	/**
	 * Bundle key for the chosen title index; SearchContentActivity reads it back through this same
	 * constant.
	 */
	public static final String SEARCH_INDEX = "search_index";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.getTools().setNoTitleScreen(this);
		setContentView(R.layout.main_menu);
		intent = this.getIntent();
		if (intent != null) {
			searchKey = intent.getStringExtra("search");
		}
		search = findViewById(R.id.search);
		// The shared main_menu layout has a search bar, which this results screen hides.
		search.setVisibility(View.GONE);
		title = findViewById(R.id.title);
		listView = findViewById(R.id.dream_types);
		bottom_layout = findViewById(R.id.bottom);
		serch_button = findViewById(R.id.search_button);
		serch_edit = findViewById(R.id.search_edit);
		Tools.getTools().addAd(this, R.id.adLayout);
		// Must exist before init(), because getKeyList() clears and fills it and the adapter's
		// getCount reads its size.
		searchs = new ArrayList<Integer>();
		init();
		ActivityTools.getActivityTools().addApp(this);
	}

	private void init() {
		if (title != null) {
			title.setText(searchKey);
		}

		getKeyList();

		if (listView != null) {
			listView.setAdapter(new MyAdapter());
			listView.setOnItemClickListener(this);

		}
		if (bottom_layout != null) {
			menuUI = new MenuUI(this);
			bottom_layout.addView(menuUI.getMenuLayout());
		}

	}

	// Collects the indexes of all dream titles containing the search key
	private void getKeyList() {
		searchs.clear();
		for (int i = 0; i < MyData.allDreamTitles.size(); i++) {
			// A case-sensitive substring test: key "ab" matches "xaby" (indexOf gives 1) but not
			// "AB"; if titles 0, 3 and 7 match, searchs becomes [0, 3, 7].
			if (MyData.allDreamTitles.get(i).indexOf(searchKey) != -1) {
				searchs.add(i);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Maps the row back to the title index: with searchs [0, 3, 7], tapping row 1 sends 3.
		bundle.putInt(SEARCH_INDEX, searchs.get(position));
		Tools.getTools().goToUI(this, SearchContentActivity.class, bundle);

	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return searchs.size();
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
			View view = getLayoutInflater().inflate(R.layout.list_item, null);
			TextView text = view.findViewById(R.id.list_text);
			// The row text comes from the title list indirectly, through the index stored for this
			// row.
			text.setText(MyData.allDreamTitles.get(searchs.get(position)));
			return view;
		}

	}

}
