/*
 * Supplies a RecyclerView with one rounded, centre-cropped thumbnail for each path string in the
 * list passed at construction, so the item count is simply that list's size. onCreateViewHolder
 * inflates the item layout and wraps it in a ThumbnailHolder, which looks up its ImageView once.
 * onBindViewHolder then fills that view: while locked is false it clears any click handler and has
 * Glide load the path, showing a newly started loading drawable until the load finishes and an
 * offline icon if it fails. The result goes to an ImageTarget that is also given this adapter and
 * the holder's position. The optional listener property holds the clear-all, item-click and retry
 * callbacks.
 */
package app.listeners

import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import homeui.ClickSwitchListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.brirato.galberio.R
import z4.c_2 as LoadingDrawable

class ImagePickerAdapter constructor(activity:FragmentActivity, list:ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    interface Listener {
        fun onClearAll()
        fun onItemClick(position:Int)
        fun onRetry()
    }

    var listener:Listener? = null
        get() = field
        set(value)
        {
            field = value
        }

    val context:Context

    /**
     * Holds the same list object that was passed in, not a copy, so later changes to that list
     * change what is counted and bound.
     */
    val paths:List<String>

    val locked:Boolean

    @JvmField
    val logTag:String

    init {
        context = activity
        paths = list
        locked = false
        logTag = "RecyclerAdapterImagePicker"

    }

    override fun getItemCount(): Int = paths.size
    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        holder as ImagePickerAdapter.ThumbnailHolder

            holder.getAdapterPosition()
            val adapterPosition: Int = holder.getAdapterPosition()

            val thumb: ImageView = holder.thumbnail
            if (this.locked)
            {
                thumb.setImageResource(R.drawable.ic_lock)
                thumb.setOnClickListener(ClickSwitchListener(adapterPosition, 1, this))
            }
            else
            {
                // Holders are recycled, so without this a view that last showed a locked item
                // would keep its ClickSwitchListener.
                thumb.setOnClickListener(null as View.OnClickListener?)

                val con: Context = this.context
                // A new placeholder is made on each bind, so every thumbnail gets its own.
                val cDrawable: LoadingDrawable = LoadingDrawable(con)
                cDrawable.c()
                cDrawable.start()

                val src:String? = paths.get(position)

                // CENTER_INSIDE decodes the image no larger than it needs to be to fit the view.
                // CenterCrop then fills the view, and RoundedCorners(16) rounds the corners with a
                // 16-pixel radius. dontAnimate skips the fade from the placeholder.
                Glide.with(con).load(src).downsample(DownsampleStrategy.CENTER_INSIDE).transform(CenterCrop(), RoundedCorners(16))
                    .dontAnimate().placeholder(cDrawable).error(R.drawable.ic_offline)
                    .into(ImageTarget(thumb, this, adapterPosition))
            }
        }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int): RecyclerView.ViewHolder {
        val view:View = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_imagepicker_recycleradapter_item, parent, false)
        return ThumbnailHolder(view)
        }

        class ThumbnailHolder constructor(view:View) : RecyclerView.ViewHolder(view) {
            val thumbnail:ImageView

            init {
                this.thumbnail = view.findViewById<View>(R.id.iv_thumbnail) as ImageView
            }
        }
}
