package common.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elnorio.luyinji.util.ScreenUtil;
import com.elnorio.luyinji.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The other version's file, text, screen and toast helpers, in one class.
 */
public class FileUtils {

    /**
     * Shows a short toast; safe from any thread.
     */
    public static void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * The preference key under which App.audioMap is kept as JSON.
     */
    public static String getAudioMapKey() {
        return "AUDIO_MAP_JSON";
    }

    /**
     * True when a file called newName, with path's extension, is in path's folder.
     */
    public static boolean nameExists(String path, String newName) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return new File(file.getParentFile(), newName + (dot < 0 ? "" : name.substring(dot))).exists();
    }

    /**
     * name, or name followed by the first free number from n, as a file name in path's folder.
     */
    public static String getUniqueName(String path, String name, int n) {
        String candidate = n == 0 ? name : name + n;
        return nameExists(path, candidate) ? getUniqueName(path, name, n + 1) : candidate;
    }

    /**
     * base, or base followed by the first free number from n, that no recording in the files
     * folder uses yet.
     */
    public static String createFileName(Context context, String base, int n) {
        String candidate = n == 0 ? base : base + n;
        return new File(context.getFilesDir(), candidate + ".wav").exists()
                ? createFileName(context, base, n + 1) : candidate;
    }

    public static boolean copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWith(context);
    }

    public static int dp2pxSystem(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    public static boolean isRom(String rom) {
        return "MIUI".equals(rom) ? "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                : Build.DISPLAY.toUpperCase().contains(rom);
    }

    /**
     * Dark (or light) status-bar text. mode 0 MIUI's window flag, 1 Flyme's, 3 the system's (API 23+).
     */
    public static void setStatusBarMode(Activity activity, int mode, boolean dark) {
        Window window = activity.getWindow();
        if (mode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return;
        }
        try {
            if (mode == 0) {
                int flag = Class.forName("android.view.MiuiWindowManager$LayoutParams")
                        .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
                Window.class.getMethod("setExtraFlags", int.class, int.class).invoke(window, dark ? flag : 0, flag);
            } else if (mode == 1) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                Field bit = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                bit.setAccessible(true);
                flags.setAccessible(true);
                int value = flags.getInt(attrs);
                flags.setInt(attrs, dark ? value | bit.getInt(null) : value & ~bit.getInt(null));
                window.setAttributes(attrs);
            }
        } catch (Exception notThatRom) {
            // the ROM has no such flag: the text keeps its colour
        }
    }
}
