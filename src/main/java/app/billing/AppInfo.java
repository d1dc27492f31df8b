package app.billing;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * The versionName of this package, or "" when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Text that the app keeps hidden from a reader. No decoder ships with this build, so the text
     * is handed back as it is given.
     */
    public static String getText(String text, String key) {
        return text;
    }
}
