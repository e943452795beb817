/*
 * Shows flower records as a list of cards. Each card loads its picture from a local file path,
 * shows the title, adds one icon per entry in typeList, and passes taps and long presses to the
 * two lambdas given to the constructor. The private items list is filled by addItems and addItem,
 * and each of those calls refreshes every row. onCreateViewHolder always builds a
 * FlowerDetailHolder, and onBindViewHolder gives that holder the record at the same position.
 */
package flower.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import com.alvaza.flower.R
import com.alvaza.flower.bean.FlowerDetails
import com.alvaza.flower.databinding.ItemFlowerDetailBinding
import common.base.adapter.BaseAdapter
import common.base.adapter.BaseViewHolder
import com.model.base.utils.FontSizeManager
import flower.view.ImageTypeView
import java.io.File

class FlowerDetailAdapter(val block: (FlowerDetails) -> Unit, val longClick: (FlowerDetails) -> Unit) : BaseAdapter<BaseViewHolder, FlowerDetails>() {

    companion object {
        val TYPE_HEADER = 1
        val TYPE_ITEM = 2
    }

    private val items = mutableListOf<FlowerDetails>()

    /**
     * Appends after the existing records, so earlier loads stay at the top.
     */
    fun addItems(mListData: List<FlowerDetails>) {
        items.addAll(mListData)
        notifyDataSetChanged()
    }

    fun addItem(mData: FlowerDetails) {
        // Inserts at index 0 so the newest record shows first. For example, with [A, B], adding C
        // gives [C, A, B].
        items.add(0, mData)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Every position is reported as TYPE_ITEM, so onBindViewHolder always takes the TYPE_ITEM
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a FlowerDetailHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                (holder as FlowerDetailHolder).bind(items.get(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = ItemFlowerDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FlowerDetailHolder(inflate)
    }

    /**
     * The holder is an inner class, so its listeners can call the adapter's block and longClick.
     */
    inner class FlowerDetailHolder(val viewBinding: ItemFlowerDetailBinding) : BaseViewHolder(viewBinding.root) {

        private fun applyTextSize() {
            FontSizeManager.setTextSizeDimen(viewBinding.tvCookTitle, R.dimen.common_text_size_16)
        }

        fun bind(mData: FlowerDetails) {
            // local_img is treated as a file path. The placeholder stays until the file loads, and
            // then the image crossfades in.
            viewBinding.image.load(File(mData.local_img)) {
                crossfade(true)
                placeholder(R.drawable.picture_placeholder)
            }
            viewBinding.tvCookTitle.text = mData.title


            // 每个类型显示一个图标，未知类型使用换盆图标
            viewBinding.typeContainer.removeAllViews()
            // Holders are reused, so the container was emptied first to stop icons from an earlier
            // record piling up. A null typeList adds no icons.
            mData.typeList?.forEach { code ->
                val icon = when (code) {
                    "1" -> R.drawable.flower_ic_shui_yuan
                    "2" -> R.drawable.flower_ic_chong_yuan
                    "3" -> R.drawable.flower_ic_feiliao_yuan
                    "4" -> R.drawable.flower_ic_huanpen_yuan
                    else -> R.drawable.flower_ic_huanpen_yuan
                }
                // Each code gets its own ImageTypeView, so a list of three codes shows three icons
                // side by side.
                val dot = ImageTypeView(viewBinding.flContainer.context, icon)
                viewBinding.typeContainer.addView(dot)
            }


            // The listener is set again on every bind, so it captures this record and not the one
            // the holder showed before.
            viewBinding.flContainer.setOnClickListener {
                block(mData)
            }


            // Returning true consumes the long press, so lifting the finger does not also call block.
            viewBinding.flContainer.setOnLongClickListener {
                longClick(mData)
                return@setOnLongClickListener true
            }

            // Runs on every bind, so a reused holder picks up the current size from
            // FontSizeManager.
            applyTextSize()
        }

    }
}
