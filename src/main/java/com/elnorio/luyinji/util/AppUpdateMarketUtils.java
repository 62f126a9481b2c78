/*
 * Sends the user to an app update, either this app's details page in an app store or a plain
 * download URL opened with ACTION_VIEW. updateRight picks the store only when marketFlag is
 * exactly "YES"; gotoMarket then targets one store package and, if that store can't show the page,
 * falls back to the URL as the non-store path does. When there is no URL, or nothing can open it,
 * the user sees the 暂无更新渠道 toast instead.
 */
package com.elnorio.luyinji.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

public class AppUpdateMarketUtils {

    /**
     * Store package names; getMarketPackage maps its short keys onto some of these.
     */
    public static final String PACKAGE_TENCENT_MARKET = "com.tencent.android.qqdownloader";
    public static final String PACKAGE_360_MARKET = "com.qihoo.appstore";
    public static final String PACKAGE_BAIDU_MARKET = "com.baidu.appsearch";
    public static final String PACKAGE_VIVO_MARKET = "com.bbk.appstore";
    public static final String PACKAGE_OPPO_MARKET = "com.oppo.market";
    public static final String PACKAGE_MI_MARKET = "com.xiaomi.market";
    public static final String PACKAGE_HUAWEI_MARKET = "com.huawei.appmarket";
    public static final String PACKAGE_MEIZU_MARKET = "com.meizu.mstore";
    public static final String PACKAGE_LIANXIANG_MARKET = "com.lenovo.leos.appstore";
    public static final String PACKAGE_COOL_MARKET = "com.coolapk.market";
    public static final String PACKAGE_UCWEB_MARKET = "com.UCMobile";
    public static final String PACKAGE_WANDOUJIA_MARKET = "com.wandoujia.phoenix2";
    public static final String PACKAGE_ZTE_MARKET = "zte.com.market";
    public static final String PACKAGE_ALI_MARKET = "com.pp.assistant";

    public static final String ZTE_MARKET_PAGE = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity";
    public static final String ALI_MARKET_PAGE = "com.pp.assistant.activity.MainActivity";

    /**
     * The flag match is exact and case-sensitive, so "yes" or null takes the URL path; an empty or
     * null url there only shows the toast.
     */
    public static void updateRight(Context context, String url,String marketFlag) {
        if ("YES".equals(marketFlag)) {
            gotoMarket(context, url);
        } else {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(context, "暂无更新渠道", Toast.LENGTH_LONG).show();
            }else {
                Uri uri = Uri.parse(url);
                openUrl(context, uri);
            }
        }
    }

    private static void gotoMarket(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String appPackage = getPackageName(context);
        // A market details link for this app's own package name; any store registered for market
        // links could answer it, so setPackage below narrows it to one.
        Uri uri = Uri.parse("market://details?id=" + appPackage);
        intent.setData(uri);
        // The key is fixed, so this always yields the Huawei market package and the intent is
        // restricted to it.
        String marketPackage = getMarketPackage(context, "mkhw");
        if (marketPackage != null) {
            intent.setPackage(marketPackage);
            // Checking resolution first keeps startActivity from throwing when that store isn't
            // installed; in that case the URL is used instead.
            if (isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            } else {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(context, "暂无更新渠道", Toast.LENGTH_LONG).show();
                }else {
                    Uri uris = Uri.parse(url);
                    openUrl(context, uris);
                }
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(context, "暂无更新渠道", Toast.LENGTH_LONG).show();
            }else {
                Uri uris = Uri.parse(url);
                openUrl(context, uris);
            }
        }
    }

    /**
     * Maps a key to a store package. For "mkqt" the first installed of Meizu, Lenovo and Cool
     * market wins, in that order; an unknown key, or mkqt with none of them installed, leaves the
     * name empty and returns null.
     */
    private static String getMarketPackage(Context context, String key) {
        String packageName = "";
        switch (key) {
            case "mkxm":
                packageName = PACKAGE_MI_MARKET;
                break;
            case "mk360":
                packageName = PACKAGE_360_MARKET;
                break;
            case "mkbd":
                packageName = PACKAGE_BAIDU_MARKET;
                break;
            case "mkoppo":
                packageName = PACKAGE_OPPO_MARKET;
                break;
            case "mkvivo":
                packageName = PACKAGE_VIVO_MARKET;
                break;
            case "mkhw":
                packageName = PACKAGE_HUAWEI_MARKET;
                break;
            case "mkyyb":
                packageName = PACKAGE_TENCENT_MARKET;
                break;
            case "mkuc":
                packageName = PACKAGE_WANDOUJIA_MARKET;
                break;
            case "mkqt":
                if (checkApkExist(context, PACKAGE_MEIZU_MARKET)) {          //魅族
                    packageName = PACKAGE_MEIZU_MARKET;
                } else if (checkApkExist(context, PACKAGE_LIANXIANG_MARKET)) {//联想
                    packageName = PACKAGE_LIANXIANG_MARKET;
                } else if (checkApkExist(context, PACKAGE_COOL_MARKET)) {
                    packageName = PACKAGE_COOL_MARKET;                      //酷市场
                }
                break;
        }
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        return packageName;
    }

    /**
     * Presence is tested by looking the package up: getApplicationInfo throws
     * NameNotFoundException when it is absent, and that becomes false.
     */
    private static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            try {
                // GET_UNINSTALLED_PACKAGES also lets a package that was uninstalled with its data
                // kept count as present.
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * Reads this app's own package name through PackageManager; if the lookup throws, null is
     * returned and the market link reads id=null.
     */
    private static String getPackageName(Context context) {
        PackageManager pManager = context.getPackageManager();
        PackageInfo pInfo;
        String APP_PCKNAME = null;
        try {
            pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            APP_PCKNAME = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return APP_PCKNAME;
    }

    /**
     * A url that no installed app can view (no scheme, or no browser) shows the same toast as no
     * url at all.
     */
    private static void openUrl(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "暂无更新渠道", Toast.LENGTH_LONG).show();
        }
    }

    private static boolean isIntentAvailable(Context context, Intent intent) {
        // Any activity matching the intent counts; with setPackage applied, only the chosen
        // store's activities are searched.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }
}
