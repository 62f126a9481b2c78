/*
 * Holds the app's display name, read from string resources when the class first loads.
 */
package app.core.common.util.config;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.app.LYJApplication;

public class AppConfig {

    public static String appName = LYJApplication.Instance().getString(R.string.app_name);
}
