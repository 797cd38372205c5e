/*
 * Adapts one owner object to four callback interfaces, casting it to a different type in each
 * method. Tab configuration titles each tab from the owner's image-source category at that
 * position, openTarget hands a selection to a URI or index target, onReportEnqueued logs and
 * deletes the report file after a successful enqueue, and flushCache empties the owner's cache.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.effects.crop.QueuedReport;
import app.effects.crop.ReportSender;
import app.listeners.BaseImagePickerFragment;

import callback.Listener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;

import logging.Logger;

import modules.ModuleFragment;

import picker.ImageTargets;

import selection.ImageSelection;

import source.ImageSource;

import sync.Guard;

import tasks.CropResultListener;
import tasks.TaskResult;

import util.KotlinIntrinsics;

public final class CallbackHandler  implements TabLayoutMediator.TabConfigurationStrategy
        ,Listener,Guard.Block,
        CropResultListener{
    /**
     * Held as Object and cast per callback, so an owner of the wrong type throws
     * ClassCastException on the first call to that callback.
     */
    public final Object owner;

    public CallbackHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(
            TabLayout.Tab tab, int position) {
        BaseImagePickerFragment fragment = (BaseImagePickerFragment) this.owner;
        int i = BaseImagePickerFragment.DEFAULT_INDEX;
        KotlinIntrinsics.checkNotNullParameter("this$0", fragment);
        ImageSource imageSource = fragment.getImageSource();
        Context context = fragment.g0();
        // The category list is indexed by tab position, so tabs must be created in the order
        // getCategories returns them.
        String string = context.getString(((ImageSource.Category) imageSource.getCategories().get(position)).titleRes);
        KotlinIntrinsics.checkNotNullExpressionValue("getString(...)", string);
        // The view's content description is set to the title only when the tab's c text is empty
        // and the title is not.
        if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(string)) {
            tab.h.setContentDescription(string);
        }
        tab.b = string;
        TabLayout.TabView tabView = tab.h;
        if (tabView != null) {
            tabView.e();
        }
    }

    @Override
    public void openTarget(Object obj) {
        ImageTargets targets = (ImageTargets) this.owner;
        ImageSelection imageSelection = (ImageSelection) obj;
        KotlinIntrinsics.checkNotNullParameter("this$0", targets);
        Uri uri = (Uri) imageSelection.uri;
        int intValue = ((Number) imageSelection.index).intValue();
        // A URI takes precedence; for example, a null uri with index 3 dispatches 3 to
        // indexTarget.
        if (uri != null) {
            targets.uriTarget.dispatch(uri);
        } else {
            targets.indexTarget.dispatch(intValue);
        }
    }

    @Override
    public Object onReportEnqueued(TaskResult taskResult) {
        ReportSender sender = (ReportSender) this.owner;
        sender.getClass();
        // Returns boxed true after a successful enqueue even when the file delete fails, which
        // only logs a warning.
        if (taskResult.isSuccessful()) {
            QueuedReport report = (QueuedReport) taskResult.getResult();
            Logger logger = Logger.DEFAULT;
            StringBuilder sb = new StringBuilder();
            sb.append("Crashlytics report successfully enqueued to DataTransport: ");
            sb.append(report.getId());
            logger.debug(sb.toString());
            File reportFile = report.getFile();
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return true;
        }
        // A failed task logs its exception and returns false, leaving the report file in place.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", taskResult.getException());
        return false;

    }

    /**
     * Returns null after clearing, since this block yields no result.
     */
    @Override
    public Object flushCache() {
        ((ModuleFragment) this.owner).cache.clear();
        return null;
    }
}
