/*
 * Supplies the home grid with one card per EffectType kind, where an adapter position is the index
 * handed to EffectType.kindAt. Each bind sets a ClickSwitchListener on the card image, shows or
 * hides the tier icon from the kind's locked flag, and picks the asset picture and title string
 * for the kind. loadImage fetches the picture from the app assets with Glide and delivers it to
 * HomeCardImageTarget, which puts each drawable it is handed onto the ImageView. The hosting
 * fragment supplies the tier icon through the constructor and assigns listener after construction.
 */
package com.brirato.evvania.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brirato.galberio.R
import effects.EffectType
import homeui.ClickSwitchListener
import k6.h_2
import u6.d_2
import z4.c_2

/**
 * iconResId is shown only on locked cards, so one adapter instance uses the same icon for every
 * locked kind; showing a different icon needs a new adapter.
 */
class HomeCardAdapter(
    private val context: Context,
    private val iconResId: Int
) : RecyclerView.Adapter<HomeCardAdapter.CardViewHolder>() {

    /**
     * JvmField exposes this as a plain public field to Java callers; it stays null until the host
     * assigns it.
     */
    @JvmField
    var listener: OnCardClickListener? = null

    // Expose a ClickListener to handle click events in the parent Activity or Fragment
    interface OnCardClickListener {
        fun onItemClick(position: Int)
    }

    // ViewHolder holds references to the views
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These casts throw when the holder is built if the item layout lacks these ids or uses
         * another view type for them.
         */
        val imageView: ImageView = view.findViewById<View>(R.id.itemImageView) as ImageView
        val titleView: TextView = view.findViewById<View>(R.id.itemTextView) as TextView
        val iconView: ImageView = view.findViewById<View>(R.id.itemImageViewIcon) as ImageView
    }

    // Create a new view holder instance
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout params from the item XML are kept.
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.fragment_home_recyclerview_item, parent, false)
        return CardViewHolder(view)
    }

    // Return the number of items in the dataset
    override fun getItemCount(): Int {
        // The count follows EffectType.kinds, so positions run from 0 to kinds.size - 1.
        return EffectType.kinds.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.getBindingAdapterPosition()
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // card, and it captures the binding position as it stands at bind time.
        holder.imageView.setOnClickListener(
            ClickSwitchListener(
                holder.getBindingAdapterPosition(),
                0,
                this)
        )

        val effectType = EffectType.kindAt(position)
        val locked: Boolean = EffectType.infoOf(effectType).locked
        val iconView = holder.iconView
        // Both branches must run because holders are recycled: without the GONE branch, a card
        // that was locked earlier would keep its icon after being rebound to an unlocked kind.
        if (locked) {
            iconView.setImageResource(iconResId)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }

        // Bind data to the views
        val imageView = holder.imageView
        val titleView = holder.titleView
        // Each branch pairs one asset picture with one title string; a kind without its own branch
        // falls to the else card at the end.
        when(effectType) {
            EffectType.Kind.ObsaRo -> {
                loadImage("file:///android_asset/homecards/obsaro.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_obsaro)
            }
            EffectType.Kind.Duotone -> {
                loadImage("file:///android_asset/homecards/duotone.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_duotone)
            }
            EffectType.Kind.Tormelin -> {
                loadImage("file:///android_asset/homecards/tormelin.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_tormelin)
            }
            EffectType.Kind.PencilSketch -> {
                loadImage("file:///android_asset/homecards/pencilsketch.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_pencilsketch)
            }
            EffectType.Kind.TorviMex -> {
                loadImage("file:///android_asset/homecards/torvimex.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_torvimex)
            }
            EffectType.Kind.LanriRix -> {
                loadImage("file:///android_asset/homecards/lanririx.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_lanririx)
            }
            EffectType.Kind.PrilaRa -> {
                loadImage("file:///android_asset/homecards/prilara.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_prilara)
            }
            EffectType.Kind.BackgroundFx -> {
                loadImage("file:///android_asset/homecards/bgfx.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_backgroundfx)
            }
            EffectType.Kind.Tritone -> {
                loadImage("file:///android_asset/homecards/tritone.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_tritone)
            }
            EffectType.Kind.Dispersion -> {
                loadImage("file:///android_asset/homecards/dispersion.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_dispersion)
            }
            EffectType.Kind.Galberio -> {
                loadImage("file:///android_asset/homecards/galberio.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_galberio)
            }
            EffectType.Kind.Cartoon -> {
                loadImage("file:///android_asset/homecards/cartoon.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_cartoon)
            }
            EffectType.Kind.Painting -> {
                loadImage("file:///android_asset/homecards/painting.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_painting)
            }
            EffectType.Kind.NeonLight -> {
                loadImage("file:///android_asset/homecards/neonlight.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_neonlight)
            }
            EffectType.Kind.CydaBex -> {
                loadImage("file:///android_asset/homecards/cydabex.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_cydabex)
            }
            EffectType.Kind.PencilSketchPro -> {
                loadImage("file:///android_asset/homecards/pencilsketchpro.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_pencilsketchpro)
            }
            EffectType.Kind.BravoTec -> {
                loadImage("file:///android_asset/homecards/bravotec.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_bravotec)
            }
            EffectType.Kind.PelviLia -> {
                loadImage("file:///android_asset/homecards/pelvilia.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_pelvilia)
            }
            EffectType.Kind.GalraRel -> {
                loadImage("file:///android_asset/homecards/galrarel.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_scene_blend)
            }
            EffectType.Kind.GalraRelPro -> {
                loadImage("file:///android_asset/homecards/sceneblendpro.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_scene_blend_pro)
            }
            EffectType.Kind.Glass -> {
                loadImage("file:///android_asset/homecards/glass.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_glass)
            }
            EffectType.Kind.PopPoster -> {
                loadImage("file:///android_asset/homecards/popposter.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_popposter)
            }
            EffectType.Kind.DuotoneTexture -> {
                loadImage("file:///android_asset/homecards/duotonetx.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_duotonetexture)
            }
            else -> {
                // the remaining kind shares the simple profile picture card
                loadImage("file:///android_asset/homecards/torvimex.jpg", imageView)
                titleView.text = context.getString(R.string.module_name_torvimex)
            }
        }
    }

    /**
     * A new options object is created on every call, c() and start() are called on it, and it is
     * then passed as the placeholder, so each card load gets its own instance.
     */
    fun loadImage(path: String, imageView: ImageView) {
        val options = c_2(context)
        options.c()
        options.start()

        Glide
            .with(context)
            .load(path)
            .transform(h_2())
            .dontAnimate()
            .placeholder(options) // show a spinning circle while loading
            .error(R.drawable.ic_offline)
            .into(HomeCardImageTarget(imageView))
    }

    /**
     * Each override writes the drawable it receives straight into the ImageView, so a null error
     * or placeholder drawable clears the image; the override c leaves the view unchanged.
     */
    class HomeCardImageTarget(private val view: ImageView) : d_2<ImageView, Drawable>(view) {
            override fun f(resource: Drawable) {
                view.setImageDrawable(resource)
            }

            override fun d(errorDrawable: Drawable?) {
                view.setImageDrawable(errorDrawable)
            }

            override fun h(placeholderDrawable: Drawable?) {
                view.setImageDrawable(placeholderDrawable)
            }

            override fun c() {
                // nothing to clear
            }
        }

}
