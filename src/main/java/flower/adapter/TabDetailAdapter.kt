/*
 * Shows a list of titles from TabPictureDetailInfoBean. Tapping a row passes its bean to block.
 * addItems appends and clearItems empties the private items list, and both refresh every row.
 * Every position uses a single view type, so each row is built as a TabDetailHolder and bound to
 * the bean at its position.
 */
package flower.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alvaza.flower.R
import com.alvaza.flower.bean.TabPictureDetailInfoBean
import com.alvaza.flower.databinding.ItemTabDetailBinding
import common.base.adapter.BaseAdapter
import common.base.adapter.BaseViewHolder
import com.model.base.utils.FontSizeManager

class TabDetailAdapter(val block: (TabPictureDetailInfoBean) -> Unit) : BaseAdapter<BaseViewHolder, TabPictureDetailInfoBean>() {

    companion object {
        val TYPE_HEADER = 1
        val TYPE_ITEM = 2
    }

    private val items = mutableListOf<TabPictureDetailInfoBean>()

    /**
     * New beans go after the existing ones, so the order loaded so far is kept.
     */
    fun addItems(mListData: List<TabPictureDetailInfoBean>) {
        items.addAll(mListData)
        notifyDataSetChanged()
    }

    /**
     * Refreshes right after clearing, so old rows disappear at once and no stale position gets
     * bound.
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
     * The cast holds because onCreateViewHolder only creates a TabDetailHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                (holder as TabDetailHolder).bind(items.get(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = ItemTabDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TabDetailHolder(inflate)
    }

    inner class TabDetailHolder(val viewBinding: ItemTabDetailBinding) : BaseViewHolder(viewBinding.root) {

        /**
         * The title here uses the 18 size dimension, while the picture cards use 16.
         */
        private fun applyTextSize() {
            FontSizeManager.setTextSizeDimen(viewBinding.title, R.dimen.common_text_size_18)
        }

        fun bind(mData: TabPictureDetailInfoBean) {
            viewBinding.title.text = mData.title


            // The listener is set again on each bind, so a reused holder reports its current bean.
            viewBinding.container.setOnClickListener {
                block(mData)
            }


            applyTextSize()
        }

    }
}
