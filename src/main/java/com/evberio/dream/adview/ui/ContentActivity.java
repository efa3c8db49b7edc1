/*
 * Shows the text of one dream entry as a list of lines. The entry is chosen by the "INDEX" extra,
 * which indexes MyData.dream_titles and MyData.dream_contens. MainActivity fills those shared
 * arrays for the chosen category, so this screen relies on that having run first. The entry text
 * is split on newlines, and the inner adapter turns each piece into one row.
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

/**
 * 介绍内容显示
 */
public class ContentActivity extends Activity {

	private TextView title;//标题
	private ListView listView;//显示内容
	private MenuUI menuUI;//菜单
	private LinearLayout bottom_layout;//底部菜单
	private Intent intent;
	private String[] contents;
	private ImageButton back_button;//返回键
	private int index ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 无标题 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.content);
		title = findViewById(R.id.title);
		listView = findViewById(R.id.dream_content);
		bottom_layout = findViewById(R.id.bottom);
		back_button = findViewById(R.id.bck_button);
		Tools.getTools().addAd(this, R.id.adLayout);
		intent = getIntent();
		init();
		/** activity的工具加入当前activity */
		ActivityTools.getActivityTools().addApp(this);
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}



	/**
	 * 初始化
	 */
	private void init() {
		// A missing extra falls back to 0, the first entry of the current category.
		index = intent.getIntExtra("INDEX", 0);
		if(title != null){
			title.setText(MyData.dream_titles[index]);
		}
		
		if(listView != null){
			listView.setAdapter(new MyAdapter());
		}
		if(bottom_layout != null){
			menuUI = new MenuUI(this);
			bottom_layout.addView(menuUI.getMenuLayout());
		}
		
		if(MyData.dream_contens != null){
			// For example, "a\nb\nc" yields three rows; if dream_contens is null, contents stays
			// null and the list shows no rows.
			contents = MyData.dream_contens[index].split("\n");
		}
		if(back_button != null){
			back_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
	/**
	 * 适配器
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is null-safe, so the adapter can exist before contents has been split.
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
		public View getView(int pos, View view, ViewGroup parent) {
			// A fresh row is inflated on every call; the recycled view argument is not used.
			View item = getLayoutInflater().inflate(R.layout.content_item, null);
			TextView text = item.findViewById(R.id.content_text);
			text.setText(contents[pos]);
			return item;
		}

	}
	
}
