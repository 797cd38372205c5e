/*
 * Runs the asset and GL lifecycle for a module screen that is built from an AssetPipeline.
 * onScreenStart shows a progress dialog and starts a dedicated GL HandlerThread for the pipeline's
 * GraphRenderer. It queues GL init and watermark tasks on that thread, then calls loadAssets. When
 * loading succeeds, the renderer receives the AssetStore view model and onAssetsReady fires.
 * onScreenStop reverses this: it dismisses the dialog, calls onReleasing, cancels the store's
 * jobs, releases GL and shuts the thread down. The empty hooks let subclasses act at each stage.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;
import app.gl.graph.SetWatermarkAction;
import app.imageutil.NavigationHelper;
import app.resolve.binding.Utils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavBackStackEntry;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import com.brirato.galberio.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Job;

import gpu.egl.InitGlTask;
import gpu.egl.ReleaseGlTask;

import effects.EffectType;

import util.KotlinIntrinsics;

import java.util.List;

public abstract class AssetLoadingFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    /**
     * Created on the first getAssetStore call from moduleInterface.createParams with the nav
     * controller, so the fragment must already be attached to navigation by then.
     */
    private final Lazy<ParameterStore> assetStore;
    /**
     * The view model is scoped to the back stack entry of navGraphId, so screens under that entry
     * share one AssetStore.
     */
    private final Lazy<AssetStore> assetViewModel;
    public final AssetPipeline moduleInterface;
    public final EffectType.ModuleKind module;
    /**
     * Non-null only between onScreenStart and onScreenStop; the load callback checks it so a late
     * result after stop is ignored.
     */
    public GraphRenderer glProcessor;
    /**
     * Built once on first start and reused on later starts.
     */
    public AlertDialog progressDialog;

    public AssetLoadingFragment(AssetPipeline moduleInterface) {
        super();
        KotlinIntrinsics.checkParameterIsNotNull("moduleInterface", moduleInterface);
        this.moduleInterface = moduleInterface;
        this.module = moduleInterface.getEntryType();
        // getSize() supplies the destination id that getBackStackEntry looks up.
        final int navGraphId = moduleInterface.getSize();
        // Kept lazy because findNavController needs an attached fragment, which does not hold
        // during construction.
        Lazy<NavBackStackEntry> lazyValue = LazyKt.lazy(() -> Utils.findNavController(this).getBackStackEntry(navGraphId));
        this.assetViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AssetStore.class), () -> {
            return lazyValue.getValue().getViewModelStore();
        }, () -> lazyValue.getValue().getDefaultViewModelCreationExtras(), () -> lazyValue.getValue().getDefaultViewModelProviderFactory());
        this.assetStore = LazyKt.lazy(() -> moduleInterface.createParams(Utils.findNavController(this)));
    }

    public final AssetStore getAssetViewModel() {
        return this.assetViewModel.getValue();
    }

    public final ParameterStore getAssetStore() {
        return this.assetStore.getValue();
    }

    /** The parameter store under the name most module screens use. */
    public ParameterStore getParamStore() {
        return getAssetStore();
    }

    @Override
    public void onScreenStart() {
        super.onScreenStart();
        EffectType.ModuleKind moduleKind = this.module;
        List<EffectType.ModuleKind> effectTypeList = EffectType.all;
        KotlinIntrinsics.checkParameterIsNotNull("module", moduleKind);
        EffectType.ModuleConfigs.Config config = EffectType.ModuleConfigs.forModule(moduleKind);
        // Window flag 8192 is set only when the module config has secure; onScreenStop clears it
        // in every case.
        if (this.isDialogAllowed() && config.secure) {
            this.requireActivity().getWindow().setFlags(8192, 8192);
        }
        if (this.progressDialog == null) {
            Context ctx = this.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(R.string.loading_progress_dialog_message);
            builder.setTitle(R.string.loading_progress_dialog_title);
            builder.setCancelable(true);
            Context ctx2 = this.requireContext();
            ProgressBar pb = new ProgressBar(ctx2);
            pb.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            builder.setView(pb);
            this.progressDialog = builder.create();
        }
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
        GlThreadExceptionHandler glThreadExceptionHandler = new GlThreadExceptionHandler(this);
        this.glProcessor = this.moduleInterface.getDataSource();
        GraphRenderer graphRenderer = this.glProcessor;
        KotlinIntrinsics.checkNotNull(graphRenderer);
        // A new thread is created on each start, because the previous one was quit and joined in
        // onScreenStop.
        graphRenderer.handlerThread = new HandlerThread("GLProcessorThread");
        HandlerThread handlerThread = graphRenderer.handlerThread;
        // The handler is installed before start so that exceptions from the first queued task are
        // also logged.
        handlerThread.setUncaughtExceptionHandler(glThreadExceptionHandler);
        HandlerThread handlerThread2 = graphRenderer.handlerThread;
        if (handlerThread2 == null) {
            KotlinIntrinsics.throwUninitializedProperty("bgThread");
            throw null;
        }
        // start must come before getLooper, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        handlerThread2.start();
        HandlerThread handlerThread3 = graphRenderer.handlerThread;
        if (handlerThread3 == null) {
            KotlinIntrinsics.throwUninitializedProperty("bgThread");
            throw null;
        }
        handlerThread3.setName("threadgl");
        HandlerThread handlerThread4 = graphRenderer.handlerThread;
        if (handlerThread4 == null) {
            KotlinIntrinsics.throwUninitializedProperty("bgThread");
            throw null;
        }
        Looper looper = handlerThread4.getLooper();
        graphRenderer.handler = new Handler(looper);
        graphRenderer.running = true;
        // Init and watermark go through the same handler, so the watermark is applied only after
        // GL init has run.
        graphRenderer.runOnGlThread(new InitGlTask(graphRenderer));
        // decodeResource returns null on failure, and then no watermark task is queued.
        Bitmap wbitmap = BitmapFactory.decodeResource(this.requireContext().getResources(), R.drawable.watermark);
        getLogTag();
        if (wbitmap != null) {
            wbitmap.getWidth();
            wbitmap.getHeight();
        }
        if (wbitmap != null) {
            GraphRenderer graphRenderer2 = this.glProcessor;
            if (graphRenderer2 != null) {
                graphRenderer2.runOnGlThread(new SetWatermarkAction(graphRenderer2, wbitmap));
            }
        }
        this.loadAssets();
    }

    /**
     * Called after the GL thread is joined and glProcessor is cleared.
     */
    public void onGlThreadStopped() {
    }

    /**
     * Called on load success, after the renderer holds the AssetStore.
     */
    public void onAssetsReady() {
    }

    /**
     * Called early in onScreenStop, while the jobs and GL context are still live.
     */
    public void onReleasing() {
    }

    @Override
    public void onScreenStop() {
        Dialog dialog;
        try {
            dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.onReleasing();
            AssetStore assetStore = this.getAssetViewModel();

            // Each of the three jobs is optional; only the ones that have started are cancelled.
            Job byteImageJob = assetStore.byteImageJob;
            if (byteImageJob != null) byteImageJob.cancel(null);

            Job vectorImageJob = assetStore.vectorImageJob;
            if (vectorImageJob != null) vectorImageJob.cancel(null);

            Job faceDetectionJob = assetStore.facePointsJob;
            if (faceDetectionJob != null) faceDetectionJob.cancel(null);

            GraphRenderer processor = this.glProcessor;
            // Requires that onScreenStart has run, since glProcessor is null otherwise.
            KotlinIntrinsics.checkNotNull(processor);

            // Queued before quitSafely, which still delivers messages already due, so the GL
            // release runs before the loop ends.
            processor.runOnGlThread(new ReleaseGlTask(processor));
            if (processor.handlerThread == null) {
                KotlinIntrinsics.throwUninitializedProperty("bgThread");
                throw null;
            }
            processor.handlerThread.interrupt();
            if (processor.handlerThread == null) {
                KotlinIntrinsics.throwUninitializedProperty("bgThread");
                throw null;
            }
            processor.handlerThread.quitSafely();
            if (processor.handlerThread == null) {
                KotlinIntrinsics.throwUninitializedProperty("bgThread");
                throw null;
            }
            // The wait is capped at 2000 ms; after that, teardown continues even if the thread is
            // still alive.
            processor.handlerThread.join(2000);
            processor.running = false;
            this.glProcessor = null;
            this.onGlThreadStopped();
            this.requireActivity().getWindow().clearFlags(8192);
            super.onScreenStop();
        } catch (Throwable throwable) {
            // passes the InterruptedException from join on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Binds the store and params to the pipeline on every call, then starts loadAll with separate
     * success and failure callbacks. Calling it again, as showDownloadError does, repeats the
     * whole load.
     */
    public final void loadAssets() {
        this.getLogTag();
        AssetStore assetStore = this.getAssetViewModel();
        ParameterStore store = this.getAssetStore();
        this.moduleInterface.bind(assetStore, store);
        this.getAssetViewModel().loadAll(this.requireContext(), () -> {
            this.getLogTag();
            GraphRenderer processor = this.glProcessor;
            if (processor != null) {
                AssetStore loadedStore = AssetLoadingFragment.this.getAssetViewModel();
                KotlinIntrinsics.checkParameterIsNotNull("assetStore", loadedStore);
                AssetStore openedStore = loadedStore;
                // The first store assigned is kept; a reload leaves an existing assignment
                // unchanged.
                if (processor.assetStore == null) processor.assetStore = openedStore;
                this.onAssetsReady();
            }
            return Unit.INSTANCE;
        }, failureLabel -> {
            String label = (String) failureLabel;
            KotlinIntrinsics.checkParameterIsNotNull("label", label);
            // The failure label is passed through to an overridable hook.
            this.onAssetLoadFailed(label);
            return Unit.INSTANCE;
        });
    }

    public void onAssetLoadFailed(String s) {
        KotlinIntrinsics.checkParameterIsNotNull("label", s);
        this.getLogTag();
        String tag = this.getLogTag();
        // Logged at level 0 with the fragment's tag, for example "Asset load failed faces" for the
        // label "faces".
        errorLogger.log(0, tag, "Asset load failed " + s);
    }

    public final void showDownloadError() {
        try {
            FragmentActivity act = this.requireActivity();
            View root = act.findViewById(android.R.id.content);
            KotlinIntrinsics.checkExpressionValueIsNotNull("findViewById(...)", root);
            String string = act.getString(R.string.download_image_asset_failed);
            KotlinIntrinsics.checkExpressionValueIsNotNull("getString(...)", string);
            NavigationHelper.showSnackbar(root, string);
            // Retries the full load right after showing the snackbar.
            this.loadAssets();
        } catch (Exception e) {
            // Any failure, such as a detached fragment in requireActivity, is logged rather than
            // thrown.
            errorLogger.logException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
