/*
 * Shows an album list in which date title rows and image rows both come from the view model's
 * images list, and each ImageItem's type picks the row kind. Counting, binding and clicks all read
 * that LiveData value directly, so it must be set before the adapter is queried. Tapping an image
 * either opens the full-size viewer or, when the view model has a target class name, marks it as
 * the single selected item and re-publishes the list so observers redraw.
 */
package cn.torvevan.animcamera.ui.album

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import b.d.a.e.i0

import fit.moling.cameragame.R
import cn.torvevan.animcamera.entity.ImageInfo
import cn.torvevan.animcamera.helper.ActivityRouter

import java.text.SimpleDateFormat
import java.util.Locale

class ImageAdapter(private val viewModel: AlbumViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_IMAGE = 2
    }

    private inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv)
    }

    private inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv)
        val selectedView: ImageView = itemView.findViewById(R.id.ivSelected)

        var imageInfo: ImageInfo? = null

        init {
            // Cells are square, a third of the difference between i0.h() and i0.b(12f): a
            // difference of 1080 gives cells of 360 by 360.
            val size = (i0.h() - i0.b(12f)) / 3
            imageView.layoutParams = ConstraintLayout.LayoutParams(size, size)
            imageView.setOnClickListener { v -> onItemClick(this@ImageAdapter, this, v) }
        }

        private fun onItemClick(adapter: ImageAdapter, holder: ImageViewHolder, view: View) {
            // 未处于选择状态时打开大图，否则单选当前图片
            if (adapter.viewModel.targetClassName.value == null) {
                val uri = holder.imageInfo?.uri
                if (uri != null) {
                    ActivityRouter.openImageViewer(view.context, holder.imageInfo!!)
                }
            } else {
                (adapter.viewModel.images.value)?.forEach {
                    // Only items whose info equals the tapped one stay selected, which also clears
                    // any earlier choice.
                    it.isSelected = it.info == holder.imageInfo
                }
                // Assigning the same list back makes LiveData notify observers, since the items
                // were changed in place rather than replaced.
                adapter.viewModel.images.value = adapter.viewModel.images.value
            }
        }
    }

    override fun getItemCount(): Int = viewModel.images.value!!.count()

    override fun getItemViewType(position: Int): Int = viewModel.images.value!![position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val albumItem = viewModel.images.value!![position]
        if (holder is TitleViewHolder) {
            // The title row shows its item's addedTime as year.month.day separated by dots.
            holder.titleView.text = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(albumItem.info.addedTime)
        } else if (holder is ImageViewHolder) {
            holder.imageInfo = albumItem.info
            Glide.with(holder.itemView).load(albumItem.info.uri).into(holder.imageView)
            holder.selectedView.visibility = if (albumItem.isSelected) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TITLE) {
            // Inflating with a null parent drops the layout root's own layout params; the lint
            // warning about that is suppressed above.
            val root = layoutInflater.inflate(R.layout.album_item_title, null)
            TitleViewHolder(root)
        } else {
            val root = layoutInflater.inflate(R.layout.album_item_image, null)
            ImageViewHolder(root)
        }
    }

    class ImageItem constructor(val type: Int, val info: ImageInfo) {
        /**
         * Changed in place by image clicks and read while binding to show or hide the selected
         * overlay.
         */
        var isSelected = false
    }

}
