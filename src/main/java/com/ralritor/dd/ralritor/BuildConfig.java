package com.ralritor.dd.ralritor;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.ralritor.dd.ralritor.zhongka";
	public static final String BUILD_TYPE = "zk";
	public static final String FLAVOR = "zhongka";
	public static final int VERSION_CODE = 39;
	public static final String VERSION_NAME = "5.7.1";
	public static final String BASE_URL = "https://api.fleetapp.example";
}
