/*
 * Result callback that receives a key and a bundle holding a resolution index and a save-or-share
 * flag. It logs a save_share analytics event, stores the chosen index in a static field and picks
 * the output size from computeSaveSizes. It then shows a progress dialog and queues a
 * CaptureFrameAction on the renderer's GL thread. The dialog and the capture are both skipped when
 * glProcessor is null.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Size;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirato.galberio.R;

import app.asset.ParameterStore;
import app.gl.graph.CaptureFrameAction;
import app.gl.graph.GraphRenderer;
import base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SaveShareAction extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final BaseGlPreviewFragment<?> owner;

    public SaveShareAction(BaseGlPreviewFragment<?> baseGlPreviewFragment) {
        super(2);
        this.owner = baseGlPreviewFragment;
    }

    @Override
    public final Unit invoke(String str, Bundle bundle) {
        gi.j_2.f("<anonymous parameter 0>", str);
        gi.j_2.f("bundle", bundle);
        // Missing keys read as 0 and false, which means resolution index 0 and a save rather than
        // a share.
        int i = bundle.getInt("resIdx");
        boolean z = bundle.getBoolean("isShare");
        BaseGlPreviewFragment<?> baseGlPreviewFragment = this.owner;
        baseGlPreviewFragment.getLogTag();
        String str2 = z ? "share" : "save";
        String name = baseGlPreviewFragment.module.name();
        BaseFragment.Logger errorLogger = baseGlPreviewFragment.errorLogger;
        errorLogger.getClass();
        Bundle bundle2 = new Bundle();
        bundle2.putString("save_or_share", str2);
        bundle2.putString("fx", name);
        // Report the save/share event to analytics
        synchronized (errorLogger) {
            FirebaseAnalytics firebaseAnalytics = BaseFragment.Logger.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                n1_2 analyticsClient = firebaseAnalytics.a;
                analyticsClient.getClass();
                analyticsClient.f(new j2_2(analyticsClient, (String) null, "save_share", bundle2, false));
            }
        }
        // The index is static, so every BaseGlPreviewFragment instance shares it. An index outside
        // the array from computeSaveSizes throws ArrayIndexOutOfBoundsException on the next line.
        BaseGlPreviewFragment.savedResolutionIndex = i;
        Size size = baseGlPreviewFragment.computeSaveSizes()[BaseGlPreviewFragment.savedResolutionIndex];
        if (baseGlPreviewFragment.glProcessor != null) {
            // The dialog is built once per fragment and reused on later saves. The -2 layout
            // params are wrap-content, so the spinner keeps its natural size.
            if (baseGlPreviewFragment.saveProgressDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(baseGlPreviewFragment.requireContext());
                builder.setMessage(R.string.saving_progress_dialog_message);
                builder.setTitle(R.string.saving_progress_dialog_title);
                builder.setCancelable(true);
                ProgressBar progressBar = new ProgressBar(baseGlPreviewFragment.requireContext());
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                builder.setView(progressBar);
                baseGlPreviewFragment.saveProgressDialog = builder.create();
            }
            Dialog dialog = baseGlPreviewFragment.saveProgressDialog;
            if (dialog != null) {
                dialog.show();
            }
            GraphRenderer graphRenderer = baseGlPreviewFragment.glProcessor;
            if (graphRenderer != null) {
                ParameterStore paramStore = baseGlPreviewFragment.getAssetStore();
                // true when the user is not on the Pro plan
                boolean z2 = !(baseGlPreviewFragment.getEdition() == BaseFragment.Edition.Pro);
                gi.j_2.f("paramStoreUnSafe", paramStore);
                gi.j_2.f("size", size);
                // The action gets the result of paramStore.copy() rather than the live store,
                // together with the target size, the non-Pro flag, the fragment and the share
                // flag. It runs later on the GL thread, not during this call.
                graphRenderer.runOnGlThread(new CaptureFrameAction(graphRenderer, paramStore.copy(), size, z2, baseGlPreviewFragment, z));
            }
        }
        return Unit.INSTANCE;
    }
}
