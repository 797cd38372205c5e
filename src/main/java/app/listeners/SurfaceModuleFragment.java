/*
 * Adds a GL preview surface to an asset-loading fragment: when assets are ready it places one
 * GlTextureView, given this fragment as listener, into the frame a subclass provides. Surface
 * callbacks pass creation and teardown to the GraphRenderer's GL thread. surfaceReady limits
 * refreshPreview to the span between a surface becoming available and its destruction.
 * onGlThreadStopped empties and forgets the frame, so a later onAssetsReady can build a fresh
 * view.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.widget.FrameLayout;

import app.asset.AssetPipeline;
import androidx.viewbinding.ViewBinding;
import gpu.egl.GlTextureView;
import app.gl.graph.ClearEntryAction;
import app.gl.graph.CreateSurfaceAction;
import app.gl.graph.GraphRenderer;
import util.KotlinIntrinsics;

public abstract class SurfaceModuleFragment<VB extends ViewBinding> extends AssetLoadingFragment<VB> implements GlTextureView.SurfaceListener {
    public FrameLayout previewContainer;
    public boolean surfaceReady;

    public SurfaceModuleFragment(AssetPipeline moduleInterface) {
        super(moduleInterface);
        KotlinIntrinsics.checkNotNullParameter("moduleInterface", moduleInterface);
    }

    public abstract FrameLayout createPreviewContainer();

    @Override
    public void onAssetsReady() {
        getLogTag();
        // A non-null frame means a view was already placed, so a second call only logs and keeps
        // the existing surface.
        if (this.previewContainer != null) {
            String tag = getLogTag();
            getLogger().log(0, tag, "Only expected surface to be created once!");
            return;
        }
        this.previewContainer = createPreviewContainer();
        GlTextureView view = new GlTextureView(requireContext(), 0, this);
        FrameLayout frameLayout = this.previewContainer;
        KotlinIntrinsics.checkNotNull(frameLayout);
        // Emptied first, so the frame ends up holding only the new texture view.
        frameLayout.removeAllViews();
        FrameLayout frameLayout2 = this.previewContainer;
        KotlinIntrinsics.checkNotNull(frameLayout2);
        frameLayout2.addView(view);
    }

    @Override
    public final void onGlThreadStopped() {
        FrameLayout frameLayout = this.previewContainer;
        if (frameLayout != null) frameLayout.removeAllViews();
        this.previewContainer = null;
    }

    /**
     * Always targets surface 0 with the current asset store, and does nothing before
     * onSurfaceAvailable sets surfaceReady or while no renderer exists.
     */
    public final void refreshPreview() {
        if (this.surfaceReady) {
            GraphRenderer renderer = this.glProcessor;
            if (renderer != null) {
                renderer.renderToSurface(0, getAssetStore());
            }
        }
    }

    @Override
    public final void onSurfaceAvailable(SurfaceTexture surfaceTexture, int width, int height, int surfaceID) {
        KotlinIntrinsics.checkNotNullParameter("surfaceTexture", surfaceTexture);
        getLogTag();
        GraphRenderer renderer = this.glProcessor;
        // Without a running renderer the surface is neither registered nor marked ready, so
        // refreshPreview stays a no-op and any progress dialog remains showing.
        if (renderer != null && renderer.running) {
            renderer.runOnGlThread(new CreateSurfaceAction(renderer, surfaceID, surfaceTexture, width, height));
            GraphRenderer current = this.glProcessor;
            if (current != null) {
                current.renderToSurface(surfaceID, getAssetStore());
            }
            // Set only after creation has been handed off and a first render requested, and then
            // the progress dialog is closed.
            this.surfaceReady = true;
            Dialog dialog = this.progressDialog;
            if (dialog != null) dialog.dismiss();
        }
    }

    @Override
    public final void onSurfaceResized(SurfaceTexture surfaceTexture) {
        KotlinIntrinsics.checkNotNullParameter("surfaceTexture", surfaceTexture);
        getLogTag();
    }

    @Override
    public final boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture, int surfaceID) {
        KotlinIntrinsics.checkNotNullParameter("surfaceTexture", surfaceTexture);
        // Cleared before the renderer check, so refreshPreview stops rendering even when no
        // renderer is running.
        this.surfaceReady = false;
        GraphRenderer renderer = this.glProcessor;
        if (renderer != null && renderer.running) {
            renderer.runOnGlThread(new ClearEntryAction(renderer, surfaceID));
            // Returns false once teardown is handed to the GL thread, and true when there is no
            // running renderer to hand it to.
            return false;
        } else {
            return true;
        }
    }
}
