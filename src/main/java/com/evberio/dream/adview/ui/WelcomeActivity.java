package com.evberio.dream.adview.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evberio.util.Tools;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends Activity {
	private ProgressDialog pressDialog;// 进度条对话框
	private boolean isRun = false;
	private MyThread thread;// 加载数据的线程
	public int welcomeTime;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.getTools().setNoTitleScreen(this);
		setContentView(R.layout.welcome);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The dialog stays up until the loading thread posts message 1.
		pressDialog = ProgressDialog.show(this, "请稍等", "正在加载数据请稍等.....");
		// Restarts the countdown each time the screen resumes, before the thread reads it.
		welcomeTime = 0;
		isRun = false;
		thread = new MyThread();
		thread.start();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the countdown loop, so leaving this screen does not open the main menu.
		isRun = true;
		// Ends this thread's countdown for good; the next resume starts a new thread.
		thread.interrupt();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	class MyThread extends Thread {
		// The dialog shown when this thread started; its message 1 dismisses it.
		private ProgressDialog dialog = pressDialog;

		@Override
		public void run() {
			try {
				Tools.getTools().getDreamContent(WelcomeActivity.this);
				handle.obtainMessage(1, dialog).sendToTarget();
				// Wait about one second before switching to the main menu
				while (!isRun) {
					Thread.sleep(100);
					welcomeTime++;
					if (welcomeTime >= 10) {
						// Sent once: setting isRun ends the loop.
						handle.sendEmptyMessage(8);
						isRun = true;

					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Created on the main thread, so dialog dismissal and navigation run there.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				((ProgressDialog) msg.obj).dismiss();
				break;
			case 8:
				Tools.getTools().goToUI(WelcomeActivity.this,
						MainMenuActivity.class, null);
				WelcomeActivity.this.finish();
				welcomeTime = 0;
				break;
			}

		}

	};
}
