/*
 * Shows a list of tiles, each with a cover image loaded from menu_cover_url and the menu_name as
 * its title. A tap passes the tile's bean to block. addItems appends and clearItems empties the
 * private items list, and both refresh every row. Only one view type is produced, so every row is
 * a TabPictureHolder bound to the bean at its position.
 */
package flower.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import com.alvaza.flower.R
import com.alvaza.flower.bean.TabPictureBean
import com.alvaza.flower.databinding.ItemTabPictureBinding
import common.base.adapter.BaseAdapter
import common.base.adapter.BaseViewHolder
import com.model.base.utils.FontSizeManager

/**
 * block receives the bean of the tile that was tapped.
 */
class TabPictureAdapter(val block: (TabPictureBean) -> Unit) : BaseAdapter<BaseViewHolder, TabPictureBean>() {

    companion object {
        val TYPE_HEADER = 1
        val TYPE_ITEM = 2
    }

    private val items = mutableListOf<TabPictureBean>()

    /**
     * Appending keeps tiles already shown in place while later pages are added after them.
     */
    fun addItems(mListData: List<TabPictureBean>) {
        items.addAll(mListData)
        notifyDataSetChanged()
    }

    /**
     * Clears and refreshes together, so the tiles vanish before a new list is added.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    /**
     * The cast holds because onCreateViewHolder only returns a TabPictureHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                (holder as TabPictureHolder).bind(items.get(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = ItemTabPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TabPictureHolder(inflate)
    }

    inner class TabPictureHolder(val viewBinding: ItemTabPictureBinding) : BaseViewHolder(viewBinding.root) {

        private fun applyTextSize() {
            FontSizeManager.setTextSizeDimen(viewBinding.tvCookTitle, R.dimen.common_text_size_16)
        }

        fun bind(mData: TabPictureBean) {
            // menu_cover_url is passed to the image loader as a string. The placeholder shows
            // until the cover arrives, and then it crossfades in.
            viewBinding.image.load(mData.menu_cover_url) {
                crossfade(true)
                placeholder(R.drawable.picture_placeholder)
            }
            viewBinding.tvCookTitle.text = mData.menu_name


            // The listener is rebound on every bind so it captures the current tile's bean.
            viewBinding.container.setOnClickListener {
                block(mData)
            }


            applyTextSize()
        }

    }
}
