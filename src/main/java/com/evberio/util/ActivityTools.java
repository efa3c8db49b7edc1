/*
 * Keeps one lazily created instance that holds every Activity registered through addApp. clear()
 * calls finish() on each non-null entry, then ends the process with System.exit(0).
 */
package com.evberio.util;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityTools {
	private ActivityTools() {
	}

	public static ActivityTools appTools;

	public static ActivityTools getActivityTools() {
		if (appTools == null) {
			appTools = new ActivityTools();
		}
		return appTools;
	}

	private ArrayList< Activity > appList = new ArrayList< Activity >();

	public void addApp( Activity app ) {
		appList.add( app );
	}

	/**
	 * Removes the first entry equal to app, if any, so clear() no longer finishes that activity.
	 */
	public void delectApp( Activity app ) {
		appList.remove( app );
	}

	public void clear() {
		if ( appList != null ) {
			for ( int i = 0; i < appList.size(); i++ ) {
				if ( appList.get( i ) != null )
					appList.get( i ).finish();
			}
		}
		System.exit( 0 );
		appList.clear();
	}
}
