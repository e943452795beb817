package flower.manager

import com.alvaza.flower.bean.FlowerDetailInfo
import com.alvaza.flower.bean.FlowerDetails

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface FlowerDetailObserver {
    /**
     * 花比全部数据加载成功
     * @param date
     */
    fun onDetailsLoaded(date: MutableList<FlowerDetails>) {}


    /**
     * 切换Type
     */
    fun onTypeChanged(type: String) {}


    /**
     * 点击花比条目
     * @param date
     */
    fun onDetailSelected(date: FlowerDetails) {}

    /**
     * 花比明细信息加载成功
     */
    fun onDetailInfosLoaded(date: MutableList<FlowerDetailInfo>) {}
}
