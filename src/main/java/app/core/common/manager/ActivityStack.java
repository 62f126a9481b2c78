package app.core.common.manager;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live screens of the other version, one per class.
 */
public class ActivityStack {

    public static Map<Class<?>, Activity> activities = new LinkedHashMap<>();
}
