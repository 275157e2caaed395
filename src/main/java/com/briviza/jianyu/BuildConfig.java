package com.briviza.jianyu;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
