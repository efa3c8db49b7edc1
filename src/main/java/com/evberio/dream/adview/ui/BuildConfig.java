package com.evberio.dream.adview.ui;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
