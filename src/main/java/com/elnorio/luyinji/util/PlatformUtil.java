/*
 * Groups static helpers an Android app calls for platform tasks: checking installed packages and
 * runtime permissions, opening QQ chat or WeChat, copying text, reading the device line number,
 * comparing dotted version strings and sharing a file through a chooser. Most helpers take a
 * Context or Activity from the caller, while copyToClipboard and getPhoneNum use the
 * LYJApplication singleton instead. The helpers keep no state of their own, and jumpWeiXin calls
 * isInstallApp before it launches anything.
 */
package com.elnorio.luyinji.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.app.LYJApplication;

import java.io.File;
import java.util.List;

public class PlatformUtil {
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static final String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";
    private static final int VERSION_CODE_FOR_WEI_XIN_VER7 = 1380;

    /**
     * 判断是否安装某个应用
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isInstallApp(Context context,String pkgName){
        // Scans the full installed-package list one entry at a time and compares names exactly;
        // returns false when the list is null or no entry matches.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if (packageInfoList!=null){
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (pkgName.equals(packageInfoList.get(i).packageName)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 获取apk的版本号
     * @param context
     * @param pkgName
     * @return
     */
    private static int getVersionCode(Context context,String pkgName) {
        int ver = 0;
        try {
            // Any lookup failure, such as the package not being installed, is caught and leaves
            // the result at 0.
            ver = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }
    /**
     * 跳转至QQ聊天
     * @param context
     * @param qqNumber
     */
    public static void chatWithQQ(Context context, String qqNumber) {
        try {
        // The number is appended as is to the mqqwpa scheme URI; if no installed app handles that
        // scheme, startActivity throws and the exception is only printed, so the caller gets no
        // signal.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin="+ qqNumber;// uin是发送过去的qq号码
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转微信
     * @param activity  上下文
     */
    public static void jumpWeiXin(Activity activity) {
        // Returns silently when WeChat is absent, so the launch intent below is only requested for
        // an installed package.
        if (!isInstallApp(activity, PACKAGE_WECHAT)) {
            return;
        }
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(PlatformUtil.PACKAGE_WECHAT);
        activity.startActivity(intent);
    }

    /**
     * 复制文本到粘贴板
     * @param text
     */
    public static void copyToClipboard(String text){
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) LYJApplication.Instance().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // Uses the application context for both the clipboard and the confirmation toast, so this
        // can be called without an Activity.
        Toast.makeText(LYJApplication.Instance(), LYJApplication.Instance().getString(R.string.copy_finish), Toast.LENGTH_LONG).show();
    }

    /**
     * 获取手机号码
     * @return
     */
    @SuppressLint({"MissingPermission"})
    public static String getPhoneNum(){
        String phoneNum = "";
        // Returns the empty string only when all three permissions are denied; holding any one of
        // them is enough to go on to the telephony query.
        if (ActivityCompat.checkSelfPermission(LYJApplication.Instance(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(LYJApplication.Instance(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(LYJApplication.Instance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return phoneNum;
        }
        TelephonyManager mTelephonyMgr = (TelephonyManager) LYJApplication.Instance().getSystemService(Context.TELEPHONY_SERVICE);
        // A null line number is mapped to the empty string, so callers never receive null from
        // this method.
        if (mTelephonyMgr.getLine1Number()!=null){
            phoneNum = mTelephonyMgr.getLine1Number();
        }
        return phoneNum;
    }
    /**
     * 判断运行时权限
     * @param permissions
     */
    public static boolean checkPermission(Activity activity, String[] permissions) {
        boolean hadPermissions = true;
        // Stops at the first denied permission; an empty array leaves the result true.
        for(String p : permissions) {
            if(ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED){
                hadPermissions = false;
                break;
            }
        }
        return hadPermissions;
    }


    /**
     * 比较版本号的大小,前者大则返回true,否则(或解析失败时)返回false
     * @param version1
     * @param version2
     * @return
     */
    public static boolean compareVersion(String version1, String version2) {
        // Splits on dots and compares segments numerically, so "1.10" vs "1.9" gives true (10 >
        // 9). Equal versions return false. Non-numeric segments return false. A segment that
        // version2 lacks counts as 0, so "1.2.3" vs "1.2" gives true.
        try {
            String[] versionArr1 = version1.split("\\.");
            String[] versionArr2 = version2.split("\\.");

            // Only the segments of version1 drive the loop, so extra segments in version2 are
            // ignored: "1.2" vs "1.2.3" ends the loop with every compared segment equal and
            // returns false.
            for (int i=0;i<versionArr1.length;i++){
                int segment2 = i < versionArr2.length ? Integer.valueOf(versionArr2[i]) : 0;
                if (Integer.valueOf(versionArr1[i])>segment2){
                    return true;
                }
                if (Integer.valueOf(versionArr1[i])<segment2){
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 分享文件
     * @param context
     * @param file
     */
    public static void shareFile(Context context, File file) {
        if (file!=null&&file.exists()){
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            // On API 24 and later a file URI cannot be passed to other apps, so a content URI from
            // the FileProvider with this authority is used along with a read grant; older versions
            // pass the raw file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(context,"com.elnorio.luyinji.fileprovider", file);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            // The MIME type is always this audio type, whatever the file actually contains.
            share_intent.setType("audio/x-ms-wma");
            // setFlags replaces every flag set so far, including the read grant added above, which
            // is why the next line adds it back; NEW_TASK lets a non-Activity context start the
            // chooser.
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share_intent, "分享文件"));
        }else {
            Toast.makeText(context,"分享文件不存在",Toast.LENGTH_SHORT).show();
        }
    }
}
