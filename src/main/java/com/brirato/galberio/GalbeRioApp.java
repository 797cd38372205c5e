/*
 * Runs Play Core's missing-splits check at application start. When helper.d() is true, it scans
 * the app's tasks: if one already has PlayCoreMissingSplitsActivity as its base, it returns at
 * once; otherwise it finishes and removes every task, enables and starts the missing-splits screen
 * if some task's base component is an Activity, and calls helper.b.exit(0). When helper.d() is
 * false, it calls helper.b.exit(0) if every component from componentHelper.c() is disabled.
 * super.onCreate runs only on the false branch when some component is still enabled.
 */
package com.brirato.galberio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import b.d.b.c.a.b.b_2;
import b.d.b.c.a.b.c_2;
import b.d.b.c.a.b.d_2;

import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity;

public class GalbeRioApp extends Application {

    @Override
    public void onCreate() {

        /* Play Core check for missing required splits */
        d_2 helper = (d_2) b_2.a(this);

        int sdkInt = Build.VERSION.SDK_INT;

        /* Required splits are missing: close the app's tasks and show the missing splits screen */
        boolean splitInstallRemovingFinished = false;
        // Two passes over helper.c() follow: the first looks for a task already showing the
        // missing-splits screen, and the second runs only if none does.
        if (helper.d()) {
            for (ActivityManager.AppTask appTask : helper.c()) {
                // A task with no info, base intent or component cannot be matched and is skipped.
                if (appTask.getTaskInfo() == null ||
                        appTask.getTaskInfo().baseIntent == null ||
                        appTask.getTaskInfo().baseIntent.getComponent() == null) {
                    continue;
                }
                String className = appTask.getTaskInfo().baseIntent.getComponent().getClassName();
                if (PlayCoreMissingSplitsActivity.class.getName().equals(className)) {
                    splitInstallRemovingFinished = true;
                    break;
                }
            }

            if (!splitInstallRemovingFinished) {
                boolean stillHasActivities = false;
                for (ActivityManager.AppTask task : helper.c()) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    if (taskInfo == null ||
                            taskInfo.baseIntent == null ||
                            taskInfo.baseIntent.getComponent() == null) {
                        continue;
                    }

                    ComponentName componentName = taskInfo.baseIntent.getComponent();
                    String className = componentName.getClassName();
                    boolean isActivity = false;
                    try {
                        // Walk the class hierarchy looking for Activity
                        Class<?> clazz = Class.forName(className);
                        // The walk stops at Activity, or at the top of the hierarchy where
                        // getSuperclass returns null.
                        while (clazz != null) {
                            if (clazz.equals(Activity.class)) {
                                isActivity = true;
                                break;
                            }
                            Class<?> superclass = clazz.getSuperclass();
                            clazz = superclass != clazz ? superclass : null;
                        }
                    } catch (ClassNotFoundException e) {
                        // When the class cannot be loaded, the package manager decides: the
                        // component counts as an activity if getActivityInfo finds it.
                        d_2.e.a(5, "ClassNotFoundException when scanning class hierarchy of '%s'",
                                new Object[]{className});
                        try {
                            isActivity = helper.a.getPackageManager().getActivityInfo(componentName, 0) != null;
                        } catch (PackageManager.NameNotFoundException e1) {
                            isActivity = false;
                        }
                    }
                    // Overwritten for each task, so it ends true only for the task that broke the
                    // loop, and false if no task did.
                    stillHasActivities = isActivity;
                    if (stillHasActivities) {
                        // Found potential activity task. No need to look inside other tasks.
                        break;
                    }
                }

                helper.c.a();
                for (ActivityManager.AppTask task : helper.c()) {
                    task.finishAndRemoveTask();
                }

                // The component is enabled before it is started, without killing the app, because
                // a disabled activity cannot be launched.
                if (stillHasActivities) {
                    helper.a.getPackageManager()
                            .setComponentEnabledSetting(
                                    new ComponentName(
                                            helper.a, PlayCoreMissingSplitsActivity.class),
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP);

                    Intent intent =
                            new Intent(helper.a, PlayCoreMissingSplitsActivity.class)
                                    .addFlags(884998144);
                    helper.a.startActivity(intent);
                }
                // Reached whether or not the missing-splits screen was started.
                helper.b.exit(0);
            }
            return;
        } else {
            c_2 componentHelper = helper.c;
            boolean allComponentsDisabled = true;
            // The first component not in the disabled state stops the scan and lets startup
            // continue.
            for (ComponentInfo info : componentHelper.c()) {
                if (componentHelper.b.getComponentEnabledSetting(new ComponentName(info.packageName, info.name))
                        != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    c_2.c.a("Not all non-activity components are disabled");
                    allComponentsDisabled = false;
                    break;
                }
            }
            // With an empty component list the flag stays true, so this branch runs.
            if (allComponentsDisabled) {
                c_2.c.a("All non-activity components are disabled");
                helper.c.b();
                helper.b.exit(0);
            }
        }

        super.onCreate();
    }

}
