package com.oblarel.NewCloudApp.jiuwei200893;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
