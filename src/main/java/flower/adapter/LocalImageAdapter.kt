/*
 * Shows images from local file paths. Each string in items is wrapped in a File and loaded into
 * the row's image view, with a crossfade and a placeholder. addItems appends paths and refreshes
 * every row.
 */
package flower.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import com.alvaza.flower.R
import com.alvaza.flower.databinding.ItemLocalImageBinding
import common.base.adapter.BaseAdapter
import common.base.adapter.BaseViewHolder
import java.io.File

class LocalImageAdapter : BaseAdapter<LocalImageAdapter.LocalImageHolder, String>() {

    /**
     * The list is public and mutable, so a caller can change it directly. A change made that way
     * shows only after a refresh.
     */
    var items = mutableListOf<String>()

    fun addItems(mListData: List<String>) {
        items.addAll(mListData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LocalImageHolder, position: Int) {
        // Binding is skipped while the list is empty.
        if (items.size > 0) {
            val data = items.get(position)
            holder.bindImage(data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalImageHolder {
        val inflate = ItemLocalImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LocalImageHolder(inflate)
    }

    inner class LocalImageHolder(val viewBinding: ItemLocalImageBinding) : BaseViewHolder(viewBinding.root) {
        fun bindImage(mData: String, position: Int) {
            val imageView = viewBinding.itemLocalImage
            // The string is used as a file path, not parsed as a URL.
            val imgUrl = File(mData)
            imageView.load(imgUrl) {
                crossfade(true)
                placeholder(R.drawable.picture_placeholder)
            }
        }
    }
}
