package b.d.b.c.a.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Play Core helper of the app's non-activity components (not served here): lists this
 * install's providers, receivers and services from the PackageManager, and disables or enables them.
 */
public final class c_2 {
    public static final PlayCoreLog c = new PlayCoreLog("SplitCompat");
    public final PackageManager b;
    private final String packageName;

    public c_2(Context context) {
        this.b = context.getPackageManager();
        this.packageName = context.getPackageName();
    }

    /** The non-activity components of this install, enabled or not. */
    public List<ComponentInfo> c() {
        List<ComponentInfo> components = new ArrayList<>();
        try {
            PackageInfo info = b.getPackageInfo(packageName, PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS
                    | PackageManager.GET_SERVICES | PackageManager.MATCH_DISABLED_COMPONENTS);
            add(components, info.providers);
            add(components, info.receivers);
            add(components, info.services);
        } catch (PackageManager.NameNotFoundException e) {
            c.a("Package not found: " + packageName);
        }
        return components;
    }

    /** Disables every non-activity component. */
    public void a() {
        setAll(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    /** Enables every non-activity component. */
    public void b() {
        setAll(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    private void setAll(int state) {
        for (ComponentInfo info : c()) {
            b.setComponentEnabledSetting(new ComponentName(info.packageName, info.name), state, PackageManager.DONT_KILL_APP);
        }
    }

    private static void add(List<ComponentInfo> components, ComponentInfo[] infos) {
        if (infos != null) {
            for (ComponentInfo info : infos) {
                components.add(info);
            }
        }
    }
}
