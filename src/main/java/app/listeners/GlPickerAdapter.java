/*
 * RecyclerView adapter whose cells each host a GlTextureView drawn by one shared GraphRenderer
 * from one ParameterStore. Cells are sized when holders are created and get a fresh texture view
 * and click handler on each bind. The adapter is also each view's surface listener. When a surface
 * appears, the subclass writes item values into the store through applyParams and the renderer
 * draws. When a surface goes away, its renderer entry is cleared. Clicks reach listener, which
 * must be set before any cell is clicked.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.asset.ParameterStore;
import app.gl.graph.ClearEntryAction;
import app.gl.graph.CreateSurfaceAction;
import app.gl.graph.GraphRenderer;
import com.brirato.galberio.R;
import gi.j_2;
import gpu.egl.GlTextureView;

public abstract class GlPickerAdapter extends RecyclerView.Adapter<GlPickerAdapter.ItemHolder> implements GlTextureView.SurfaceListener {
    public final Context context;
    /**
     * Cells per row. It starts at 1, and onCreateViewHolder divides the parent width by it.
     */
    public int columns;
    public final GraphRenderer glRenderer;
    public PickerListener listener;
    public final ParameterStore paramStore;
    /**
     * Cell size in pixels, recomputed whenever a holder is created and applied by onBindViewHolder
     * to each new texture view.
     */
    public int itemWidth;
    public int itemHeight;

    public GlPickerAdapter(Context context, ParameterStore parameterStore, GraphRenderer graphRenderer) {
        j_2.f("context", context);
        j_2.f("paramStoreCopy", parameterStore);
        j_2.f("glRenderer", graphRenderer);
        this.context = context;
        this.paramStore = parameterStore;
        this.glRenderer = graphRenderer;
        this.columns = 1;
    }

    /**
     * The last int argument serves both as the slot for applyParams and as the renderer entry key.
     * Work happens only while the renderer is running: surface creation is queued to the GL
     * thread, then renderToSurface is called with the same store.
     */
    @Override // gpu.egl.GlTextureView.SurfaceListener
    public final void onSurfaceAvailable(SurfaceTexture surfaceTexture, int i, int i2, int i3) {
        j_2.f("surfaceTexture", surfaceTexture);
        getPickerKey();
        ParameterStore parameterStore = this.paramStore;
        applyParams(i3, parameterStore);
        GraphRenderer graphRenderer = this.glRenderer;
        if (graphRenderer.running) {
            graphRenderer.runOnGlThread(new CreateSurfaceAction(graphRenderer, i3, surfaceTexture, i, i2));
            graphRenderer.renderToSurface(i3, parameterStore);
        }
    }

    @Override // gpu.egl.GlTextureView.SurfaceListener
    public final boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture, int i) {
        j_2.f("surfaceTexture", surfaceTexture);
        getPickerKey();
        GraphRenderer graphRenderer = this.glRenderer;
        // A stopped renderer gets no work and the method returns true. Otherwise entry i is queued
        // for removal and the method returns false.
        if (!graphRenderer.running) {
            return true;
        }
        graphRenderer.runOnGlThread(new ClearEntryAction(graphRenderer, i));
        return false;
    }

    @Override // gpu.egl.GlTextureView.SurfaceListener
    public final void onSurfaceResized(SurfaceTexture surfaceTexture) {
        j_2.f("surfaceTexture", surfaceTexture);
        getPickerKey();
    }

    @Override
    public final int getItemCount() {
        return getItemTotal();
    }

    public abstract void applyParams(int i, ParameterStore parameterStore);

    public abstract String getPickerKey();

    public abstract int getItemTotal();

    public class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;
        public final FrameLayout placeHolder;
        /** The eye chooser's Pro badge, hidden until an adapter shows it. */
        public final TextView badgeView;

        /**
         * placeHolder must exist in the item layout. The description and badge views may be absent
         * and are then null.
         */
        public ItemHolder(View view) {
            super(view);
            View viewFindViewById = view.findViewById(R.id.placeHolder);
            j_2.e("findViewById(...)", viewFindViewById);
            this.placeHolder = (FrameLayout) viewFindViewById;
            this.descriptionView = (TextView) view.findViewById(R.id.textViewDescription);
            this.badgeView = (TextView) view.findViewById(R.id.textViewBadge);
        }
    }

    public interface PickerListener {
        void onItemSelected(int i);
    }

    /**
     * The parent must be a RecyclerView or the cast throws. For example, 1080 px over 3 columns
     * gives width 360, and a renderer ratio of 1.5 gives height 240. An unmeasured parent yields 0
     * for both.
     */
    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView recyclerView = (RecyclerView) parent;
        j_2.f("parent", recyclerView);
        int measuredWidth = recyclerView.getMeasuredWidth();
        int i = this.columns;
        this.itemWidth = measuredWidth / i;
        this.itemHeight = (int) (((float) this.itemWidth) / this.glRenderer.getRatio(this.paramStore));
        return inflateItemHolder(recyclerView);
    }

    public ItemHolder inflateItemHolder(RecyclerView recyclerView) {
        j_2.f("parent", recyclerView);
        View view_inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.fragment_gl_recyclerpicker_item, recyclerView, false);
        j_2.c(view_inflate);
        return new ItemHolder(view_inflate);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        j_2.f("holder", itemHolder);
        getPickerKey();
        // Each bind builds a new texture view keyed by the adapter position. Clearing the
        // placeholder first means a recycled holder never holds two previews.
        GlTextureView glTextureView = new GlTextureView(this.context, i, this);
        glTextureView.setLayoutParams(new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight));
        TextView textView = itemHolder.descriptionView;
        if (textView != null) {
            // 8 is View.GONE, so this binding hides the description text.
            textView.setVisibility(8);
        }
        // Kind 0 makes IndexClickListener pass the position to listener.onItemSelected.
        IndexClickListener indexClickListener = new IndexClickListener(i, 0, this);
        FrameLayout frameLayout = itemHolder.placeHolder;
        frameLayout.setOnClickListener(indexClickListener);
        frameLayout.removeAllViews();
        frameLayout.addView(glTextureView);
    }
}
