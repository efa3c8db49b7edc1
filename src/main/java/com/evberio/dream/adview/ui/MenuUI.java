/*
 * Builds the shared bottom menu used by each screen. The constructor inflates menu_item and finds
 * the home, about, help and exit buttons, then attaches their listeners, so init must run before
 * action. Home opens MainMenuActivity and about opens AboutActivity, while help and exit defer to
 * Tools with the owning activity.
 */
package com.evberio.dream.adview.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evberio.util.Tools;

/**
 * 菜单
 */
public class MenuUI {

	private LinearLayout menuLayout;
	private Activity context;
	private ImageButton home_button;
	private ImageButton about_button;
	private ImageButton help_button;
	private ImageButton exit_button;
	public MenuUI(Activity context){
		this.context = context;
		init();
		action();
	}
	public void init() {
		menuLayout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.menu_item, null);
		home_button = menuLayout.findViewById(R.id.home_button);
		about_button = menuLayout.findViewById(R.id.about_button);
		help_button = menuLayout.findViewById(R.id.help_button);
		exit_button = menuLayout.findViewById(R.id.exit_button);
	}
	public void action(){
		home_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Home does nothing when the owning activity's class name contains
				// "MainMenuActivity", so the menu screen does not reopen itself.
				if(context.getClass().getName().indexOf("MainMenuActivity") == -1){
					Tools.getTools().goToUI(context, MainMenuActivity.class, null);
				}
			}
		});
		about_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tools.getTools().goToUI(context, AboutActivity.class, null);
			}
		});
		help_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tools.getTools().help(context);
			}
		});
		exit_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tools.getTools().exitApp(context);
			}
		});
	}
	public LinearLayout getMenuLayout() {
		return menuLayout;
	}
	/**
	 * This only swaps the layout returned by getMenuLayout; the button fields and their listeners
	 * still belong to the layout inflated in init.
	 */
	public void setMenuLayout(LinearLayout menuLayout) {
		this.menuLayout = menuLayout;
	}
	
}
