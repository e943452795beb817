/*
 * Shows a list of flower care records, one card per entry. Each card has a month and day date, a
 * row of care-type icons, a two-column grid of local images and an optional description. Data
 * arrives only through addData, which appends and redraws. Every position reports the same view
 * type, so onCreateViewHolder always builds a RecordViewHolder and the cast in onBindViewHolder
 * holds. Long-pressing a card hands its record to longBlock.
 */
package flower.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import common.base.adapter.BaseAdapter
import common.base.adapter.BaseViewHolder
import com.model.base.utils.DensityUtil
import com.alvaza.flower.databinding.RecordDetailBinding
import flower.util.GridSpacingDecoration
import flower.util.formatTime
import flower.view.RecordTypeView
import cm.lib.utils.gone
import cm.lib.utils.visible
import com.alvaza.flower.R
import com.alvaza.flower.bean.FlowerDetailInfo
import com.alvaza.flower.bean.GroupEntity

class RecordDetailAdapter(
    var context: Context,
    val longBlock: (FlowerDetailInfo) -> Unit,
) : BaseAdapter<BaseViewHolder, GroupEntity>() {
    private val listData: MutableList<FlowerDetailInfo> = mutableListOf()
    companion object {
        val itemType: Int = 2
        val headerType: Int = 1
    }
    fun addData(mListData: MutableList<FlowerDetailInfo>){
        // Entries are appended after the existing ones and do not replace them, so call clearData
        // first to reload.
        this.listData.addAll(mListData)
        this.notifyDataSetChanged()
    }
    fun clearData() {
        // Unlike addData, this does not call notifyDataSetChanged, so the rows on screen change
        // only at a later notify.
        listData.clear()
    }

    fun getRecordTypeInfo(type: String): Pair<Int, String> {
        // Codes "1" to "4" pick an icon and a label, and any other code yields resource 0 and an
        // empty label.
        return when (type) {
            "1" -> Pair(R.drawable.flower_ic_shui_x, "浇水")
            "2" -> Pair(R.drawable.flower_ic_chong_x, "杀虫")
            "3" -> Pair(R.drawable.flower_ic_feiliao_x, "施肥")
            "4" -> Pair(R.drawable.flower_ic_pen_x, "换盆")
            else -> Pair(0, "")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            itemType -> (holder as RecordViewHolder).bind(listData[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RecordDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(binding)
    }

    override fun getItemCount() = listData.size

    override fun getItemViewType(position: Int): Int = itemType

    inner class RecordViewHolder(val viewBinding: RecordDetailBinding) : BaseViewHolder(viewBinding.root) {
        fun bind(mData: FlowerDetailInfo) {
            val time = formatTime(mData.time.toString())
            // formatTime returns "MM-dd", so a result such as "03-15" splits into month "03" and
            // day "15".
            viewBinding.monthText.text = time.split("-")[0]
            viewBinding.dayText.text = time.split("-")[1]
            val recordTypeList = mData.recordTypeList
            if (recordTypeList?.isEmpty() == true || recordTypeList == null) {
                viewBinding.layoutContainer.gone()
            } else {
                viewBinding.layoutContainer.visible()
                // Holders are reused, so the views from the previously bound record must be
                // cleared before this record's views are added.
                viewBinding.layoutContainer.removeAllViews()
                // With three types, indices 0 and 1 get a divider and index 2 does not.
                for (i in recordTypeList.indices) {
                    val recordTypeInfo = getRecordTypeInfo(recordTypeList[i])
                    viewBinding.layoutContainer.addView(
                        RecordTypeView(
                            context,
                            recordTypeInfo.first,
                            recordTypeInfo.second,
                            i != recordTypeList.size - 1
                        )
                    )
                }
            }


            val localImageList = mData.localImageList
            if (localImageList?.isEmpty() == true || localImageList == null) {
                viewBinding.localImageRecyclerview.gone()
            }else{
                viewBinding.localImageRecyclerview.visible()

                viewBinding.localImageRecyclerview.layoutManager = GridLayoutManager(viewBinding.localImageRecyclerview.context,2)
                // A new adapter is attached on every bind, so no image list from an earlier record
                // carries over.
                val localImageAdapter = LocalImageAdapter()
                viewBinding.localImageRecyclerview.adapter = localImageAdapter
                localImageAdapter.addItems(localImageList.toMutableList())
                // The guard stops each rebind of a recycled holder from stacking another 4dp
                // spacing decoration.
                if (viewBinding.localImageRecyclerview.itemDecorationCount == 0) {
                    val itemDecoration =  GridSpacingDecoration(2,DensityUtil.dp2px(4f),DensityUtil.dp2px(4f))
                    viewBinding.localImageRecyclerview.addItemDecoration(itemDecoration)
                }
            }

            val decsTxt = mData.decs
            // A null or empty description hides the title view instead of showing blank text.
            if (decsTxt?.isEmpty() == true || decsTxt == null){
                viewBinding.recordTitleText.gone()
            } else{
                viewBinding.recordTitleText.visible()
                viewBinding.recordTitleText.text = mData.decs
            }

            viewBinding.contentLayout.setOnLongClickListener {
                longBlock.invoke(mData)
                // Returning false reports the long press as not consumed.
                false
            }
            onBound()
        }
        private fun onBound() {
        }
    }

}
