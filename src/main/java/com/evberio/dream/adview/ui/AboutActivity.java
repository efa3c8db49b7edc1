/*
 * Shows the about screen. It fills the title, the about text from MyData.about and the shared
 * bottom menu from MenuUI, adds an ad into adLayout, and closes itself when the back button is
 * pressed. onCreate binds the views, then init fills them, skipping any view the layout lacks.
 */
package com.evberio.dream.adview.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberio.data.MyData;
import com.evberio.util.ActivityTools;
import com.evberio.util.Tools;

/**
 * 关于
 */
public class AboutActivity extends Activity {

	private TextView title;//标题
	private LinearLayout bottom_layout;//底部菜单
	
	private MenuUI menuUI;//菜单
	private ImageButton back_button;//返回键
	private TextView about_text;//关于
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 无标题 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested first because Android rejects window feature requests
		// once content has been set.
		setContentView(R.layout.about);
		title = findViewById(R.id.title);
		bottom_layout = findViewById(R.id.bottom);
		about_text = findViewById(R.id.about_text);
		back_button = findViewById(R.id.bck_button);
		Tools.getTools().addAd(this, R.id.adLayout);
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
		if (title != null) {
			title.setText("关于");
		}
		if (bottom_layout != null) {
			// Each screen builds its own MenuUI and appends that menu's layout to its bottom
			// container.
			menuUI = new MenuUI(this);
			bottom_layout.addView(menuUI.getMenuLayout());
		}
		if(about_text != null){
			about_text.setText(MyData.about);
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
}
