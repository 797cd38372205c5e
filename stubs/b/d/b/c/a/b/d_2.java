package b.d.b.c.a.b;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Stand-in for the old Play Core missing-splits manager (not served here). Required splits are missing when the
 * manifest asks for them (meta-data "com.android.vending.splits.required") and this install holds none.
 */
public final class d_2 {
    public static final PlayCoreLog e = new PlayCoreLog("MissingSplitsManagerImpl");
    public final Context a;
    public final Runtime b;
    public final c_2 c;

    public d_2(Context context, Runtime runtime, c_2 components) {
        this.a = context;
        this.b = runtime;
        this.c = components;
    }

    /** The app's tasks. */
    public List<ActivityManager.AppTask> c() {
        return ((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
    }

    /** Whether splits that the manifest requires are missing from this install. */
    public boolean d() {
        try {
            ApplicationInfo info = a.getPackageManager().getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA);
            boolean required = info.metaData != null && info.metaData.getBoolean("com.android.vending.splits.required");
            return required && (info.splitNames == null || info.splitNames.length == 0);
        } catch (PackageManager.NameNotFoundException ex) {
            e.a(5, "App '%s' is not found in the PackageManager", new Object[]{a.getPackageName()});
            return false;
        }
    }
}
