/*
 * Reads app and device facts from PackageManager, Build and manifest meta-data, returning a fixed
 * fallback instead of throwing when a lookup fails. Only the version name is cached, in a static
 * field.
 */
package com.lorrilia.helper.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class PackageUtils {

	static String versionName = "";

	public static String getVersionName(Context context) {

		// The cache counts as filled only when non-empty, so a name that strips to "" (e.g.
		// "beta") is fetched again on each call.
		if(!TextUtils.isEmpty(versionName)){

			return versionName;
		}

		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Letters are stripped, e.g. "v2.1.0beta" becomes "2.1.0", and the cached value is
			// trimmed. A package without a version name gives "".
			versionName = versionName == null ? "" : versionName.replaceAll("[a-zA-Z]","").trim();
		} catch (PackageManager.NameNotFoundException e) {
			// On lookup failure versionName keeps its "" start value, so "" is returned.
			e.printStackTrace();
		}
		return versionName.trim();
	}

	/**
	 * 获取软件自身的名称
	 */
	public static String getAppName(Context ctx) {

		String appName = null;
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo packageinfo = pm.getPackageInfo(ctx.getPackageName(), 0);

			// A label resource follows the current locale; a literal label is used as written.
			appName = packageinfo.applicationInfo.loadLabel(pm).toString();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return appName;
	}

	public static int getVersionCode(Context ctx) {

		int versionCode = 0;
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo packageinfo = pm.getPackageInfo(ctx.getPackageName(),
					0);
			versionCode = packageinfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	public static String GetDeviceName() {
		String deviceName = Build.MODEL;
		// Spaces become hyphens, e.g. "Model A 1" gives "Model-A-1"; a null model gives a fixed
		// fallback string.
		return deviceName == null ? "unkown" : deviceName.replaceAll(" ", "-");
	}

	/**
	 * 获取包中配置的渠道数据
	 *
	 * @return 返回渠道标识
	 */
	public static String GetChannel(Context context)
	{
		String channel= "default";
		try {
			ApplicationInfo info =context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing metaData bundle throws NullPointerException, caught below, so "default"
			// comes back; a bundle without CHANNEL gives null instead.
			channel = info.metaData.getString("CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}


	/**
	 * 获取友盟渠道
	 *
	 * @return 返回渠道标识
	 */
	public static String getUmengChannel(Context context)
	{
		String channel= "default";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Here a missing key also ends in "default", because calling toString on null throws
			// and the empty catch keeps the start value; a numeric value comes back in string
			// form.
			channel = appInfo.metaData.get("UMENG_CHANNEL").toString();
		} catch (Exception e) {
		}
		return channel;
	}

	/**
	 * 获取包中配置的APP名字
	 *
	 * @return 返回APP名字
	 */
	public static String getAppProductName(Context context)
	{
		String productName= "app";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Same pattern as the channel lookup: any failure leaves "app".
			productName = appInfo.metaData.get("APP_PRODUCT_NAME").toString();
		} catch (Exception e) {
		}
		return productName;
	}
}
